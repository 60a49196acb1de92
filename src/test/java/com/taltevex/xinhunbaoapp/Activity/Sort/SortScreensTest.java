/*
 * Robolectric tests of the Sort tab, the all-categories screen and a category's goods screen, each
 * run against the fake Backend started before every test. The goods tests open
 * SortWidgetResultActivity through openGoods with a category id and a CATETYPE, then drive paging
 * with ListGestures.scrollToEnd and read the footer state from RecyclerViewStateUtils.
 * Backend.calls tells which endpoints each type of list used. A SORT list pages through
 * app/childcate and a WIDGET list through category/catgoods. Taps are checked through the next
 * intent the activity started.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderAndFooterRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import backend.Backend;

import static com.taltevex.xinhunbaoapp.TestHelp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Sort tab, all categories, and a category's goods list with its paging footer.
 */
@RunWith(RobolectricTestRunner.class)
public class SortScreensTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void sortTabShowsCategoriesAndAChildOpensItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xhbTVSort).performClick();
        // The Sort fragment builds its list only after the tab switch and its load, so both the
        // view and its first row are awaited.
        TestHelp.await(() -> main.findViewById(R.id.sRVList) != null
                && ((RecyclerView) main.findViewById(R.id.sRVList)).getChildCount() > 0);
        RecyclerView list = main.findViewById(R.id.sRVList);

        View row = list.getChildAt(0);
        assertEquals("拍婚照", text(row, R.id.sItemTV));
        // The first row holds its own RecyclerView of child categories, and the tap goes to the
        // child's content layout, not to the row.
        View child = ((RecyclerView) row.findViewById(R.id.sItemRV)).getChildAt(1);
        assertEquals("旅拍", text(child, R.id.sItemRVTV));
        child.findViewById(R.id.sItemLLContent).performClick();
        assertOpensGoods(shadowOf(main).getNextStartedActivity(), "1012", "SORT");
    }

    @Test
    public void allCategoriesShowGroupsAndAChildOpensItsGoods() {
        SortAllWidgetActivity activity = Robolectric.buildActivity(SortAllWidgetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.allWidgetRV);
        TestHelp.await(() -> list.getChildCount() > 0);

        // Nine adapter items, of which child 1 is the second group, "订婚宴"; its nested list's first
        // child opens category 1021.
        assertEquals(9, list.getAdapter().getItemCount());
        View group = list.getChildAt(1);
        assertEquals("订婚宴", text(group, R.id.sAllWidgetTV));
        View child = ((RecyclerView) group.findViewById(R.id.sAllWidgetRV)).getChildAt(0);
        assertEquals("婚宴酒店", text(child, R.id.sAllWidgetItemTV));
        child.findViewById(R.id.sAllWidgetItem).performClick();
        assertOpensGoods(shadowOf(activity).getNextStartedActivity(), "1021", "SORT");
    }

    @Test
    public void sortGoodsLoadTheSecondPageThenTheEndAndAGoodsOpensItsPage() {
        // With 12 goods and pages of 10, the first load gives 10, one scroll to the end adds the
        // last 2, and a further scroll finds nothing more and shows TheEnd.
        SortWidgetResultActivity activity = openGoods("1041", "SORT");   // 12 goods
        TestHelp.await(() -> activity.goodsCount == 10);
        assertEquals("经典六爪30分钻戒", activity.goodsList.get(0).getGoods_name());

        ListGestures.scrollToEnd(activity.recyclerView);
        TestHelp.await(() -> activity.goodsList.size() == 12);
        assertEquals("复古钻戒 蕾丝款", activity.goodsList.get(11).getGoods_name());
        ListGestures.scrollToEnd(activity.recyclerView);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(activity.recyclerView));
        // Only two app/childcate calls, the first page and the second, and no category/catgoods
        // call: the third scroll at TheEnd asked the server for nothing, and a SORT list never
        // uses catgoods.
        assertEquals(Arrays.asList("app/childcate", "app/childcate"), Backend.calls("app/childcate", "category/catgoods"));

        activity.recyclerView.scrollToPosition(0);
        // Row 0 is laid out only after the scroll takes effect, so its view holder is awaited
        // before the tap on its goods item.
        TestHelp.await(() -> activity.recyclerView.findViewHolderForAdapterPosition(0) != null);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hWidgetItem).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonURLActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.baseUrl() + "page/goods/g001", web.getStringExtra("URLSTR"));
    }

    @Test
    public void aNextPageOnItsWayStartsNoSecondLoad() {
        SortWidgetResultActivity activity = openGoods("1041", "SORT");   // 12 goods
        TestHelp.await(() -> activity.goodsCount == 10);
        // While this thread holds the lock on Backend.class, the page request stays pending, so
        // the footer keeps showing Loading through both scrolls.
        synchronized (Backend.class) {                                  // the server holds its answers
            ListGestures.scrollToEnd(activity.recyclerView);
            long asked = System.currentTimeMillis() + 1500;             // past the load thread's second
            // The wait runs on the wall clock rather than looper time, since the load is on
            // another thread.
            TestHelp.await(() -> System.currentTimeMillis() > asked);
            assertEquals(LoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(activity.recyclerView));
            ListGestures.scrollToEnd(activity.recyclerView);            // up and down again
            long again = System.currentTimeMillis() + 1500;
            TestHelp.await(() -> System.currentTimeMillis() > again);
        }
        // Once the lock is released the single pending answer arrives: 10 plus 2 goods, two
        // childcate calls in all (first page and second), and the footer back to Normal.
        TestHelp.await(() -> activity.goodsList.size() == 12);
        assertEquals(Arrays.asList("app/childcate", "app/childcate"), Backend.calls("app/childcate"));
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(activity.recyclerView));
    }

    @Test
    public void widgetGoodsRetryAfterANetworkErrorAndRefreshThroughTheirOwnEndpoint() {
        // With 15 goods, the pages are 10 and then 5.
        SortWidgetResultActivity activity = openGoods("104", "WIDGET");   // 15 goods
        TestHelp.await(() -> activity.goodsCount == 10);

        setOnline(false);
        // While offline, the footer turns to NetWorkError and the list keeps its first 10 goods.
        ListGestures.scrollToEnd(activity.recyclerView);
        TestHelp.await(() -> RecyclerViewStateUtils.getFooterViewState(activity.recyclerView) == LoadingFooter.State.NetWorkError);
        assertEquals(10, activity.goodsList.size());

        setOnline(true);
        ((HeaderAndFooterRecyclerViewAdapter) activity.recyclerView.getAdapter()).getFooterView().performClick();
        TestHelp.await(() -> activity.goodsList.size() == 15);

        TestHelp.pullDown(activity.findViewById(R.id.swrGoodsPullRV));
        // Pulling down replaces the list with the first page, so the count drops from 15 back to
        // 10.
        TestHelp.await(() -> activity.goodsList.size() == 10);
        // Three catgoods calls (first page, retry, refresh) and no childcate call: the offline
        // scroll never reached the server.
        assertEquals(Arrays.asList("category/catgoods", "category/catgoods", "category/catgoods"),
                Backend.calls("app/childcate", "category/catgoods"));
    }

    /**
     * Builds the goods screen from the same two extras that assertOpensGoods checks on the intents
     * of the category taps.
     */
    private static SortWidgetResultActivity openGoods(String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortWidgetResultActivity.class)
                .putExtra("CATEID", id).putExtra("CATETYPE", type);
        return Robolectric.buildActivity(SortWidgetResultActivity.class, intent).setup().get();
    }

    private static void assertOpensGoods(Intent intent, String id, String type) {
        assertEquals(SortWidgetResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("CATEID"));
        assertEquals(type, intent.getStringExtra("CATETYPE"));
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; online is a connected Wi-Fi
        // network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
