/*
 * Handles a tap on a goods cell of SortWidgetResultActivity. It reads the item at the tapped
 * position from the activity's goodsList, shows a toast with the position and the goods name, and
 * opens CommonURLActivity with the item's URL under the key URLSTR.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.os.Bundle;

import app.base.IntValueListener;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * {@link SortWidgetResultActivity}中商品单击事件
 */

class SortResultItemClickListener extends IntValueListener {
    final SortWidgetResultActivity activity;

    SortResultItemClickListener(SortWidgetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntValue(int position) {
        super.onIntValue(position);
        ToastUtil.showToast(Cache.getContext(),"~ItemResult~" + position + "--" + activity.goodsList.get(position).getGoods_name());
        Bundle bundle = new Bundle();
        bundle.putString("URLSTR", activity.goodsList.get(position).getUrl());
        activity.startActivityForResultWithExtras(activity.activity, CommonURLActivity.class, bundle);
    }
}
