/*
 * Handles pull-to-refresh on the Mine tab's ScrollView: it starts the fragment's RefreshTask,
 * shows a toast and asks the fragment to reload its data.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

class MineRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final TabMineFragment mineFragment;

    MineRefreshListener(TabMineFragment mineFragment)
    {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase)
    {
        // One pull both starts RefreshTask and calls reloadData.
        mineFragment.new RefreshTask().execute();
        ToastUtil.showToast(mineFragment.getContext(), "ScrollViewDown-PullDown~");

        mineFragment.reloadData();
    }
}
