/*
 * Keeps navigation inside the Dai tab's WebView: every clicked URL is loaded into the same view,
 * and true is returned so that it is not opened elsewhere.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 链接在当前 WebView 内继续加载
class TabDaiWebClient extends WebViewClient
{
    final TabDaiFragment daiFragment;

    TabDaiWebClient(TabDaiFragment daiFragment)
    {
        this.daiFragment = daiFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
