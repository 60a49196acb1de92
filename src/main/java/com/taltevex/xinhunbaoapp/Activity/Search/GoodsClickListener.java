package com.taltevex.xinhunbaoapp.Activity.Search;

import android.os.Bundle;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

import app.base.IntValueListener;

/**
 * TODOD - 商品点击监听
 */
class GoodsClickListener extends IntValueListener {

    final SearchResultActivity activity;

    GoodsClickListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

        /**
         * position indexes activity.goods, so it must stay below that list's current size. The item's
         * URL goes to CommonURLActivity under "URLSTR".
         */
        @Override
        public void onIntValue(int position) {
                super.onIntValue(position);
                ToastUtil.showToast(Cache.getContext(), "~ItemResult~" + position + "--" + activity.goods.get(position).getGoods_name());
                Bundle bundle = new Bundle();
                bundle.putString("URLSTR", activity.goods.get(position).getUrl());
                activity.startActivityForResultWithExtras(activity.activity, CommonURLActivity.class, bundle);
        }
}
