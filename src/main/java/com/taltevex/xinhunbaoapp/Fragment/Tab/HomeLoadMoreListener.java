/*
 * Pages the home goods list when the user scrolls to its end. The footer state shared with the
 * fragment's RecyclerView decides what happens. A footer already in Loading means a request is
 * running, so the scroll is ignored. Otherwise the fragment's loadCount from the last response
 * decides between fetching another page and showing the end footer.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.view.View;

import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.EndlessRecyclerOnScrollListener;

class HomeLoadMoreListener extends EndlessRecyclerOnScrollListener
{
    final TabHomeFragment homeFragment;

    HomeLoadMoreListener(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLoadNextPage(View view)
    {
        super.onLoadNextPage(view);

        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(homeFragment.goodsRecycler);
        // This early return keeps repeated scroll callbacks from starting a second loadGoods while
        // a page is still in flight.
        if (state == LoadingFooter.State.Loading)
        {
            return;
        }

        // Another page is requested only when loadCount is exactly 10. Any other value, 0
        // included, shows the end footer.
        int loadCount = homeFragment.loadCount;
        // A full page (loadCount equal to PAGE_SIZE) suggests more data remains. For example, 7
        // items means the server ran out, so TheEnd is shown.
        if (loadCount != 0 && loadCount == TabHomeFragment.PAGE_SIZE)
        {
            RecyclerViewStateUtils.setFooterViewState(homeFragment.getContext(), homeFragment.goodsRecycler, TabHomeFragment.PAGE_SIZE, LoadingFooter.State.Loading, null);
            homeFragment.loadGoods();
        }
        else
        {
            //the end
            RecyclerViewStateUtils.setFooterViewState(homeFragment.getContext(), homeFragment.goodsRecycler, TabHomeFragment.PAGE_SIZE, LoadingFooter.State.TheEnd, null);
        }
    }
}
