/*
 * Robolectric tests of the Home tab inside MainActivity. setUp stores Shanghai as the area, opens
 * Main, finds the TabHomeFragment among the support fragments and waits for its categories and hot
 * goods to arrive from the fake Backend. The tests then check the toolbar, the banners, the ten
 * widgets and the goods list. They check pull to refresh and the list's end footer, and the
 * intents each tap starts, read in order through next and item.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Activity.Search.SearchActivity;
import com.taltevex.xinhunbaoapp.Activity.Sort.ListGestures;
import com.taltevex.xinhunbaoapp.Activity.Sort.SortAllWidgetActivity;
import com.taltevex.xinhunbaoapp.Activity.Sort.SortWidgetResultActivity;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderAndFooterRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import backend.Backend;

import static com.taltevex.xinhunbaoapp.TestHelp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab's three loads, pull to refresh, the list's end, and its taps.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private TabHomeFragment home;

    @Before
    public void setUp() {
        Backend.start();
        // The area is stored before Main is built, so the Home tab reads it and shows it in its
        // toolbar.
        SharedPreferencesUtil.setString(app, "areaId", "310100");
        SharedPreferencesUtil.setString(app, "areaName", "上海");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Scans every fragment; home stays null and the await below fails if Main holds no
        // TabHomeFragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabHomeFragment) {
                home = (TabHomeFragment) fragment;
            }
        }
        // Ten loop categories and a known first goods name mean both the widget load and the hot
        // goods load have answered.
        TestHelp.await(() -> home.loopCategories.size() == 10 && "经典六爪30分钻戒".equals(home.goodsList.get(0).getGoods_name()));
    }

    @Test
    public void theHomeTabShowsTheAreaBannersWidgetsAndHotGoods() {
        assertEquals("上海", text(main, R.id.hToolBarTVAddress));
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.hAdvertiseConBanner)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        assertTrue(banners.getChildAt(0) instanceof SimpleDraweeView);        // index/upper's pages, not the local ones
        RecyclerView widgets = main.findViewById(R.id.hWidgetRV);
        TestHelp.await(() -> widgets.getChildCount() == 10);
        assertEquals("拍婚照", text(widgets.getChildAt(0), R.id.hWidgetItemTV));
        assertEquals("全部", text(widgets.getChildAt(9), R.id.hWidgetItemTV));
        assertEquals(10, home.goodsList.size());
        // The price is shown as "¥" followed by the shop price; position 1 is the first goods row,
        // after the header.
        assertEquals("¥" + home.goodsList.get(0).getShop_price(), text(item(1), R.id.hGoodsItemTVPrice));
    }

    @Test
    public void pullingReloadsAllThreeAndTheListEndsWithTheEndFooter() {
        // Restarting the backend clears its recorded calls, so only the refresh's calls are
        // counted.
        Backend.start();                                                  // forget the first loads
        TestHelp.pullDown(main.findViewById(R.id.hGoodsPullRV));
        String[] loads = {"index/upper", "index/hotlist", "index/hotgoods"};
        // The three loads run at once, so their order is not fixed; the list is sorted before it
        // is compared.
        TestHelp.await(() -> Backend.calls(loads).size() == 3);
        List<String> calls = Backend.calls(loads);
        Collections.sort(calls);
        assertEquals("[index/hotgoods, index/hotlist, index/upper]", calls.toString());

        // The hot goods fit on one page, so the first scroll to the end already shows TheEnd.
        ListGestures.scrollToEnd(home.goodsRecycler);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(home.goodsRecycler));
        View footer = ((HeaderAndFooterRecyclerViewAdapter) home.goodsRecycler.getAdapter()).getFooterView();
        // The end text view of the footer must be visible and show the footer_end string.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.loadingFooterTVEnd).getVisibility());
        assertEquals(main.getString(R.string.footer_end), text(footer, R.id.loadingFooterTVEnd));
    }

    @Test
    public void theTapsOpenTheCategoryTheWebScreenSearchAndTheDaiTab() {
        RecyclerView widgets = main.findViewById(R.id.hWidgetRV);
        TestHelp.await(() -> widgets.getChildCount() == 10);
        // Widget 3 opens category 104 as a WIDGET list; the last widget, "全部", opens all
        // categories.
        widgets.getChildAt(3).performClick();
        Intent category = next();
        assertEquals(SortWidgetResultActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("104", category.getStringExtra("CATEID"));
        assertEquals("WIDGET", category.getStringExtra("CATETYPE"));
        widgets.getChildAt(9).performClick();
        assertEquals(SortAllWidgetActivity.class.getName(), next().getComponent().getClassName());

        // Each tap starts one intent, read in tap order by next, so every assertion takes the
        // intent of the tap just before it.
        item(1).performClick();
        assertWeb(Backend.baseUrl() + "page/goods/g001");
        main.findViewById(R.id.hHotActiveIV1).performClick();
        assertWeb(Backend.baseUrl() + "page/activity/6");
        main.findViewById(R.id.hBannerView2).performClick();
        assertWeb(Backend.baseUrl() + "page/activity/4");

        main.findViewById(R.id.hToolBarETSearch).performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());

        main.findViewById(R.id.hBannerView1).performClick();
        // The tab switch is posted, so the looper runs before the Dai tab's selected state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.xhbTVDai).isSelected());
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertWeb(String url) {
        Intent web = next();
        assertEquals(CommonURLActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("URLSTR"));
    }

    /** The goods list's row at that adapter position (0 is the header), scrolled into view. */
    private View item(int position) {
        // Rows away from the screen have no view holder until the scroll is laid out, so the
        // holder is awaited first.
        home.goodsRecycler.scrollToPosition(position);
        TestHelp.await(() -> home.goodsRecycler.findViewHolderForAdapterPosition(position) != null);
        return home.goodsRecycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
