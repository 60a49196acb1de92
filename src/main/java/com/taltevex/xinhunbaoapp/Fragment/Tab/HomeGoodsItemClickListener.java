/*
 * Opens the tapped home goods item in CommonURLActivity, passing the item's URL from the
 * fragment's goodsList.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Intent;
import android.os.Bundle;

import app.base.IntValueListener;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

class HomeGoodsItemClickListener extends IntValueListener
{
    final TabHomeFragment homeFragment;

    HomeGoodsItemClickListener(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onIntValue(int position)
    {
        super.onIntValue(position);
        // position indexes goodsList, so an out-of-range position throws.
        ToastUtil.showToast(homeFragment.getContext(), "~ItemGoods~" + position + "--" + homeFragment.goodsList.get(position).getGoods_name());

        // The URL travels under the key URLSTR, the same key ShopWebViewClient uses when it opens
        // CommonURLActivity.
        Bundle bundle = new Bundle();
        bundle.putString("URLSTR", homeFragment.goodsList.get(position).getUrl());
        homeFragment.startActivity((new Intent(homeFragment.getContext(), CommonURLActivity.class)).putExtras(bundle));
    }
}
