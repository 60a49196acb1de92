/*
 * Reports a delete-button click on a closed order to the adapter's action listener as the order's
 * position paired with code 11.
 */
package order;

import android.view.View;

class OrderCloseClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    OrderCloseClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onIntPair(this.position, 11);
    }
}
