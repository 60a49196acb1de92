/*
 * Reports a pay-button click on an order awaiting payment to the adapter's action listener as the
 * order's position paired with code 12.
 */
package order;

import android.view.View;

class OrderPayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    OrderPayClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onIntPair(position, 12);
    }
}
