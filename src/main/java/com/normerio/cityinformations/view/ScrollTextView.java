/*
 * TextView that rotates through segments of one string, each shown for three seconds, using a
 * Runnable that posts itself again.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 滚动播报：setScrollText 的文字以 "k#" 分成多条，每 3 秒换下一条，循环显示。
 */
public class ScrollTextView extends TextView {

    private static final long SCROLL_DELAY = 3000;
    private String[] lines = new String[0];
    private int index;

    /**
     * Reposts itself every time, so once started it runs until removeCallbacks. The index wraps:
     * three lines show 0, 1, 2, 0 and so on.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % lines.length;
            setText(lines[index]);
            postDelayed(this, SCROLL_DELAY);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollText(String text) {
        // Cancel any pending post first; otherwise a second call would leave two loops running and
        // the text would change twice as often.
        removeCallbacks(next);
        lines = text.split("k#");
        index = 0;
        setText(lines.length > 0 ? lines[0] : "");
        // A single segment is shown as it is, with no rotation.
        if (lines.length > 1) {
            postDelayed(next, SCROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the view does not keep posting after it has left the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
