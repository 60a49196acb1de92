/*
 * Lists the goods of one category in a two-column grid with pull-to-refresh and paging on scroll.
 * The intent extras CATEID and CATETYPE choose the request: SORT and WIDGET call different
 * presenter methods, each with the stored user id and the 1-based page number in pageIndex. The
 * presenter replies through showGoods, which replaces the list for page 1 and appends for later
 * pages; a failure steps pageIndex back so that page is asked for again. Later pages go from the
 * scroll and retry listeners through loadMore and a background thread to ResultHandler, which
 * makes the page request on the main thread.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.sort.SortWidgetResultContract;
import app.ui.home.GoodsAdapter;
import app.mvp.BasePresenter;
import app.presenter.sort.SortWidgetResultPresenter;

import com.activeandroid.Cache;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Activity.Search.SearchActivity;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.EndlessRecyclerOnScrollListener;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderAndFooterRecyclerViewAdapter;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderSpanSizeLookup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品结果Activity
 */

public class SortWidgetResultActivity extends BaseActivity implements SortWidgetResultContract.View {

    private ImageView backButton;
    private TextView titleView, searchButton;

    /**
     * Page length: a shorter page is the last one.
     */
    static final int PAGE_SIZE = 10;


    /**
     * Size of the most recent page reply; SortResultScrollListener compares it with PAGE_SIZE to
     * decide whether to ask for more.
     */
    int goodsCount = 0;

    private String cateId;
    private String cateType;

    private Bundle extras;
    /**
     * Page last asked for, starting at 1: the first-page loaders reset it, the next-page loaders
     * increment it before the request, and retryFailedPageLater steps it back after a failed next
     * page.
     */
    private int pageIndex = 1;

    /**
     * Package-visible so SortResultItemClickListener can read the tapped item; on page 1 it is
     * replaced by the reply's list and handed to a new adapter.
     */
    List<GoodsEntity.GoodsBean> goodsList = new ArrayList<>();
    private List<GoodsEntity.GoodsBean> pageGoodsList = new ArrayList<>();

    /**
     * Assigned only in setupAdapter, from the pull-to-refresh view, so anything that uses it needs
     * setupAdapter to have run first.
     */
    RecyclerView recyclerView;
    private PullToRefreshRecyclerView refreshView;
    private GoodsAdapter goodsAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private GridLayoutManager gridLayoutManager;

    private EndlessRecyclerOnScrollListener scrollListener = new SortResultScrollListener(this);

    private View.OnClickListener retryListener = new SortResultRetryListener(this);

    /**
     * Created along with the activity on the main thread, so its messages are handled on the main
     * thread's looper.
     */
    SortWidgetResultActivity.ResultHandler resultHandler = new SortWidgetResultActivity.ResultHandler(this);

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_widget_result);
        initListeners();
        showLoading();
        // hideLoading reads the extras and starts the first-page request before restoreState
        // builds the adapter and attaches the scroll and refresh listeners.
        hideLoading();
        restoreState(savedInstanceState);
    }

    protected SortWidgetResultPresenter initPresenter() {
        return new SortWidgetResultPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleView = (TextView) findViewById(R.id.xhbToolBarTVTitle);
        searchButton = (TextView) findViewById(R.id.xhbToolBarTVText);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.swrGoodsPullRV);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this);
        titleView.setText("商品列表");
        searchButton.setText("搜索");
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        extras = this.getIntent().getExtras();
        // The screen must be started with extras holding CATEID and CATETYPE; if either is empty,
        // only a toast is shown and nothing is loaded.
        cateId = extras.getString("CATEID");
        cateType = extras.getString("CATETYPE");

        Logger.i(cateId);
        Logger.i(extras.getString("CATETYPE"));

        if (TextUtils.isEmpty(cateId)) {
            ToastUtil.showToast(activity, "----mCateId---");
        } else if (TextUtils.isEmpty(cateType)) {
            ToastUtil.showToast(activity, "----mCateType---");
        } else {
            // Any type other than SORT or WIDGET starts no request.
            if (cateType.equals("SORT")) {
                loadSortFirstPage();
            } else if (cateType.equals("WIDGET")) {
                loadWidgetFirstPage();
            }
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Placeholder items go in before the adapter is built, so the grid shows blank cells until
        // the first page reply replaces goodsList.
        fillPlaceholderData();
        setupAdapter();
        recyclerView.addOnScrollListener(scrollListener);
        setupRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xhbToolBarIVBack:
                this.finish();
                break;
            case R.id.xhbToolBarTVText:
                ToastUtil.showToast(this, "-----xhbToolBarTVText---" + searchButton);
                // The search label opens SearchActivity on top of this screen.
                this.startActivity(new Intent(SortWidgetResultActivity.this, SearchActivity.class));
                break;
            default:
                break;
        }
    }


    private void loadWidgetFirstPage() {
        pageIndex = 1;
        ((SortWidgetResultPresenter) presenter).loadWidgetGoods(SharedPreferencesUtil.getString(activity, "userId"), cateId, pageIndex + "");
    }

    /**
     * The page number is incremented before it is turned into text, so the first call after page 1
     * sends "2".
     */
    private void loadWidgetNextPage() {
        ((SortWidgetResultPresenter) presenter).loadWidgetGoods(SharedPreferencesUtil.getString(activity, "userId"), cateId, ++pageIndex + "");
    }


    final void loadSortFirstPage() {
        pageIndex = 1;
        ((SortWidgetResultPresenter) presenter).loadSortGoods(SharedPreferencesUtil.getString(activity, "userId"), cateId, pageIndex + "");
    }

    private void loadSortNextPage() {
        ((SortWidgetResultPresenter) presenter).loadSortGoods(SharedPreferencesUtil.getString(activity, "userId"), cateId, ++pageIndex + "");
    }

    private void setupAdapter() {
        // Each call builds a new GoodsAdapter wrapped in a header and footer adapter; showGoods
        // calls it again for each page-1 reply so the grid shows the new goodsList.
        recyclerView = refreshView.getRefreshableView();
        goodsAdapter = new GoodsAdapter(Cache.getContext());
        goodsAdapter.setGoodsList(goodsList);
        goodsAdapter.setItemClickListener(new SortResultItemClickListener(this));

        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(goodsAdapter);
        recyclerView.setAdapter(headerAdapter);

        gridLayoutManager = new GridLayoutManager(Cache.getContext(), 2);
        // The span lookup reads the wrapping adapter back from the RecyclerView, so it has to be
        // set after setAdapter above.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showGoods(GoodsEntity entity) {
        // pageIndex decides whether the reply replaces or extends the list: 1 replaces goodsList
        // and rebuilds the adapter, while 2 or more appends through the adapter and returns the
        // footer to Normal.
        if (pageIndex == 1) {
            goodsList = entity.getGoods();
            goodsCount = goodsList.size();
            setupAdapter();
        } else if (pageIndex > 1) {
            pageGoodsList = entity.getGoods();
            goodsCount = pageGoodsList.size();
            appendGoods(pageGoodsList);
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
        // Removing before adding keeps a single registration of the scroll listener, although
        // restoreState and every reply add it.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void showGoodsFailure(GoodsEntity entity) {
        Toast.makeText(activity, entity.getInfo(), Toast.LENGTH_SHORT).show();
        retryFailedPageLater();
    }

    @Override
    public void showMessage(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
        retryFailedPageLater();
    }

    /**
     * A next page that failed is asked for again by the next scroll.
     */
    private void retryFailedPageLater() {
        // A failed page 1 leaves pageIndex at 1; a failed page 3, for example, sets it back to 2,
        // so the next request asks for 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        }
    }

    private void setupRefresh() {
        refreshView.setOnRefreshListener(new SortResultRefreshListener(this));
    }

    private void refreshAdapter() {
        // Notifies the wrapping adapter set on the RecyclerView rather than goodsAdapter.
        headerAdapter.notifyDataSetChanged();
    }

    private void appendGoods(List<GoodsEntity.GoodsBean> list) {
        goodsAdapter.addGoods(list);
    }


    /**
     * 加载更多
     */
    final void loadMore() {
        // No request is made here: the thread posts to resultHandler after a one-second wait, and
        // the handler calls the next-page loader.
        new SortResultLoadThread(this).start();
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


    private void fillPlaceholderData() {
        // The same item object is added three times, each with blank text fields.
        GoodsEntity.GoodsBean item = new GoodsEntity.GoodsBean();
        item.setGoodsDatas("  ", "  ", "  ", "  ");

        goodsList.add(item);
        goodsList.add(item);
        goodsList.add(item);
    }

    /**
     * doInBackground sleeps on a worker thread and onPostExecute runs on the main thread, which is
     * where onRefreshComplete has to be called.
     */
    class RefreshTask extends AsyncTask<String, Void, String[]> {

        @Override
        protected String[] doInBackground(String... str) {
            return delayRefresh(str);
        }

        @Override
        protected void onPostExecute(String[] str) {
            completeRefresh(str);
        }


        protected String[] delayRefresh(String... str) {
            try {
                // An interrupted sleep just ends early, so the indicator is hidden sooner.
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }
            return null;
        }


        protected void completeRefresh(String[] str) {

            refreshView.onRefreshComplete();
        }

    }

    /**
     * 处理加载更多的结果和网络错误
     */
    class ResultHandler extends Handler {
        /**
         * Holds the activity weakly, so a queued message does not keep a closed activity reachable
         * through this reference.
         */
        private WeakReference<SortWidgetResultActivity> activityRef;

        ResultHandler(SortWidgetResultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 在它包含的外部类实例被回收之后，再接收到消息则不处理消息
            final SortWidgetResultActivity activity = activityRef.get();

            // Messages that arrive while the activity is finishing are dropped too, not only those
            // that arrive after it has been collected.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // Sent by SortResultLoadThread when there is no network; the footer then shows the
                // error state with retryListener as its click handler.
                case -3:    // 网络错误
                    RecyclerViewStateUtils.setFooterViewState(activity.activity, activity.recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, activity.retryListener);
                    break;
                case -2:
                    activity.refreshAdapter();
                    break;
                // Sent by SortResultLoadThread when the network is available; it asks for the next
                // page of the type read from the extras in hideLoading.
                case -1:
                    goodsAdapter.getItemCount();
                    Logger.d("------------", "-----1----------");
                    if (TextUtils.isEmpty(cateType)) {
                        ToastUtil.showToast(SortWidgetResultActivity.this.activity, "----mCateType---");
                    } else {
                        if (cateType.equals("SORT")) {
                            loadSortNextPage();
                        } else if (cateType.equals("WIDGET")) {
                            loadWidgetNextPage();
                        }
                    }
                    // The listener is registered again after the request, kept to a single
                    // registration by removing it first.
                    recyclerView.removeOnScrollListener(scrollListener);
                    recyclerView.addOnScrollListener(scrollListener);

                default:
                    break;

            }
        }
    }


}
