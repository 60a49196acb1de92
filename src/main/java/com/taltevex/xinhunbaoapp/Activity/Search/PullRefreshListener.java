/*
 * Handles a pull-down on the results grid. It starts FetchTask, which hides the refresh indicator
 * after about two seconds, and asks the presenter again for the first page of results.
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import android.support.v7.widget.RecyclerView;

import com.activeandroid.Cache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * TODO-搜索下拉刷新
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final SearchResultActivity activity;

    PullRefreshListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                activity.new FetchTask().execute();
                ToastUtil.showToast(Cache.getContext(), "RecyclerViewDown-PullDown~");
                // loadFirstPage resets pageIndex to 1, so the reply replaces the whole list rather
                // than appending to it.
                activity.loadFirstPage();
        }
}
