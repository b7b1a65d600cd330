/*
 * Reuses the outer circle menu's item building and layout unchanged. Its listener type extends the
 * outer one with itemCenterClick, and its setter accepts only that wider type.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形菜单（首页内圈），与外圈排法相同；监听还带中心点击。
 */
public class CircleMenuLayoutInside extends CircleMenuLayoutOutside {

    public interface OnMenuItemClickListener extends CircleMenuLayoutOutside.OnMenuItemClickListener {
        void itemCenterClick(View view);
    }

    public CircleMenuLayoutInside(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        // Stores the listener in the parent's field, so item taps still arrive through itemClick.
        super.setOnMenuItemClickListener(onMenuItemClickListener);
    }
}
