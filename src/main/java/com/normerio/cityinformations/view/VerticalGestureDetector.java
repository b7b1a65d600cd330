/*
 * FrameLayout that feeds every touch event to a GestureDetector before normal dispatch, so
 * vertical flings are detected while the children still get their events.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 识别上下滑动的容器：向上滑调用 up()，向下滑调用 down()，子控件照常收到点击。
 */
public class VerticalGestureDetector extends FrameLayout {

    public interface OnGesture {
        void up();

        void down();
    }

    private OnGesture onGesture;
    private final GestureDetector detector;

    public VerticalGestureDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly vertical flings count, which means |velocityY| must be greater than
                // |velocityX|. e1 can be null when the detector did not see the down event.
                if (onGesture == null || e1 == null || Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // Screen y grows downward, so an end point above the start point means an upward
                // fling.
                if (e2.getY() < e1.getY()) {
                    onGesture.up();
                } else {
                    onGesture.down();
                }
                return true;
            }
        });
    }

    public void setOnGesture(OnGesture onGesture) {
        this.onGesture = onGesture;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and the event still goes to the children, so one
        // gesture can trigger up() or down() and a child's own handling.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
