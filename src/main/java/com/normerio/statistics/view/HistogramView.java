/*
 * View that fills a fraction of its bounds with one color. The setters clamp or store values and
 * invalidate, and onDraw turns progress into a rectangle along the chosen axis.
 */
package com.normerio.statistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 柱状图：按比例(0.0 - 1.0)画出一根柱子。
 * orientation 0 为横向(从左向右)，1 为纵向(从下向上)。
 */
public class HistogramView extends View {

    private double progress;
    private int rateBackgroundColor = Color.GRAY;
    private int orientation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        // Clamped to the range 0 to 1: 1.3 becomes 1.0 and -0.2 becomes 0.0, so the bar never
        // extends past the view.
        this.progress = Math.max(0.0, Math.min(1.0, progress));
        invalidate();
    }

    public void setRateBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // old color then stays in place.
        this.rateBackgroundColor = Color.parseColor(color);
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(rateBackgroundColor);
        int width = getWidth();
        int height = getHeight();
        // Any orientation other than 0 draws the vertical bar.
        if (orientation == 0) {
            canvas.drawRect(0, 0, (float) (width * progress), height, paint);
        } else {
            // The vertical bar grows from the bottom: with a height of 200 and progress 0.25, the
            // top is at 150, giving a 50 px bar.
            canvas.drawRect(0, (float) (height * (1 - progress)), width, height, paint);
        }
    }
}
