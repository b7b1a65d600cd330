/*
 * Shows a clear icon as the right compound drawable only while the field has focus and holds text.
 * Lifting a touch over that icon empties the field. Both focus changes and text changes recompute
 * the icon's visibility, using the hasFocus flag that onFocusChanged keeps.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.normerio.cityinformations.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点图标清空内容。
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;
	private boolean hasFocus;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.editTextStyle);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Reuses a right drawable set in XML as the icon; if there is none, a default one is
		// loaded.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.ic_edit_clear);
		}
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		// Sets the bounds, because setCompoundDrawables draws with bounds already set. 20dp is
		// 60px at density 3.
		clearDrawable.setBounds(0, 0, size, size);
		// Starts hidden, since the field has no focus yet.
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(hasFocus && s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Keeps focus in a field because the TextWatcher has no focus argument of its own.
		hasFocus = focused;
		setClearIconVisible(focused && getText().length() > 0);
	}

	/**
	 * 手指在清除图标上抬起时清空内容。
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// Treats the icon's strip as lying between the total right padding, which includes the
			// drawable, and the plain right padding. For example, width 500, total padding 80 and
			// padding 20 give x between 420 and 480.
			boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < getWidth() - getPaddingRight();
			if (onIcon) {
				setText("");
			}
		}
		// Still passes the event to EditText, so normal cursor and focus handling goes on.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Leaves the left, top and bottom drawables as they are.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}
}
