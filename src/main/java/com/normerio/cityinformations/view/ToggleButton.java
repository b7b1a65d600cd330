/*
 * Custom-drawn switch: a pill in the on or off color with a knob circle at its right end when on
 * and its left end when off. State lives in one boolean. The click listener set in the constructor
 * flips it and notifies. Every state change calls invalidate so onDraw repaints.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.normerio.cityinformations.R;

/**
 * 开关按钮：点击切换开/关并通知 OnToggleChanged；setToggleOn/setToggleOff 只设状态，不通知。
 */
public class ToggleButton extends View {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private boolean toggleOn;
	private OnToggleChanged listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// Installed as the view's own OnClickListener, so an outside setOnClickListener call
		// replaces it and clicks stop toggling.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	/** 切换状态并通知监听器。 */
	private void toggle() {
		toggleOn = !toggleOn;
		// The repaint is requested before the listener runs, so the listener sees the new state.
		invalidate();
		if (listener != null) {
			listener.onToggle(toggleOn);
		}
	}

	/** @param animate 是否动画，此处直接切换 */
	public void setToggleOn(boolean animate) {
		// No listener call here, so code that syncs the switch from stored data does not trigger
		// its own toggle handler.
		toggleOn = true;
		invalidate();
	}

	/** @param animate 是否动画，此处直接切换 */
	public void setToggleOff(boolean animate) {
		toggleOn = false;
		invalidate();
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default size is 50 × 30 dp. resolveSize uses an EXACTLY spec as given and caps the
		// default to an AT_MOST limit. At density 2 the switch is 100 × 60 px when the parent
		// allows it.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		// The radius is half the height, so the pill's ends are semicircles and the knob's centre
		// sits one radius in from either end. The knob's radius is 2 dp smaller, which leaves a
		// rim of track color around it.
		float radius = h / 2f;
		rect.set(0, 0, w, h);
		paint.setColor(getResources().getColor(toggleOn ? R.color.toggle_on : R.color.toggle_off));
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(getResources().getColor(R.color.toggle_knob));
		float knobX = toggleOn ? w - radius : radius;
		canvas.drawCircle(knobX, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
	}
}
