/*
 * A ScrollView that stops intercepting a gesture once the gesture has moved further sideways than
 * up and down. Horizontally scrolling children then keep the touch instead of losing it to
 * vertical scrolling.
 */
package com.quaralia.wssb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 横向滑动时不拦截触摸事件，交由子视图处理的ScrollView
 */
public class ScrollViewExtend extends ScrollView {
    // 累计的横向、纵向滑动距离及上次触摸坐标
    private float xDistance, yDistance, xLast, yLast;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();
                // Sums of absolute steps, not net offsets. Moves of (+10,+3) and then (-10,+3)
                // give x 20 and y 6, so the child keeps the gesture.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // Ties and mostly vertical moves fall through to ScrollView, which may take over.
                // Once it intercepts, the child gets a cancel, and this method is not called again
                // for that gesture.
                if (xDistance > yDistance) {
                    return false;
                }

        }
        return super.onInterceptTouchEvent(event);
    }
}
