/*
 * onCreate sets the layout, then initListeners finds the back icon and WebView and registers this
 * activity for clicks, then initData turns on JavaScript and loads the passed address; a tap on
 * the back icon finishes the screen.
 */
package com.taltevex.xinhunbaoapp.Activity.Common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.mvp.BasePresenter;
import app.urlview.CommonUrlPresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.R;

/**
 * 网页界面：加载 Intent 中 "URLSTR" 给出的地址，页内链接在本界面内继续加载。
 */
public class CommonURLActivity extends BaseActivity {

    private ImageView backIcon;
    private WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through initPresenter so a subclass can return a different CommonUrlPresenter.
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_url);

        // initListeners must run first: it assigns webView, which initData uses.
        initListeners();
        initData();
    }

    protected CommonUrlPresenter initPresenter() {
        return new CommonUrlPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        backIcon = (ImageView) this.findViewById(R.id.xhbToolBarIVBack);
        webView = (WebView) this.findViewById(R.id.cUrlWEBContent);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Enable JS on this page
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URLSTR"));
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the back icon is handled here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.xhbToolBarIVBack:
                finish();
                break;
        }
    }
}
