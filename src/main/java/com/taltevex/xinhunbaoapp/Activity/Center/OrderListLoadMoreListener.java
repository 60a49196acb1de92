/*
 * Scroll-to-end handler for the order list that decides whether to fetch another page. It uses the
 * footer state of orderActivity.recyclerView as a guard and compares totalCount with PAGE_SIZE as
 * the has-more test.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.view.View;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.EndlessRecyclerOnScrollListener;

class OrderListLoadMoreListener extends EndlessRecyclerOnScrollListener {
    final CenterOrderListActivity orderActivity;
    OrderListLoadMoreListener(CenterOrderListActivity orderActivity){
        this.orderActivity = orderActivity;
    }
    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);

        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(orderActivity.recyclerView);
        // While a load is already running the footer is Loading, so repeated end-of-list scrolls
        // do not start a second request.
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        // A full last page means more may follow. For example, with a page size of 10, a count of
        // 10 loads more, while 7 or 0 shows the end footer.
        if (orderActivity.totalCount != 0 && orderActivity.totalCount == CenterOrderListActivity.PAGE_SIZE) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), orderActivity.recyclerView, CenterOrderListActivity.PAGE_SIZE, LoadingFooter.State.Loading, null);
            orderActivity.startLoadMore();
        } else {
            // the end
            RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), orderActivity.recyclerView, CenterOrderListActivity.PAGE_SIZE, LoadingFooter.State.TheEnd, null);
        }

    }
}
