/*
 * Hands each touch event to every child in turn instead of only the hit child, so overlapping
 * children all react to the same gesture. An exception from one child is printed and skipped, so
 * the rest still get the event.
 */
package com.taltevex.xinhunbaoapp.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class GuideLinkageLayout extends FrameLayout {

    public GuideLinkageLayout(Context context) {
        super(context);
    }

    public GuideLinkageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLinkageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 将触摸事件分发给所有子 View
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            try {
                child.dispatchTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true claims the whole gesture, so later move and up events keep reaching this
        // layout.
        return true;
    }
}
