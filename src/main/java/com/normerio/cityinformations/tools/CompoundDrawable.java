/*
 * Sets a TextView's left compound drawable from a resource id, sizing it to its minimum
 * dimensions.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 设置TextView左侧图标
 */
public class CompoundDrawable {

    public static void setLeftCompoundDrawable(Context context, int drawableId, TextView view) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing for a drawable without bounds, which is why bounds
        // are set here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }
}
