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
    public void onIntValue(int intValue)
    {
        super.onIntValue(intValue);
        // Only shows a toast. intValue indexes sellerList, so an out-of-range position throws.
        ToastUtil.showToast(homeFragment.getContext(), "~ItemHomeSeller~" + intValue + "--" + homeFragment.sellerList.get(intValue).getsellerName());
    }
}
