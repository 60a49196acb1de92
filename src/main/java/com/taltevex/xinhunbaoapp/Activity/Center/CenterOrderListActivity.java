/*
 * Shows the signed-in user's orders for one status as a paged list with pull-to-refresh. onCreate
 * runs four steps in order: initListeners finds the views, showLoading turns the ORDER_TYPE extra
 * into a title and a status, hideLoading asks OrderListPresenter for page 1, and restoreState
 * attaches the refresh listener. The presenter replies through showOrders or the error callbacks.
 * Page 1 builds a new adapter and later pages are appended to it. ActivityHandler reacts to
 * message codes: -1 requests the next page, -2 refreshes the adapter and -3 shows a network-error
 * footer with a retry action.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.OrderListContract;
import app.mvp.BasePresenter;
import app.presenter.OrderListPresenter;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.EndlessRecyclerOnScrollListener;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderAndFooterRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import order.OrderListAdapter;

public class CenterOrderListActivity extends BaseActivity implements OrderListContract.OrderListView {
    private ImageView backButton;
    private TextView titleView;

    private PullToRefreshRecyclerView pullRefreshView;
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private OrderListAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

    /**
     * Passed to the footer helper only when showing the network-error state; requests send just
     * the page number, not a size.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Holds the size of the most recently received page, not a running total: it is set from page
     * 1's list or from the latest appended page.
     */
    int totalCount = 0;
    /**
     * 1-based number of the page last requested. loadNextPage raises it before sending,
     * retryFailedPageLater lowers it after a failed later page, and hideLoading resets it to 1.
     */
    private int page = 1;

    private String orderType;
    /**
     * This is the value sent to the presenter; it stays null when ORDER_TYPE is none of the four
     * handled values.
     */
    private String orderStatus;

    ActivityHandler handler = new ActivityHandler(this);

    private List<OrderListEntity.OrderListBean> pageOrders = new ArrayList<>();
    /**
     * Replaced rather than cleared when page 1 arrives, and handed to the adapter built in
     * setupRecyclerView.
     */
    List<OrderListEntity.OrderListBean> orders = new ArrayList<>();
    private List<OrderListEntity.OrderListBean.GoodsBean> goodsList = new ArrayList<>();

    /**
     * Created once, so the remove-then-add calls in showOrders and the handler always act on the
     * same instance and leave at most one registration.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new OrderListLoadMoreListener(this);
    private View.OnClickListener retryListener = new OrderListRetryClickListener(this);

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_center_order_list);

        initListeners();
        // Here showLoading and hideLoading do setup, not spinner work: showLoading must run first
        // because hideLoading's request needs the orderStatus it sets.
        showLoading();
        hideLoading();

        restoreState(savedInstanceState);
    }

    protected OrderListPresenter initPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleView = (TextView) findViewById(R.id.xhbToolBarTVTitle);

        pullRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.orderListPullRV);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleView.setText("我的订单");

        // The intent must carry extras holding ORDER_TYPE; otherwise the equals call below throws
        // a NullPointerException.
        orderType = getIntent().getExtras().getString("ORDER_TYPE");

        // Maps the requested type to a server status, for example "NOPAY" becomes "WAITPAY" and
        // "NOIN" becomes "WAITRECEIVE"; "ALL" passes through unchanged.
        if (orderType.equals("ALL")) {
            titleView.setText("我的订单");
            orderStatus = "ALL";
        } else if (orderType.equals("NOPAY")) {
            titleView.setText("我的待付款订单");
            orderStatus = "WAITPAY";
        } else if (orderType.equals("NOOUT")) {
            titleView.setText("我的待发货订单");
            orderStatus = "WAITSEND";
        } else if (orderType.equals("NOIN")) {
            titleView.setText("我的待收货订单");
            orderStatus = "WAITRECEIVE";
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        // Resetting to 1 makes the reply rebuild the list from scratch; the delete, cancel and
        // receipt success callbacks call this method to reload for that reason.
        page = 1;
        ((OrderListPresenter) presenter).loadOrders(SharedPreferencesUtil.getString(activity, "userId"), orderStatus, "" + page);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        setupRefresh();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.xhbToolBarIVBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pre-increment so that page already equals the requested page when the reply reaches
     * showOrders; from page 1 this sends "2".
     */
    private void loadNextPage() {
        ((OrderListPresenter) presenter).loadOrders(SharedPreferencesUtil.getString(activity, "userId"), orderStatus, "" + ++page);
    }

    /**
     * Runs on every page-1 reply and builds a fresh adapter. It wraps the adapter in
     * HeaderAndFooterRecyclerViewAdapter so the loading footer can be shown below the orders.
     */
    private void setupRecyclerView() {
        recyclerView = pullRefreshView.getRefreshableView();

        adapter = new OrderListAdapter(this);
        adapter.setOrders(orders);
        adapter.setActionListener(new OrderItemActionListener(this));
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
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
    }

    @Override
    public void showOrders(OrderListEntity entity) {
        // Branches on the page field at reply time: a reply while page is 2 or more is appended
        // instead of replacing the list.
        if (page == 1) {
            this.orders = entity.getOrder_list();
            totalCount = this.orders.size();
            setupRecyclerView();
        } else if (page > 1) {
            pageOrders = entity.getOrder_list();
            totalCount = pageOrders.size();
            addOrders(this.pageOrders);
            // Returns the footer to Normal after the append, so further scrolling can trigger
            // another load.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }

        // Removing before adding keeps a single registration even though this runs on every reply.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void showOrdersError(OrderListEntity error) {
        Toast.makeText(activity, error.getInfo(), Toast.LENGTH_SHORT).show();
        retryFailedPageLater();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        retryFailedPageLater();
    }

    /**
     * A next page that failed is asked for again by the next scroll.
     */
    private void retryFailedPageLater() {
        // Only later pages are rolled back, and a failed page 1 leaves page at 1. Example: if page
        // 3 fails, page goes back to 2, so the next loadNextPage asks for 3 again.
        if (page > 1) {
            page--;
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
    }

    @Override
    public void showDeleteSuccess(String msg) {
        // Only the success callback reloads through hideLoading; the failure and error callbacks
        // just show a toast.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public void showDeleteFailure(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCancelSuccess(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public void showCancelFailure(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(String success) {
        Toast.makeText(activity, success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReceiptFailure(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReceiptSuccess(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public void showReceiptError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    private void setupRefresh() {
        pullRefreshView.setOnRefreshListener(new OrderListRefreshListener(this));
    }

    private void notifyAdapterChanged() {
        // Notifies the wrapper rather than the inner adapter, so header and footer positions are
        // recounted too.
        headerFooterAdapter.notifyDataSetChanged();
    }

    private void addOrders(List<OrderListEntity.OrderListBean> orders) {
        adapter.appendOrders(orders);
    }

    final void startLoadMore() {
        new RefreshThread(this).start();
    }

    private void loadSampleData() {
        OrderListEntity.OrderListBean.GoodsBean goods = new OrderListEntity.OrderListBean.GoodsBean();
        goods.setGoods_name("  ");
        goodsList.add(goods);
        goodsList.add(goods);
        goodsList.add(goods);

        OrderListEntity.OrderListBean order = new OrderListEntity.OrderListBean();
        order.setOrderListDatas("   ", goodsList);

        orders.add(order);
        orders.add(order);
        orders.add(order);
        orders.add(order);
        orders.add(order);
    }

    private void resetAdapter() {
        adapter = new OrderListAdapter(this);
        adapter.setOrders(orders);
        adapter.setActionListener(new OrderItemClickListener(this));
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Before touching any view it checks that the activity is still alive and not finishing, and
     * it ignores unknown message codes.
     */
    class ActivityHandler extends Handler {
        private WeakReference<CenterOrderListActivity> activityRef;


        ActivityHandler(CenterOrderListActivity activity) {
            activityRef = new WeakReference<CenterOrderListActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            CenterOrderListActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    // network error: show the retry footer
                    case -3:
                        // The footer gets retryListener, so tapping it starts the retry path.
                        RecyclerViewStateUtils.setFooterViewState(activity.activity, activity.recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, activity.retryListener);
                        break;
                    case -2:
                        activity.notifyAdapterChanged();
                        break;
                    // load the next page
                    case -1:
                        CenterOrderListActivity.this.adapter.getItemCount();
                        Logger.d("------------", "-----1----------");

                        // The scroll listener is detached and re-attached after the request, the
                        // same way showOrders does it.
                        CenterOrderListActivity.this.loadNextPage();

                        CenterOrderListActivity.this.recyclerView.removeOnScrollListener(CenterOrderListActivity.this.scrollListener);
                        CenterOrderListActivity.this.recyclerView.addOnScrollListener(CenterOrderListActivity.this.scrollListener);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Waits two seconds on a background thread, then ends the pull-to-refresh animation in
     * onPostExecute, which runs on the main thread.
     */
    class RefreshTask extends AsyncTask<String, Void, String[]> {
        @Override
        protected String[] doInBackground(String... params) {
            return simulateWork(params);
        }

        @Override
        protected void onPostExecute(String[] result) {
            finishRefresh(result);
        }

        protected String[] simulateWork(String... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        protected void finishRefresh(String[] result) {
            pullRefreshView.onRefreshComplete();
        }
    }
}
