/*
 * Base class for screens that pairs each screen with a presenter and registers it in
 * ActivityStack. onCreate pushes the screen, builds the presenter through createPresenter and
 * attaches it; onDestroy detaches the presenter and removes the screen from the stack, so the
 * presenter sees a live view only between those two calls. The navigation helpers come in pairs:
 * one set only starts the target, the other starts it the same way and then finishes the source.
 * switchFragment keeps one fragment showing in a container by hiding the others rather than
 * replacing them, and records it in currentFragment.
 */
package com.taltevex.xinhunbaoapp.Main.Base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ActivityNavigator;
import app.mvp.BasePresenter;
import app.view.ViewClickHandler;

import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.KeyBoardUtil;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener,ActivityNavigator, ViewClickHandler{
    public P presenter;
    public Activity activity;
    protected BaseFragment currentFragment;
    private RelativeLayout contentLayout;//内容layout
    private LinearLayout baseLayout,toolBar;
    private View toolBarDivider;
    private ImageView backButton;
    private TextView titleText;
    /**
     * May return null; initPresenter then skips attaching and onDestroy skips detaching.
     */
    protected abstract P createPresenter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //添加Activity到堆栈
        ActivityStack.getInstance().push(this);
        presenter = createPresenter();
        initPresenter();
    }
    private void initPresenter(){
        if(presenter != null){
            presenter.attachView(this);
        }
    }
    @Override
    public int getLayoutId() {
        return 0;
    }
    @Override
    public void restoreState(Bundle savedInstanceState) {
    }
    /**
     * Looks up the shared toolbar and content views; the layout holding these ids must already be
     * set, or each lookup yields null.
     */
    protected void initViews() {
        baseLayout = (LinearLayout) findViewById(R.id.baseLL);
        contentLayout = (RelativeLayout) findViewById(R.id.baseContent);
        toolBar = (LinearLayout) findViewById(R.id.xhbBaseToolBar);
        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleText =  (TextView) findViewById(R.id.xhbToolBarTVTitle);
    }
    @Override
    public void initData() {
    }
    @Override
    public void initListeners() {
    }
    @Override
    public void loadData() {

    }
    @Override
    public void refreshData() {
    }
    @Override
    public void showLoading() {
    }
    @Override
    public void hideLoading() {
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void viewClick(View view) {
    }
    @Override
    public void startActivityOf(Activity from, Class<?> to) {
        startActivityForResultOf(from, to);
        //销毁活动
        from.finish();
    }

    @Override
    public void startActivity(Activity from, Intent to) {
        startActivityForResult(from,to);
        //销毁活动
        from.finish();
    }

    @Override
    public void startActivityWithExtras(Activity from, Class<?> to, Bundle extras) {
        startActivityForResultWithExtras(from, to, extras);
        //销毁活动
        from.finish();
    }
    /**
     * 跳转
     * @param from
     * @param to
     */
    @Override
    public void startActivityForResultOf(Activity from, Class<?> to) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        from.startActivity(intent);
    }
    //通过Intent跳转
    @Override
    public void startActivityForResult(Activity from, Intent to) {
        from.startActivity(to);
    }
    /**
     * 跳转，同时进行参数传递
     * @param from
     * @param to
     * @param extras
     */
    @Override
    public void startActivityForResultWithExtras(Activity from, Class<?> to, Bundle extras) {
        // The extras are copied into the intent before the target class is set, and the source
        // stays open.
        Intent newIntent = new Intent();
        newIntent.putExtras(extras);
        newIntent.setClass(from, to);
        from.startActivity(newIntent);
    }

    // 实现替换Fragment
    public void switchFragment(int containerId,BaseFragment to){
        if(!to.equals(currentFragment)){
            //获取Fragment事务
            FragmentTransaction transaction=this.getSupportFragmentManager().beginTransaction();
            //判断被替换的Fragment
            if(!to.isAdded()){
                transaction.add(containerId, to,to.getClass().getName());
            }
            //切换Fragment
            if(to.isHidden()){
                transaction.show(to);
                // A freshly added fragment is not hidden, so onShow fires only when returning to a
                // fragment that was shown earlier.
                to.onShow();
            }
            if(currentFragment!= null && currentFragment.isVisible() ){
                transaction.hide(currentFragment);
                currentFragment.onHide();
            }
            currentFragment = to;
            transaction.commit();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy, and then the screen is dropped from
        // ActivityStack.
        if(presenter != null){
            presenter.detachView();
        }
        //结束活动，移出堆栈
        ActivityStack.getInstance().finishActivity(this);
    }
    @Override
    public void finish() {
        // Hides the soft keyboard from the window's root view before the screen closes.
        KeyBoardUtil.hide(getWindow().getDecorView());
        super.finish();
    }
}
