/*
 * Passes a sort child tap to the adapter's item listener as its bind-time position, and does
 * nothing when no listener is set.
 */
package app.ui.sort;

import android.view.View;

class SortChildClickListener implements View.OnClickListener {
    final SortChildAdapter adapter;
    final int position;

    SortChildClickListener(SortChildAdapter adapter, int position) {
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
