/*
 * Base fragment that inflates the layout named by getLayoutId and ties a presenter to the life of
 * its view. The presenter is created and attached in onViewCreated and detached in onDestroyView,
 * so a new one is built each time the view is created. onShow and onHide are empty hooks that
 * BaseActivity.switchFragment calls when it toggles visibility.
 */
package com.taltevex.xinhunbaoapp.Main.Base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.FragmentCallback;
import app.mvp.BasePresenter;
import app.view.ViewClickHandler;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener,FragmentCallback, ViewClickHandler {
    protected P presenter;
    protected Activity activity;
    protected abstract P createPresenter();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity is captured here, so it stays null until the view is first created.
        activity = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }
    @Override
    public int getLayoutId() {
        return 0;
    }
    @Override
    public void initView(View view) {

    }
    @Override
    public void initListeners() {
    }
    @Override
    public void initData() {
    }
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {

    }
    @Override
    public void onShow() {

    }
    @Override
    public void onHide() {

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        initPresenter();
    }
    private void initPresenter(){
        if(presenter != null){
            presenter.attachView(this);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter != null){
            presenter.detachView();
        }
    }
    @Override
    public void onLoadStart() {

    }
    @Override
    public void onLoadEnd() {

    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void handleClick(View view) {
    }
}
