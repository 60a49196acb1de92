/*
 * Calls onLoadNextPage once each time the list's last item comes into view during scrolling, for
 * LinearLayoutManager and its subclasses such as GridLayoutManager. atEnd keeps the answer from
 * the previous scroll event, so the call fires only on the change from not at the end to at the
 * end.
 */
package com.taltevex.xinhunbaoapp.Widget.RecyclerView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表滚动监听：最后一项出现在屏幕上时调用 onLoadNextPage（每次到底只调用一次）
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean atEnd = false;   // 上次滚动时最后一项是否已可见

    public EndlessRecyclerOnScrollListener() {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // The larger of the two positions is used; either one is -1 when no item qualifies.
        int lastVisible = Math.max(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition(), ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition());
        boolean wasAtEnd = atEnd;
        // An empty list never counts as at the end. For example, with 11 items a last visible
        // position of 10 sets atEnd; a further scroll still at 10 keeps atEnd true and calls
        // nothing until the list first scrolls away from the end.
        atEnd = itemCount > 0 && lastVisible >= itemCount - 1;
        if (atEnd && !wasAtEnd) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * 到达列表底部，子类在这里加载下一页
     */
    public void onLoadNextPage(View view) {
    }
}
