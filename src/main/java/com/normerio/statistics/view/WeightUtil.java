/*
 * Sizes the views of one statistics row inside a LinearLayout from the screen width, read once in
 * the constructor. The button is a quarter of that width and the bar is half of it. The text sits
 * past both, at a margin that grows with the progress fraction.
 */
package com.normerio.statistics.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 统计行的宽度分配：按钮占屏宽的四分之一，柱状图占二分之一，
 * 数字显示在柱子末端的上方(左边距随比例变化)。
 */
public class WeightUtil {

    private final int screenWidth;

    public WeightUtil(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void mLayoutParams_Btn(Button button) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 4,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(params);
    }

    public void mLayoutParams_View(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
    }

    public void mLayoutParams_Text(TextView textView, double progress) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With screenWidth 1080 and progress 0.5 the margin is 270 + 540 * 0.5 = 540 px.
        // screenWidth / 2 is an integer division done before the double product. A progress above
        // 1 puts the text beyond the bar's end, and a negative one puts it left of the bar's
        // start.
        params.leftMargin = (int) (screenWidth / 4 + screenWidth / 2 * progress);
        textView.setLayoutParams(params);
    }
}
