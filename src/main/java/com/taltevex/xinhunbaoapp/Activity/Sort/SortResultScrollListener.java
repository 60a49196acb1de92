/*
 * Runs when the goods grid in SortWidgetResultActivity is scrolled to its end and decides whether
 * another page is requested. A footer already in Loading means a request is in flight, so nothing
 * is done. Otherwise a full last page means more goods may exist.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.view.View;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.EndlessRecyclerOnScrollListener;

/**
 * {@link SortWidgetResultActivity}中滚动加载更多
 */

class SortResultScrollListener extends EndlessRecyclerOnScrollListener {

    final SortWidgetResultActivity activity;

    SortResultScrollListener(SortWidgetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(activity.recyclerView);
        if (state == LoadingFooter.State.Loading) {
            return;
        }
        // goodsCount holds the size of the latest page. A value of 10 sets the Loading footer and
        // calls loadMore, while 7 or 0 marks the list as ended with TheEnd.
        if (activity.goodsCount != 0 && activity.goodsCount == SortWidgetResultActivity.PAGE_SIZE) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), activity.recyclerView, SortWidgetResultActivity.PAGE_SIZE, LoadingFooter.State.Loading, null);
            activity.loadMore();
        } else {
            // the end
            RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), activity.recyclerView, SortWidgetResultActivity.PAGE_SIZE, LoadingFooter.State.TheEnd, null);
        }
    }
}
