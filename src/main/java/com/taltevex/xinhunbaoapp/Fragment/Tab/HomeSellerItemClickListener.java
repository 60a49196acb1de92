/*
 * Reacts to a tap on a home seller item by showing a toast with its position and seller name, read
 * from the fragment's sellerList.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import app.base.IntValueListener;

import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

class HomeSellerItemClickListener extends IntValueListener
{
    final TabHomeFragment homeFragment;

    HomeSellerItemClickListener(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onIntValue(int position)
    {
        super.onIntValue(position);
        // Only shows a toast. position indexes sellerList, so an out-of-range position throws.
        ToastUtil.showToast(homeFragment.getContext(), "~ItemHomeSeller~" + position + "--" + homeFragment.sellerList.get(position).getsellerName());
    }
}
