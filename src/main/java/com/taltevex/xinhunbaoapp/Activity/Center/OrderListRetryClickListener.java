/*
 * Click handler that retries paging: it puts the list footer back into the Loading state and asks
 * the activity to load the next page.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.view.View;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;

class OrderListRetryClickListener implements View.OnClickListener{
    final CenterOrderListActivity orderActivity;
    OrderListRetryClickListener(CenterOrderListActivity orderActivity){
        this.orderActivity = orderActivity;
    }
    @Override
    public void onClick(View v) {
        // Setting Loading first also makes OrderListLoadMoreListener skip scroll-triggered loads
        // until the state changes.
        RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), orderActivity.recyclerView, CenterOrderListActivity.PAGE_SIZE, LoadingFooter.State.Loading, null);
        orderActivity.startLoadMore();
    }
}
