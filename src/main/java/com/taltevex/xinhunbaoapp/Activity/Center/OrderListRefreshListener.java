/*
 * Pull-to-refresh handler for the order list: it starts a new RefreshTask bound to the activity,
 * shows a toast, then calls hideLoading.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.support.v7.widget.RecyclerView;

import com.activeandroid.Cache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

class OrderListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<RecyclerView> {


    final CenterOrderListActivity orderActivity;
    OrderListRefreshListener(CenterOrderListActivity orderActivity){
        this.orderActivity = orderActivity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // RefreshTask is an inner class of CenterOrderListActivity, so it is created through the
        // activity instance, and each pull makes a fresh task.
        orderActivity.new RefreshTask().execute();
        ToastUtil.showToast(Cache.getContext(),"RecyclerViewDown-PullDown~");
        orderActivity.hideLoading();
    }
}
