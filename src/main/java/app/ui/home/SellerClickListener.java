/*
 * Passes a tap on a seller card to the adapter's item listener with the position captured at bind;
 * that listener must be set first.
 */
package app.ui.home;

import android.view.View;

class SellerClickListener implements View.OnClickListener {
    final SellerAdapter adapter;
    final int position;

    SellerClickListener(SellerAdapter adapter, int position) {
            this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onIntValue(position);
    }
}
