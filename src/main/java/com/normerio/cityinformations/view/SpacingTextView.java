/*
 * TextView that converts the points passed to setLetterSpacing into ems before handing them to the
 * platform. Nothing else differs from a plain TextView.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可设置字间距的文本框。setLetterSpacing 的数值按"点"计，每点为字号的 3%（5 即 0.15 个字宽）；
 * 文字本身不变，getText 取回的仍是设置的原文。
 */
public class SpacingTextView extends TextView {

	/** 每点字间距对应的 em 数。 */
	private static final float EM_PER_POINT = 0.03f;

	public SpacingTextView(Context context) {
		super(context);
	}

	public SpacingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpacingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setLetterSpacing(float letterSpacing) {
		// getLetterSpacing is not overridden, so it reports the converted em value, not the points
		// passed in.
		super.setLetterSpacing(letterSpacing * EM_PER_POINT);
	}
}
