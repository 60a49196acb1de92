/*
 * Hands a category tile tap to the adapter's item listener as the bind-time position; that
 * listener must be set first.
 */
package app.ui.home;

import android.view.View;

class WidgetClickListener implements View.OnClickListener {
    final WidgetAdapter adapter;
    final int position;

    WidgetClickListener(WidgetAdapter adapter, int position) {
            this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onIntValue(position);
    }
}
