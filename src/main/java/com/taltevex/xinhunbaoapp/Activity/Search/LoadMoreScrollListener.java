/*
 * Decides what happens when the search results list is scrolled to its end. It either marks the
 * footer as the end of the list or starts loading the next page. The choice rests on the size of
 * the last page received, itemCount, and on the footer's current state.
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import android.view.View;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.EndlessRecyclerOnScrollListener;

/**
 * TODO-搜索界面加载更多
 */
class LoadMoreScrollListener extends EndlessRecyclerOnScrollListener {

    final SearchResultActivity activity;

    LoadMoreScrollListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // If a request is already running, the footer is in Loading, so this returns and
                // no second request starts.
                if (RecyclerViewStateUtils.getFooterViewState(activity.recyclerView) == LoadingFooter.State.Loading) {
                        return;
                }

                // A page shorter than PAGE_SIZE means no more pages follow: a reply of 7 items
                // gives 7 != 10, so the footer shows TheEnd. Before any reply arrives, itemCount
                // is still 0, so the footer also shows TheEnd.
                if (activity.itemCount == 0 || activity.itemCount != SearchResultActivity.PAGE_SIZE) {
                        // 隐藏加载更多内容，显示没有更多
                        RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), activity.recyclerView, SearchResultActivity.PAGE_SIZE, LoadingFooter.State.TheEnd, null);

                } else {
                        // loading more
                        RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), activity.recyclerView, SearchResultActivity.PAGE_SIZE, LoadingFooter.State.Loading, null);

                        activity.startLoadMore();
                }
        }
}
