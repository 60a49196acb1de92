/*
 * Robolectric tests for the order list screen. Each test opens it for one order type, passed as
 * the ORDER_TYPE extra, then compares what it shows with the Backend orders of user "1". setUp
 * starts a fresh Backend and logs in the seeded user. open must run before any helper, because it
 * sets the activity and list fields that the other helpers read. rowOf and shownState read the
 * activity's orders field. row scrolls until a view is bound. serverOrder reads the Backend side,
 * so a test can check both ends of a delete, cancel or confirm.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;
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

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by type, paged, refreshed, and the actions on an order. */
@RunWith(RobolectricTestRunner.class)
public class CenterOrderListActivityTest {

    /**
     * Set by open and reused by every helper; null until a test calls open.
     */
    private CenterOrderListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The Backend starts first and the seeded user logs in after it, so each test begins from
        // the same orders and session.
        Backend.start();
        TestHelp.logInAsSeededUser();
    }

    private void open(String type) {
        Intent intent = new Intent(BaseApplication.getAppContext(), CenterOrderListActivity.class).putExtra("ORDER_TYPE", type);
        // setup() runs the activity through create, start and resume, so the first page request is
        // already on its way when this returns.
        activity = Robolectric.buildActivity(CenterOrderListActivity.class, intent).setup().get();
        // The pull-to-refresh widget wraps the real RecyclerView. All scrolling, footer state and
        // view lookups go through this inner view.
        list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.orderListPullRV)).getRefreshableView();
        // The adapter is not there at once, so open blocks until it is set and later row lookups
        // have data to bind.
        TestHelp.await(() -> list.getAdapter() != null);
    }

    private List<OrderListEntity.OrderListBean> shown() {
        // Reads the activity's own list, not the views, so orders count even before they are laid
        // out.
        return activity.orders;
    }

    /**
     * Returns the first matching index. It throws instead of returning -1, so a seed without that
     * state fails with a readable message.
     */
    private int rowOf(String statusCode) {
        List<OrderListEntity.OrderListBean> orders = shown();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getOrder_status_code().equals(statusCode)) {
                return i;
            }
        }
        // The message names the missing state.
        throw new AssertionError("no order in state " + statusCode);
    }

    /** The shown state of that order, or null when the list doesn't show it. */
    private String shownState(String orderId) {
        for (OrderListEntity.OrderListBean o : shown()) {
            if (o.getOrder_id().equals(orderId)) {
                return o.getOrder_status_code();
            }
        }
        return null;
    }

    /**
     * A RecyclerView binds holders only for rows near the screen, so this scrolls first and waits
     * for the binding before returning the row view.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        TestHelp.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls down the way a finger does, a bit at a time, to the end of the list. */
    private void scrollToEnd() {
        // At most 40 steps of 300 px (12000 px). It stops early once the list can't scroll down.
        // Idling the main looper after each step lets scroll listeners and posted work run, which
        // is what starts a next-page load.
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns null when the order is gone from the server, which is what the delete check expects.
     */
    private Backend.Order serverOrder(String orderId) {
        // "1" is the seeded user's id, the value login stores under userId.
        for (Backend.Order o : Backend.orders("1")) {
            if (o.order_id.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void allOrdersShowTheFirstPageWithTheirGoods() {
        open("ALL");

        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.xhbToolBarTVTitle)).getText().toString());
        // The first page holds 10 orders.
        assertEquals(10, shown().size());
        // This assumes the first row on screen shows the Backend's first order for the user.
        Backend.Order newest = Backend.orders("1").get(0);
        View first = row(0);
        assertEquals(newest.name, ((TextView) first.findViewById(R.id.mMyOrderItemTVSeller)).getText().toString());
        RecyclerView goods = (RecyclerView) first.findViewById(R.id.mMyOrderContentListRV);
        assertEquals(newest.items.size(), goods.getAdapter().getItemCount());
        // the market price is struck through
        TextView marketPrice = (TextView) goods.getChildAt(0).findViewById(R.id.mMyOrderItemTVAgoMoney);
        assertTrue(marketPrice.getText().toString().startsWith("¥"));
        assertTrue((marketPrice.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // each row offers the buttons of its state: delete, pay, close, confirm receipt
        int[] buttons = {R.id.mMyOrderItemTVStateDelete, R.id.mMyOrderItemTVStatePay,
                R.id.mMyOrderItemTVStateClose, R.id.mMyOrderItemTVStateGet};
        for (int i = 0; i < shown().size(); i++) {
            String code = shown().get(i).getOrder_status_code();
            // The expected flags follow the button order delete, pay, close, confirm. WAITPAY
            // gives "0110", so pay and close show. Any state not named, such as ORDERFINISH, shows
            // only delete.
            String expected = code.equals("WAITPAY") ? "0110" : code.equals("WAITRECEIVE") ? "0001"
                    : code.equals("WAITSEND") ? "0000" : "1000";
            View r = row(i);
            StringBuilder seen = new StringBuilder();
            for (int b : buttons) {
                seen.append(r.findViewById(b).getVisibility() == View.VISIBLE ? '1' : '0');
            }
            // The status code is the failure message, so a mismatch names the state.
            assertEquals(code, expected, seen.toString());
        }
    }

    @Test
    public void eachTypeAsksForItsOwnState() {
        // Each triple holds the extra value, the toolbar title and the only status the list may
        // contain.
        String[][] types = {{"NOPAY", "我的待付款订单", "WAITPAY"}, {"NOOUT", "我的待发货订单", "WAITSEND"},
                {"NOIN", "我的待收货订单", "WAITRECEIVE"}};
        for (String[] type : types) {
            open(type[0]);
            assertEquals(type[1], ((TextView) activity.findViewById(R.id.xhbToolBarTVTitle)).getText().toString());
            // The whole Backend count must match one loaded list, so this holds only while the
            // seed has no more than a page of each state.
            int expected = 0;
            for (Backend.Order o : Backend.orders("1")) {
                expected += o.status.equals(type[2]) ? 1 : 0;
            }
            assertEquals(expected, shown().size());
            for (OrderListEntity.OrderListBean o : shown()) {
                assertEquals(type[2], o.getOrder_status_code());
            }
        }
    }

    @Test
    public void scrollingLoadsTheSecondPageAndPullingReloadsTheFirst() {
        open("ALL");
        assertEquals(10, shown().size());

        // a refused next page is asked for again
        SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "userId", "999");
        scrollToEnd();
        TestHelp.awaitToast("请先登录");
        TestHelp.logInAsSeededUser();
        list.scrollToPosition(0);
        TestHelp.await(() -> !list.isLayoutRequested());

        // without a network the footer offers a retry
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the next-page load is not sent, and the footer switches to
        // NetWorkError. The network is restored before the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollToEnd();
        TestHelp.await(() -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.NetWorkError);

        shadowOf(cm).setActiveNetworkInfo(online);
        View footer = ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getFooterView();
        // The footer click retries and shows Loading at once, before the response comes.
        footer.performClick();
        assertEquals(LoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(list));
        // 13 is 10 from page one plus 3 from page two. Row 12 matches Backend index 12, so pages
        // keep the Backend order.
        TestHelp.await(() -> shown().size() == 13);
        assertEquals(Backend.orders("1").get(12).order_id, shown().get(12).getOrder_id());

        // a short page is the last one
        scrollToEnd();
        // The second page brought 3 orders, fewer than 10, so the footer now shows TheEnd.
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));

        // pulling down reloads page 1
        TestHelp.pullDown(activity.findViewById(R.id.orderListPullRV));
        // Pulling reloads page one and replaces the 13 orders with 10.
        TestHelp.await(() -> shown().size() == 10);
    }

    @Test
    public void deleteCloseAndConfirmChangeTheServersOrders() {
        open("ALL");

        // The id is taken before the click because row indexes shift once the order is removed.
        String finished = shown().get(rowOf("ORDERFINISH")).getOrder_id();
        row(rowOf("ORDERFINISH")).findViewById(R.id.mMyOrderItemTVStateDelete).performClick();
        TestHelp.awaitToast("订单已删除");
        // The server is checked first; the list only drops the row once the response has been
        // handled.
        assertNull(serverOrder(finished));
        TestHelp.await(() -> shownState(finished) == null);

        String unpaid = shown().get(rowOf("WAITPAY")).getOrder_id();
        row(rowOf("WAITPAY")).findViewById(R.id.mMyOrderItemTVStateClose).performClick();
        TestHelp.awaitToast("订单已取消");
        assertEquals("ORDERCANCEL", serverOrder(unpaid).status);
        TestHelp.await(() -> "ORDERCANCEL".equals(shownState(unpaid)));

        // The index is taken once so the id and the clicked row are the same order.
        int receiving = rowOf("WAITRECEIVE");
        String sent = shown().get(receiving).getOrder_id();
        row(receiving).findViewById(R.id.mMyOrderItemTVStateGet).performClick();
        TestHelp.awaitToast("已确认收货");
        assertEquals("ORDERFINISH", serverOrder(sent).status);
        TestHelp.await(() -> "ORDERFINISH".equals(shownState(sent)));

        // an order received meanwhile elsewhere is refused with the server's text
        int other = rowOf("WAITRECEIVE");
        serverOrder(shown().get(other).getOrder_id()).status = "ORDERFINISH";
        row(other).findViewById(R.id.mMyOrderItemTVStateGet).performClick();
        TestHelp.awaitToast("该订单不能确认收货");
    }

    @Test
    public void payAndGoodsRowsOpenTheirWebPages() {
        open("ALL");
        int unpaid = rowOf("WAITPAY");
        OrderListEntity.OrderListBean order = shown().get(unpaid);
        View row = row(unpaid);

        row.findViewById(R.id.mMyOrderItemTVStatePay).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees only the
        // goods-row intent.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonURLActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getPay_url(), pay.getStringExtra("URLSTR"));

        RecyclerView goods = (RecyclerView) row.findViewById(R.id.mMyOrderContentListRV);
        goods.getChildAt(0).findViewById(R.id.mMyOrderItemLLContent).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonURLActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(order.getGoods().get(0).getUrl(), page.getStringExtra("URLSTR"));
        // Opening web pages leaves the list activity running.
        assertFalse(activity.isFinishing());
    }
}
