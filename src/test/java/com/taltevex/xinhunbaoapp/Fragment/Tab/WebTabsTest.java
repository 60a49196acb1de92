/*
 * Robolectric tests of MainActivity's Dai and Shop tabs, each started after Backend.start with the
 * seeded user's session stored. openTab clicks a tab and uses TestHelp.await to run the main
 * looper until that tab's WebView has loaded some address. It then returns the WebView's shadow,
 * whose last loaded URL keeps following later loads. The tests call the captured WebViewClient's
 * shouldOverrideUrlLoading directly and read what the activity started, to see which links stay in
 * the tab, which open CommonURLActivity and which are dropped.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Intent;
import android.webkit.WebView;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Both run before buildActivity, because setup() takes the activity through onCreate,
        // onStart and onResume at once.
        Backend.start();
        TestHelp.logInAsSeededUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a tab and waits until its WebView has been given an address. */
    private ShadowWebView openTab(int tabId, int webViewId) {
        main.findViewById(tabId).performClick();
        // The view is checked for null first, since the tab's fragment and WebView may not exist
        // until the looper has processed the click.
        TestHelp.await(() -> main.findViewById(webViewId) != null
                && shadowOf((WebView) main.findViewById(webViewId)).getLastLoadedUrl() != null);
        return shadowOf((WebView) main.findViewById(webViewId));
    }

    @Test
    public void daiTabLoadsTheLoanLinkAndKeepsLinksInside() {
        ShadowWebView web = openTab(R.id.xhbTVDai, R.id.dUrlWEBContent);
        assertEquals(Backend.baseUrl() + "page/xhd", web.getLastLoadedUrl());

        WebView view = main.findViewById(R.id.dUrlWEBContent);
        String next = Backend.baseUrl() + "page/xhd/apply";
        // True means the client kept the link: the next checks show it is loaded into the same
        // WebView and no activity is started.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, next));
        assertEquals(next, web.getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shopTabLoadsTheCartOnEachShowAndOpensLinksInTheWebScreen() {
        String cart = Backend.baseUrl() + "page/cart/xhbuser";
        ShadowWebView web = openTab(R.id.xhbTVShop, R.id.shUrlWEBContent);
        assertEquals(cart, web.getLastLoadedUrl());

        // Shown again after another tab: the cart is fetched and loaded once more.
        openTab(R.id.xhbTVDai, R.id.dUrlWEBContent);
        WebView view = main.findViewById(R.id.shUrlWEBContent);
        // Blanking the page first means the await below passes only when the cart is loaded again,
        // not on the URL left by the first load.
        view.loadUrl("about:blank");
        main.findViewById(R.id.xhbTVShop).performClick();
        TestHelp.await(() -> cart.equals(web.getLastLoadedUrl()));

        // A link from the cart opens the web screen, which loads it; back closes that screen.
        String goods = Backend.baseUrl() + "page/goods/1";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, goods));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonURLActivity.class.getName(), intent.getComponent().getClassName());
        CommonURLActivity page = Robolectric.buildActivity(CommonURLActivity.class, intent).setup().get();
        assertEquals(goods, shadowOf((WebView) page.findViewById(R.id.cUrlWEBContent)).getLastLoadedUrl());
        page.findViewById(R.id.xhbToolBarIVBack).performClick();
        assertTrue(page.isFinishing());

        // Other schemes are swallowed.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "xhb:goods/1"));
        // getNextStartedActivity already took the goods intent above, so null here means the xhb
        // link started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cartRefusedForAnUnknownUserShowsTheServerText() {
        // Replaces only the stored user id; the seeded token and the other stored keys are left as
        // they are.
        SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "userId", "999");
        main.findViewById(R.id.xhbTVShop).performClick();
        TestHelp.awaitToast("请先登录");
        assertNull(shadowOf((WebView) main.findViewById(R.id.shUrlWEBContent)).getLastLoadedUrl());
    }
}
