/*
 * Places menu items evenly around a circle inside a square view group. setMenuItemIconsAndTexts
 * builds one vertical icon-and-text child per icon. onMeasure makes the view square and caps each
 * child at a quarter of the side. onLayout puts each child's centre on a ring that starts at the
 * top and runs clockwise. Taps report the item's index to whatever listener is set when the tap
 * happens, so the listener may be set before or after the items.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆形菜单（首页外圈）：菜单项（图标加文字）均匀排在一个圆上，点击时回调菜单项的序号。
 */
public class CircleMenuLayoutOutside extends ViewGroup {

    public interface OnMenuItemClickListener {
        void itemClick(View view, int position);
    }

    private OnMenuItemClickListener onMenuItemClickListener;

    public CircleMenuLayoutOutside(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按序号配对图标和文字，为每一项建一个子控件；文字为空的项只显示图标。
     */
    public void setMenuItemIconsAndTexts(int[] itemImgs, String[] itemTexts) {
        // Drops the earlier items, so calling this again replaces the whole menu.
        removeAllViews();
        // The icon array decides how many items there are. Texts beyond its length are ignored,
        // and an item with no matching text shows only its icon.
        for (int i = 0; i < itemImgs.length; i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(itemImgs[i]);
            item.addView(icon);
            if (itemTexts != null && i < itemTexts.length && itemTexts[i].length() > 0) {
                TextView text = new TextView(getContext());
                text.setText(itemTexts[i]);
                text.setGravity(Gravity.CENTER);
                item.addView(text);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.itemClick(v, position);
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Used for an unconstrained dimension: 300dp converted to pixels, for example 900px at
        // density 3.
        int fallback = (int) (300 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        // AT_MOST lets each item shrink to its content but never grow past a quarter of the side,
        // for example 225px in a 900px view.
        int childSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int size = Math.min(r - l, b - t);
        // Sets the ring radius so that a quarter-side item stays inside the view. For size 900 the
        // radius is (900-225)/2 = 337.5, so an item 225px wide centred at 450+337.5 just reaches
        // 900.
        float radius = (size - size / 4f) / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 从正上方开始顺时针排列
            double angle = Math.toRadians(360.0 * i / count - 90);
            int cx = (int) (size / 2f + radius * Math.cos(angle));
            int cy = (int) (size / 2f + radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
    }
}
