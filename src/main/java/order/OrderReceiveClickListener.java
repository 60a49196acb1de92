/*
 * Reports a receive-button click on an order awaiting receipt to the adapter's action listener as
 * the order's position paired with code 14.
 */
package order;

import android.view.View;

class OrderReceiveClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    OrderReceiveClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onIntPair(position, 14);
    }
}
