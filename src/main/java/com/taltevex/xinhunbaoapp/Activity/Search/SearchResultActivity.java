/*
 * Shows the goods found for a keyword in a two-column, pull-to-refresh grid and pages through
 * them. The keyword comes from the starting Intent. loadFirstPage and loadNextPage ask the
 * presenter for a page, and showGoods either replaces the list with page 1 or appends later pages.
 * Scrolling to the end goes through LoadMoreScrollListener, which compares itemCount with
 * PAGE_SIZE, and ResultHandler handles messages that request the next page, refresh the adapter or
 * show a retry footer. A failed later page steps pageIndex back, so the same page is asked for
 * again.
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.Cache;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.orhanobut.logger.Logger;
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

import app.contract.sort.SearchResultContract;
import app.mvp.BasePresenter;
import app.presenter.sort.SearchResultPresenter;
import app.ui.home.GoodsAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * TODO--------------搜索结果--------------
 *
 */
public class SearchResultActivity extends BaseActivity implements SearchResultContract.SearchResultView {
        private ImageView backButton;

        private TextView searchText;
        private PullToRefreshRecyclerView refreshView;
        /**
         * Package-visible so the listener classes can read and change the footer state on it; it
         * is null until setupRecyclerView runs.
         */
        RecyclerView recyclerView;

        private HeaderAndFooterRecyclerViewAdapter headerAdapter;
        private GoodsAdapter goodsAdapter;
        private GridLayoutManager layoutManager;

        private Bundle intentExtras;

        private String keyword;

        /**
         * The size of a full page; only a reply of exactly this many items lets a later scroll
         * request another page.
         */
        static final int PAGE_SIZE = 10;
        /**
         * Holds the number of items in the last page received, not the total shown;
         * LoadMoreScrollListener compares it with PAGE_SIZE.
         */
        int itemCount = 0;

        /**
         * Page numbers start at 1 and are sent to the presenter as a string; showGoods reads this
         * value to choose between replacing and appending.
         */
        private int pageIndex = 1;

        ResultHandler resultHandler = new ResultHandler(this);

        /**
         * The list the adapter shows and GoodsClickListener indexes into; it starts with ten blank
         * placeholders, and the first reply replaces it.
         */
        List<GoodsEntity.GoodsBean> goods = new ArrayList<>();

        @Override
        protected BasePresenter createPresenter() {
                return initPresenter();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_search_result);
                // The order matters: initListeners finds the views that showLoading wires up,
                // hideLoading reads the keyword and requests page 1, and restoreState builds the
                // grid and its listeners.
                initListeners();
                showLoading();
                hideLoading();
                restoreState(savedInstanceState);
        }

        /**
         * loadFirstPage and loadNextPage cast presenter to SearchResultPresenter, so whatever this
         * returns must be of that type.
         */
        protected SearchResultPresenter initPresenter() {
                return new SearchResultPresenter();
        }

        @Override
        public void initListeners() {
                super.initListeners();

                backButton = (ImageView) findViewById(R.id.sToolBarIVBack);
                searchText = (TextView) findViewById(R.id.sToolBarTVSearch);
                refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ssrGoodsPullRV);

        }

        /**
         * The view is looked up again on every call rather than kept in a field.
         */
        private EditText getSearchEditText() {
                return (EditText) findViewById(R.id.sToolBarETSearch);
        }

        @Override
        public void showLoading() {
                super.showLoading();
                backButton.setOnClickListener(this);
                // With focus turned off, tapping the box does not open the keyboard; the click
                // goes to onClick, which opens SearchActivity.
                getSearchEditText().setFocusable(false);
                getSearchEditText().setOnClickListener(this);
                searchText.setOnClickListener(this);

        }

        @Override
        public void hideLoading() {
                super.hideLoading();
                //---------搜感受界面恢复-----------
                intentExtras = getIntent().getExtras();
                // The starting Intent must carry extras, or this call fails; the "word" entry
                // becomes the keyword sent with every page request.
                keyword = intentExtras.getString("word");
                getSearchEditText().setText(keyword);

                loadFirstPage();
        }

        @Override
        public void restoreState(Bundle savedInstanceState) {
                super.restoreState(savedInstanceState);
                // The placeholders go in before setupRecyclerView, so the grid shows ten blank
                // cells until the first reply arrives.
                fillPlaceholders();
                setupRecyclerView();
                recyclerView.addOnScrollListener(scrollListener);
                setupRefresh();
        }

        @Override
        public void onClick(View v) {
                super.onClick(v);
                // The search box and the search text both open SearchActivity, while the back
                // arrow closes this screen.
                switch(v.getId()){
                        // TODO--搜索界面
                        case R.id.sToolBarETSearch:
                                ToastUtil.showToast(this,"-----hToolBarETSearch---" + R.id.sToolBarETSearch);
                                startActivity(new Intent(this, SearchActivity.class));
                                break;
                        // TODO--返回上一界面
                        case R.id.sToolBarIVBack:
                                this.finish();
                                break;
                        case R.id.sToolBarTVSearch:
                                ToastUtil.showToast(this,"-----hToolBarTVSearch---" + searchText);
                                startActivity(new Intent(this, SearchActivity.class));
                                break;

                        default:
                                break;
                }
        }

        final void loadFirstPage() {
                // Resetting to 1 makes showGoods treat the reply as a fresh list.
                pageIndex = 1;
                ((SearchResultPresenter) presenter).searchGoods(SharedPreferencesUtil.getString(activity, "userId"), keyword, "" + pageIndex);
        }

        private void loadNextPage() {
                // The index is raised before the request; if the request fails,
                // retryFailedPageLater lowers it again.
                pageIndex++;
                ((SearchResultPresenter) presenter).searchGoods(SharedPreferencesUtil.getString(activity, "userId"), keyword, "" + pageIndex);
        }

        private void setupRecyclerView() {
                recyclerView = refreshView.getRefreshableView();

                // Each call builds a new GoodsAdapter and wrapper adapter, so references to older
                // adapters stop tracking what is shown.
                goodsAdapter = new GoodsAdapter(Cache.getContext());

                goodsAdapter.setGoodsList(goods);
                goodsAdapter.setItemClickListener(new GoodsClickListener(this));
                
                headerAdapter = new HeaderAndFooterRecyclerViewAdapter(goodsAdapter);

                recyclerView.setAdapter(headerAdapter);
                
                layoutManager = new GridLayoutManager(Cache.getContext(), 2);
                // The span-size lookup gets the wrapper adapter and the span count, 2, so it can
                // give header and footer positions their own span sizes.
                layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));

                recyclerView.setLayoutManager(layoutManager);
                // While a refresh is running the grid cannot be scrolled, so no load-more starts
                // during a pull-down.
                refreshView.setScrollingWhileRefreshingEnabled(false);
        }

        @Override
        public void showGoods(GoodsEntity entity) {
                // For page 1 the new list replaces goods, placeholders included, and the adapters
                // are rebuilt around it.
                if (pageIndex == 1) {
                        this.goods = entity.getGoods();
                        itemCount = this.goods.size();
                        setupRecyclerView();
                } else if (pageIndex > 1) {
                        // Later pages go to the existing adapter through addGoods, and the footer
                        // returns to Normal so the next scroll can load again.
                        newGoods = entity.getGoods();
                        itemCount = newGoods.size();
                        appendGoods(newGoods);
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                }
                // Removing the listener before adding it keeps it registered only once, however
                // many pages arrive.
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
        }

        @Override
        public void showGoodsMessage(GoodsEntity entity) {
                Toast.makeText(activity, entity.getInfo(), Toast.LENGTH_SHORT).show();
                // Both failure callbacks show the message and then step back the page index.
                retryFailedPageLater();
        }

        @Override
        public void showMessage(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                retryFailedPageLater();
        }

        /**
         * A next page that failed is asked for again by the next scroll.
         */
        private void retryFailedPageLater() {
                // Only later pages are stepped back: if page 3 fails, pageIndex goes from 3 to 2,
                // and the next scroll asks for page 3 again. A failure on page 1 leaves the index
                // at 1.
                if (pageIndex > 1) {
                        pageIndex--;
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                }
        }

        /**
         * Waits about two seconds on a background thread, then ends the pull-to-refresh animation
         * on the main thread; the result it passes along is always null.
         */
        class FetchTask extends AsyncTask<String, Void, String[]> {

                @Override
                protected String[] doInBackground(String... params) {
                        return fetchData(params);
                }

                @Override
                protected void onPostExecute(String[] strings) {
                        finishRefresh(strings);
                }

                protected String[] fetchData(String... params) {
                        try {
                                // An interrupted sleep just ends the wait early; the refresh still
                                // completes.
                                Thread.sleep(2000);
                        } catch (InterruptedException e) {
                        }
                return null;
        }

                protected void finishRefresh(String[] strings) {
                        refreshView.onRefreshComplete();
                }
        }

        private void setupRefresh() {
                refreshView.setOnRefreshListener(new PullRefreshListener(this));
        }

        private void refreshAdapter() {
                headerAdapter.notifyDataSetChanged();
        }

        /**
         * Holds the activity through a WeakReference and handles a message only while that
         * activity still exists and is not finishing.
         */
        class ResultHandler extends Handler {
                private WeakReference<SearchResultActivity> activityRef;

                ResultHandler(SearchResultActivity activity) {
                        activityRef = new WeakReference<SearchResultActivity>(activity);
                }

                @Override
                public void handleMessage(Message msg) {
                        SearchResultActivity activity = activityRef.get();
                        if (activity != null && !activity.isFinishing()) {
                                switch (msg.what) {
                                // Shows the network-error footer, wired to footerRetryListener so
                                // a tap retries the load.
                                case -3:
                                        RecyclerViewStateUtils.setFooterViewState(activity.activity, activity.recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, activity.footerRetryListener);
                                        break;
                                case -2:
                                        activity.refreshAdapter();
                                        break;
                                // Requests the next page through the enclosing activity's
                                // loadNextPage, which raises pageIndex first.
                                case -1:
                                        goodsAdapter.getItemCount();
                                        Logger.d("------------", "-----1----------");
                                        loadNextPage();
                                        break;
                                }
                        }
                }
        }

        private void appendGoods(List<GoodsEntity.GoodsBean> goods) {
                goodsAdapter.addGoods(goods);
        }

        /**
         * Each call starts a new LoadMoreThread; the scroll listener and the retry button call
         * this only after setting the footer to Loading.
         */
        final void startLoadMore() {
                new LoadMoreThread(this).start();
        }

        /**
         * Holds the most recent appended page, which is kept only to work out itemCount.
         */
        private List<GoodsEntity.GoodsBean> newGoods = new ArrayList<>();

        /**
         * Created along with the activity, so it is ready by the time restoreState attaches it to
         * the grid.
         */
        private EndlessRecyclerOnScrollListener scrollListener = new LoadMoreScrollListener(this);
        private View.OnClickListener footerRetryListener = new FooterRetryClickListener(this);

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

        /**
         * Adds ten references to one item whose fields are blank strings, matching PAGE_SIZE;
         * because they share one object, a change to one changes all ten.
         */
        private void fillPlaceholders() {
                GoodsEntity.GoodsBean item = new GoodsEntity.GoodsBean();
                item.setGoodsDatas("  ", "  ", "  ", "  ");

                goods.add(item);
                goods.add(item);
                goods.add(item);
                goods.add(item);
                goods.add(item);
                goods.add(item);
                goods.add(item);
                goods.add(item);
                goods.add(item);
                goods.add(item);
        }
}
