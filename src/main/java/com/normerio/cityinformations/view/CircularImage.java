/*
 * Adds no behaviour of its own. The three constructors pass straight to RoundImageView, which
 * gives the view its own name for layouts and for casts such as the one in CodeDialog.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;

import com.normerio.cityinformations.util.RoundImageView;

/**
 * 圆形头像：图片裁成视图内切的圆显示（RoundImageView 的默认圆形）。
 */
public class CircularImage extends RoundImageView {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
