/*
 * Retries a failed page load of the home goods list when the footer is tapped: it puts the footer
 * back into the Loading state and asks the fragment to fetch goods again.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.view.View;

import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;

class HomeFooterRetryListener implements View.OnClickListener
{
    final TabHomeFragment homeFragment;

    HomeFooterRetryListener(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v)
    {
        // Loading is set before the request so that HomeLoadMoreListener ignores scroll events
        // while this retry is in flight.
        RecyclerViewStateUtils.setFooterViewState(homeFragment.getContext(), homeFragment.goodsRecycler, TabHomeFragment.PAGE_SIZE, LoadingFooter.State.Loading, null);
        homeFragment.loadGoods();
    }
}
