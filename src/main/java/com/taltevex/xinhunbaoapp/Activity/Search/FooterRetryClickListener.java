/*
 * Puts the list footer back into its loading state and asks SearchResultActivity for more results
 * when the footer's retry button is tapped; ResultHandler attaches it when it shows the
 * network-error footer.
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import android.view.View;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;

/**
 * TODO - 重试按钮
 */
class FooterRetryClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    FooterRetryClickListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(View v) {
                // The footer goes to Loading before the request starts, so a scroll that happens
                // meanwhile sees Loading and does not start a second request.
                RecyclerViewStateUtils.setFooterViewState(Cache.getContext(), activity.recyclerView, SearchResultActivity.PAGE_SIZE, LoadingFooter.State.Loading, null);
                activity.startLoadMore();
        }
}
