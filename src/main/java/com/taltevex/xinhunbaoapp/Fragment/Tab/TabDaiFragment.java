/*
 * Shows a loan page in a WebView, using a link that arrives from the presenter. When the view is
 * created, the fragment binds its toolbar title and WebView and sets a fixed title. It then reads
 * the stored user id and asks its DaiPresenter to fetch. Results come back through the DaiView
 * callbacks: showLoanInfo toasts the link and loads it into the WebView, while showInfo and
 * showMessage only toast. The WebView is configured only once a link arrives, not when the view is
 * created.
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

import app.contract.dai.DaiContract;
import app.dai.DaiPresenter;
import app.mvp.BasePresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Dai.DaiFragmentEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * 借贷
 */
public class TabDaiFragment extends BaseFragment implements DaiContract.DaiView {

    /**
     * Bound in initView; stays unconfigured and blank until showLoanInfo calls loadWebPage.
     */
    private WebView webView;
    private TextView titleView;

    @Override
    protected BasePresenter createPresenter(){
        // initData casts the presenter to DaiPresenter, so this must keep returning the
        // DaiPresenter built by initPresenter.
        return initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_dai,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the title is set, since titleView is null until then, and
        // before initData starts the fetch whose callback loads into webView.
        initView(view);
        titleView.setText("新婚贷");

        initData();
    }

    protected DaiPresenter initPresenter() {
        return new DaiPresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleView = (TextView) view.findViewById(R.id.xhbToolBarTVTitle);
        webView = (WebView) view.findViewById(R.id.dUrlWEBContent);
    }

    @Override
    public void initData() {
        super.initData();
        // The id is passed on exactly as stored under the "userId" key; nothing here checks for a
        // missing value.
        String userId = SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "userId");

        ((DaiPresenter) presenter).fetchDai(userId);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
    }

    /**
     * load web page
     * @param url page address
     */
    private void loadWebPage(String url) {
        // Disable scrollbars
        webView.setVerticalScrollBarEnabled(false);
        // Every call repeats the full setup, so a second link simply reconfigures the same WebView
        // and loads over the current page.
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
        // The client is installed before loadUrl so the first navigation already goes through it;
        // it is handed this fragment.
        webView.setWebViewClient(new TabDaiWebClient(this));
        // Loading initial URL
        webView.loadUrl(url);
        // WebChromeClient for handling all chrome functions.
        webView.setWebChromeClient(new WebChromeClient());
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
    public void showLoanInfo(DaiFragmentEntity entity) {
        // The link is shown in a toast and then passed straight to loadWebPage, with no check for
        // an empty link.
        ToastUtil.showToast(BaseApplication.getAppContext(),"---- "+entity.getXhdlink());
        loadWebPage(entity.getXhdlink());
    }

    @Override
    public void showInfo(DaiFragmentEntity entity) {
        Toast.makeText(BaseApplication.getAppContext(),entity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(BaseApplication.getAppContext(),message,Toast.LENGTH_SHORT).show();
    }
}
