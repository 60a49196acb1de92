/*
 * Scrolls the paged goods lists of the tests to their last adapter position, so that their paging
 * footer starts its next load or shows its end.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.support.v7.widget.RecyclerView;

import com.taltevex.xinhunbaoapp.TestHelp;

/**
 * Scrolling the paged goods lists (Sort and Search screens) to their end.
 */
public final class ListGestures {

    private ListGestures() {
    }

    /** Scrolls the list to its top and then down until its last row shows. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        TestHelp.await(() -> !list.isLayoutRequested());
        // Jumping from the top makes every call a real scroll, so a second call reaches the end
        // afresh; the count includes the adapter's header and footer rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestHelp.await(() -> !list.isLayoutRequested());
    }
}
