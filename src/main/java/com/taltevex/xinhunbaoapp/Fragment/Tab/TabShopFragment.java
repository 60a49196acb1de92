/*
 * Shows a shopping-cart page in a WebView, using a link the ShopPresenter delivers. After view
 * creation, the fragment binds the title and WebView, sets a fixed title, and fetches with the
 * stored user id. It fetches again each time the fragment goes from hidden to shown. showShopInfo
 * loads the entity's cart link through loadWebPage, which rebuilds the WebView settings and
 * clients on every call. showInfo and showMessage only toast.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.shop.ShopContract;
import app.mvp.BasePresenter;
import app.presenter.shop.ShopPresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Shop.ShopFragmentEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * 购物
 */
public class TabShopFragment extends BaseFragment implements ShopContract.ShopView {

    /**
     * Bound in initView and only configured when a cart link arrives through showShopInfo.
     */
    private WebView webView;
    private TextView titleView;

    /**
     * Only appears in the toast in showShopInfo; the page actually loaded is the entity's cart
     * link.
     */
    private String homeUrl = "http://www.wedding-shop.example/";

    @Override
    protected BasePresenter createPresenter(){
        return initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_shop,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the title is set and before initData, because the fetch
        // callback loads into webView.
        initView(view);
        titleView.setText("购物车");

        initData();
    }

    protected ShopPresenter initPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only toasts. Showing again repeats the same fetch as initData, so every return to
        // this tab reloads the cart page through showShopInfo.
        if(hidden){
            ToastUtil.showToast(getContext(),"---hidden--");
        }else{
            ToastUtil.showToast(getContext(),"---show--");
            String userId = SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "userId");

            ((ShopPresenter) presenter).fetchShop(userId);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleView = (TextView) view.findViewById(R.id.xhbToolBarTVTitle);
        webView = (WebView) view.findViewById(R.id.shUrlWEBContent);
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the "userId" key and passes the value to the presenter without checking it.
        String userId = SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "userId");

        ((ShopPresenter) presenter).fetchShop(userId);
    }

    /**
     * load web page
     * @param url page address
     */
    private void loadWebPage(String url) {
        // Disable scrollbars
        webView.setVerticalScrollBarEnabled(false);
        // Every call repeats the whole setup on the same WebView, so repeated results just
        // reconfigure it and load over the current page.
        webView.setHorizontalScrollBarEnabled(false);
        // 可缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollbarOverlay(true);
        // Enable JS on this page
        webView.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl so the first navigation already goes through ShopWebViewClient, which
        // is handed this fragment.
        webView.setWebViewClient(new ShopWebViewClient(this));
        // Loading initial URL
        webView.loadUrl(url);
        // WebChromeClient for handling all chrome functions.
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showShopInfo(ShopFragmentEntity entity) {
        ToastUtil.showToast(getContext(),"---- "+homeUrl);
        // The toast shows homeUrl, while the page loaded is getCartlink(); the two values can
        // differ.
        loadWebPage(entity.getCartlink());
    }

    @Override
    public void showInfo(ShopFragmentEntity entity) {
        // Uses getContext(), unlike the Dai tab, which toasts through the application context.
        Toast.makeText(getContext(),entity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }
}
