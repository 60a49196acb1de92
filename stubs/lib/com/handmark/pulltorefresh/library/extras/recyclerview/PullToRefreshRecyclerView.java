// Stand-in for the PullToRefreshRecyclerView that pull-to-refresh forks add to the library: the
// served pulltorefresh 2.1.1 has none; written from this app's calls on top of its PullToRefreshBase.
package com.handmark.pulltorefresh.library.extras.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

/**
 * A vertical pull-to-refresh around a RecyclerView: a pull starts when the list shows its first
 * item at the top (or is empty).
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // its own id, so findViewById with the layout's id finds this wrapper, not the list
        recyclerView.setId(R.id.ptr_recyclerview);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView list = getRefreshableView();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getChildAdapterPosition(first) == 0 && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;                                                 // no list in the app pulls from its end
    }
}
