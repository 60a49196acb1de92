/*
 * Wraps an inner adapter so that positions run through the headers first, then the inner items,
 * then the footers. Every method maps a wrapper position to one of these three ranges using the
 * header count and the inner count. Header and footer view types are offsets from two negative
 * bases, which onCreateViewHolder maps back to the stored views, while inner view types pass
 * through unchanged. Inner change events are shifted by the header count and sent again, so the
 * list stays in step with the inner adapter.
 */
package com.taltevex.xinhunbaoapp.Widget.RecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个 Adapter，在它的数据前加头部View、后加底部View；内部 Adapter 的数据变化会转发出来
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from MIN_VALUE and footer types from MIN_VALUE/2, so the two ranges
     * stay apart; the inner adapter's view types must not fall inside either range.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;           // 头部类型起点
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;       // 底部类型起点

    /**
     * The wrapper delegates view type lookups, holder creation and binding for all of its middle
     * rows to this adapter.
     */
    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Forwards inner changes with positions moved past the headers. For example, with 2
        // headers an insert at inner position 0 is sent as wrapper position 2.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is not shifted and sent again as a move; the whole list is refreshed
                // instead.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // The new header is the last header, at position size - 1, and every inner item and footer
        // moves down by one.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        // The footer is added to the list first, so getItemCount() - 1 is the new footer's
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    /**
     * 第一个底部View，没有时为 null
     */
    public View getFooterView() {
        // Only the first footer can be reached from outside; RecyclerViewStateUtils looks for its
        // LoadingFooter here.
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    public boolean isHeader(int position) {
        return position < headerViews.size();
    }

    public boolean isFooter(int position) {
        // For example, with 1 header and 10 items, positions 11 and up are footers.
        return position >= headerViews.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Header 0 gets MIN_VALUE, header 1 gets MIN_VALUE + 1, and so on.
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // With 1 header and 10 items, the first footer, at position 11, gets MIN_VALUE/2 + 0.
            return TYPE_FOOTER + position - headerViews.size() - innerAdapter.getItemCount();
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type minus its base is the index into the stored header list; types outside both
        // ranges go to the inner adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views arrive already filled, so only inner rows are bound, at the
        // wrapper position minus the header count.
        if (!isHeader(position) && !isFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    /**
     * 头部/底部View的Holder，占满整行
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
            // A view can have only one parent, so it is taken out of any parent before the
            // RecyclerView adds it as a row.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // MATCH_PARENT width makes the header or footer fill the row.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
