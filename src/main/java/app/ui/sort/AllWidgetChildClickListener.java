/*
 * Turns a tap on a child grid item into a call to the adapter's item listener with the item's
 * bind-time position, doing nothing when no listener is set.
 */
package app.ui.sort;

import android.view.View;

class AllWidgetChildClickListener implements View.OnClickListener {
    final AllWidgetChildAdapter adapter;
    final int position;

    AllWidgetChildClickListener(AllWidgetChildAdapter adapter, int position) {
            this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onIntValue(position);
		}
    }
}
