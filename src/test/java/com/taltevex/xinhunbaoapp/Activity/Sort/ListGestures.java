package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import com.taltevex.xinhunbaoapp.TestHelp;

/**
 * A user's gestures on the paged goods lists (Sort and Search screens).
 */
public final class ListGestures {

    private ListGestures() {
    }

    /** Scrolls the list to its top and then down until its last row shows. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        TestHelp.await(() -> !list.isLayoutRequested());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestHelp.await(() -> !list.isLayoutRequested());
    }

    /** A finger pulling the view down from its top (a list is scrolled to its top first) and letting go. */
    public static void pullDown(View view) {
        if (view instanceof PullToRefreshRecyclerView) {
            RecyclerView list = ((PullToRefreshRecyclerView) view).getRefreshableView();
            list.scrollToPosition(0);
            TestHelp.await(() -> !list.isLayoutRequested());
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
    }
}
