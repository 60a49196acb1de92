/*
 * Dispatches order-row actions from the order list. onIntPair receives a row position and an
 * action code, shows a toast naming the code and position, and for codes 11 to 14 acts on the
 * order at that position in CenterOrderListActivity.orders. Delete, cancel and confirm-receipt go
 * to the activity's OrderListPresenter with the userId from SharedPreferences and the order's id,
 * while pay opens CommonURLActivity on the order's pay URL. Code 10 only shows a toast, and codes
 * outside 10 to 14 do nothing after the base call.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.os.Bundle;

import app.base.IntPairListener;

import app.presenter.OrderListPresenter;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

class OrderItemActionListener extends IntPairListener {

    final CenterOrderListActivity orderActivity;
    OrderItemActionListener(CenterOrderListActivity orderActivity){
        this.orderActivity = orderActivity;
    }

    @Override
    public void onIntPair(int position, int action) {
        // For codes 11 to 14, position must be a valid index into orders, since each of those
        // branches calls orders.get(position).
        super.onIntPair(position, action);
        if (action == 10) {
            ToastUtil.showToast(orderActivity.activity,"~mItemOrderContentAdapter~-----ORDER_SELLER--"+ position);
        } else if (action == 11) {
            ToastUtil.showToast(orderActivity.activity,"~mItemOrderContentAdapter~-----ORDER_STATE_DELETE--"+ position);
            ((OrderListPresenter) orderActivity.presenter).deleteOrder(SharedPreferencesUtil.getString(orderActivity.activity, "userId"), orderActivity.orders.get(position).getOrder_id());
        } else if (action == 12) {
            ToastUtil.showToast(orderActivity.activity,"~mItemOrderContentAdapter~-----ORDER_STATE_PAY--"+ position );
            Bundle bundle = new Bundle();
            // The pay address travels under the key "URLSTR", the same key RegisterActivity uses
            // when opening CommonURLActivity.
            bundle.putString("URLSTR", orderActivity.orders.get(position).getPay_url());
            orderActivity.startActivityForResultWithExtras(orderActivity.activity, CommonURLActivity.class, bundle);
        } else if (action == 13){
            ToastUtil.showToast(orderActivity.activity,"~mItemOrderContentAdapter~-----ORDER_STATE_CLOSE--"+ position);
            ((OrderListPresenter) orderActivity.presenter).cancelOrder(SharedPreferencesUtil.getString(orderActivity.activity, "userId"), orderActivity.orders.get(position).getOrder_id());
        } else if (action == 14) {
            ToastUtil.showToast(orderActivity.activity,"~mItemOrderContentAdapter~-----ORDER_STATE_GET--"+ position);
            ((OrderListPresenter) orderActivity.presenter).confirmReceipt(SharedPreferencesUtil.getString(orderActivity.activity, "userId"), orderActivity.orders.get(position).getOrder_id());
        }
    }
}
