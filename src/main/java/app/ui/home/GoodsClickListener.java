/*
 * Passes a tap on a goods card to the adapter's item listener as the position captured at bind
 * time; that listener must be set first.
 */
package app.ui.home;

import android.view.View;

class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final int position;

    GoodsClickListener(GoodsAdapter adapter, int position) {
            this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onIntValue(position);
    }
}
