/*
 * Sets and reads the state of the LoadingFooter at the end of a list whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter; for any other adapter the setters do nothing and the reader
 * answers Normal. Both setters go through showState, which reuses the adapter's first footer when
 * that footer is a LoadingFooter and otherwise creates one and appends it, so repeated calls keep
 * a single footer. The longer setter also attaches the retry listener in the error state and
 * scrolls to the last row.
 */
package com.taltevex.xinhunbaoapp.Widget.Load;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderAndFooterRecyclerViewAdapter;

/**
 * 设置/读取列表底部 LoadingFooter 的状态（列表的 Adapter 须为 HeaderAndFooterRecyclerViewAdapter）
 */
public class RecyclerViewStateUtils {

    /**
     * 设置底部状态；还没有底部时新建一个加到列表末尾
     *
     * @param context       用来新建底部的 Context
     * @param pageSize      调用方的每页条数
     * @param errorListener 网络错误时点击底部的重试监听
     */
    public static void setFooterViewState(Context context, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter == null) {
            return;
        }
        // After this call a footer always exists, so getItemCount() - 1 below is the position of
        // the last footer.
        LoadingFooter footer = showState(context, adapter, state);
        if (state == LoadingFooter.State.NetWorkError) {
            // Only the error state gets the listener; for the other states setState has already
            // removed any listener.
            footer.setOnClickListener(errorListener);
        }
        // Brings the footer into view. For example, with 2 headers, 10 items and the footer, this
        // scrolls to position 12.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 设置底部状态（无重试监听）
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter != null) {
            // A new footer here takes the list's own context.
            showState(recyclerView.getContext(), adapter, state);
        }
    }

    /**
     * 底部当前状态；没有底部时为 Normal
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        LoadingFooter footer = adapter == null ? null : getFooter(adapter);
        // A list without the wrapping adapter and one without a LoadingFooter both read as Normal,
        // which is the same as a footer that shows nothing.
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    private static HeaderAndFooterRecyclerViewAdapter getAdapter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter ? (HeaderAndFooterRecyclerViewAdapter) adapter : null;
    }

    /**
     * 把状态设到列表的底部上；还没有底部时新建一个加到列表末尾
     */
    private static LoadingFooter showState(Context context, HeaderAndFooterRecyclerViewAdapter adapter, LoadingFooter.State state) {
        LoadingFooter footer = getFooter(adapter);
        if (footer == null) {
            footer = new LoadingFooter(context);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        return footer;
    }

    private static LoadingFooter getFooter(HeaderAndFooterRecyclerViewAdapter adapter) {
        // Only the adapter's first footer is checked.
        View footer = adapter.getFooterView();
        return footer instanceof LoadingFooter ? (LoadingFooter) footer : null;
    }
}
