package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.support.v7.widget.RecyclerView;

import com.activeandroid.Cache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * {@link SortWidgetResultActivity}中下拉刷新事件
 */

class SortResultRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final SortWidgetResultActivity activity;

    SortResultRefreshListener(SortWidgetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The task only hides the pull indicator after two seconds. The reload is the
        // hideLoading call below, which loads page 1 of the screen's own kind.
        activity.new RefreshTask().execute();
        ToastUtil.showToast(Cache.getContext(), "RecyclerViewDown-PullDown~");
        activity.hideLoading();
    }

}
