/*
 * Tells a grid layout how many columns each position takes: the wrapping adapter's headers and
 * footers take spanCount, so they fill a whole row, and inner items take one column.
 */
package com.taltevex.xinhunbaoapp.Widget.RecyclerView;

import android.support.v7.widget.GridLayoutManager;

/**
 * 网格列表中头部和底部占满整行，其余每项占一格
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, with spanCount 2, 1 header and 10 items, position 0 spans 2, positions 1 to
        // 10 span 1 each, and position 11 spans 2.
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanCount : 1;
    }
}
