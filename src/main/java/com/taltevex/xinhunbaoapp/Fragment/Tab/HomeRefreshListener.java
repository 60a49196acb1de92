/*
 * Handles pull-to-refresh on the home RecyclerView. It starts the fragment's RefreshTask and
 * re-requests the banner and widget data, activities and goods through the fragment's load
 * methods.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>
{
    final TabHomeFragment homeFragment;

    HomeRefreshListener(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }


    /**
     * One pull starts RefreshTask and reloads banners and widgets, activities and goods.
     */
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView)
    {
        // 刷新
        homeFragment.new RefreshTask().execute();
        ToastUtil.showToast(homeFragment.getContext(), "RecyclerViewDown-PullDown~");

        //数据加载
        homeFragment.loadLoopWidgets();
        homeFragment.loadActive();
        // This is the same loadGoods call that the footer retry and load-more listeners use, so
        // all three paths share one fetch routine.
        homeFragment.loadGoods();
    }
}
