/*
 * ScrollView that takes a touch gesture away from its children once the finger moves vertically
 * more than the system touch slop from where it went down. It can also turn off the automatic
 * scroll that brings a requested child rectangle into view.
 */
package com.rallarex.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public final class MyNestingScrollview extends ScrollView {
    public int lastTouchY;

    public int touchSlop;

    public boolean autoScroll = true;

    public MyNestingScrollview(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        // The platform's scaled distance, in pixels, that a move must exceed before it counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setAutoScroll(final boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // The down position is the reference for later moves.
        if (action != MotionEvent.ACTION_DOWN) {
            // Take over the gesture once the vertical move exceeds the touch slop
            if (action == MotionEvent.ACTION_MOVE) {
                final int rawY = (int) motionEvent.getRawY();
                // Example: with a slop of 16 and a down at rawY 500, a move to 510 stays with the
                // children, while a move to 520 is intercepted. Upward moves are measured the same
                // way through abs.
                if (Math.abs(rawY - lastTouchY) > touchSlop) {
                    return true;
                }
            }
        } else {
            motionEvent.getRawX();
            lastTouchY = (int) motionEvent.getRawY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(final Rect rect) {
        // Returning 0 when autoScroll is false stops ScrollView from scrolling to a focused or
        // requested child rectangle.
        return autoScroll ? super.computeScrollDeltaToGetChildRectOnScreen(rect) : 0;
    }
}
