/*
 * Handles a click on a goods row inside one order. It shows a toast with the row index, logs the
 * goods URL, and starts the URL activity with that URL under the extra key "URLSTR". The order
 * position is fixed when the listener is built during binding, while the goods index comes from
 * the inner adapter's forwarder.
 */
package order;

import android.content.Intent;
import android.os.Bundle;

import app.base.IntValueListener;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * Opens a goods link; position picks the order and index picks the goods item within it.
 */
class OrderGoodsUrlClickListener extends IntValueListener {
    final OrderListAdapter adapter;
    final int position;

    OrderGoodsUrlClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onIntValue(int index) {
        super.onIntValue(index);
        ToastUtil.showToast(this.adapter.context, "~ItemOrderContentItemAdapter~" + index);

        Logger.i(this.adapter.orders.get(this.position).getGoods().get(index).getUrl());
        Intent intent = new Intent(BaseApplication.getAppContext(),
                CommonURLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("URLSTR", this.adapter.orders.get(this.position).getGoods().get(index).getUrl());
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent); // 启动
    }
}
