/*
 * Forwards a click on one goods row to the owning adapter's item listener, passing that row's
 * bound position. Nothing happens when no listener is set.
 */
package order;

import android.view.View;

class GoodsItemClickForwarder implements View.OnClickListener {

    final GoodsListAdapter adapter;
    final int position;

    GoodsItemClickForwarder(GoodsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onIntValue(position);
        }
    }
}
