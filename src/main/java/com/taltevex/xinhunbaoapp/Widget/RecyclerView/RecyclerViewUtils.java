/*
 * Adds a header view to a list only when its adapter is the header-and-footer wrapper and it has
 * no header yet, so repeated calls keep a single header.
 */
package com.taltevex.xinhunbaoapp.Widget.RecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表头部工具
 */
public class RecyclerViewUtils {

    /**
     * 给列表（Adapter 须为 HeaderAndFooterRecyclerViewAdapter）设置头部View；已有头部时不再添加
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With any other adapter, or when a header already exists, the call does nothing, and the
        // new view does not replace the old one.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount() == 0) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).addHeaderView(view);
        }
    }
}
