/*
 * Reports a close-button click on an order awaiting payment to the adapter's action listener as
 * the order's position paired with code 13.
 */
package order;

import android.view.View;

class OrderCloseButtonClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    OrderCloseButtonClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onIntPair(this.position, 13);
    }
}
