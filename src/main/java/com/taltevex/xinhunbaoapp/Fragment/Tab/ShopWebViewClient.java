/*
 * Intercepts link navigation in the shop WebView. http and https links open in CommonURLActivity,
 * and xhb links are accepted but ignored. Because every URL is claimed, the shop WebView itself
 * never navigates.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;

class ShopWebViewClient extends WebViewClient
{
    final TabShopFragment shopFragment;

    ShopWebViewClient(TabShopFragment shopFragment)
    {
        this.shopFragment = shopFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // http(s) 链接在另一界面中显示
        if (url.startsWith("http:") || url.startsWith("https:"))
        {
            // The URL travels under URLSTR, the same key HomeGoodsItemClickListener uses for
            // CommonURLActivity.
            Bundle bundle = new Bundle();
            bundle.putString("URLSTR", url);
            shopFragment.startActivity(new Intent(shopFragment.getContext(), CommonURLActivity.class).putExtras(bundle));
        }
        else if (url.startsWith("xhb:"))
        {
            // xhb: 链接暂不处理
        }
        // True is returned for every scheme, including ones matched by neither branch, so those
        // links are dropped silently.
        return true;
    }
}
