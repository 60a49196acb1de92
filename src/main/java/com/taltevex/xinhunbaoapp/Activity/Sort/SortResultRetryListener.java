/*
 * Handles a tap on the network-error footer of SortWidgetResultActivity. It sets the footer back
 * to Loading and calls loadMore, which checks the network again and either fetches the next page
 * or shows the error footer once more.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.view.View;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;

/**
 * {@link SortWidgetResultActivity}中重试点击事件
 */

class SortResultRetryListener implements View.OnClickListener {

    final SortWidgetResultActivity activity;

    SortResultRetryListener(SortWidgetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), activity.recyclerView, SortWidgetResultActivity.PAGE_SIZE, LoadingFooter.State.Loading, null);
        activity.loadMore();
    }

}
