/*
 * An ImageView that clips its drawing to a circle or a rounded rectangle. setType picks the shape
 * and triggers a redraw. onDraw rebuilds the clip path from the current size on every pass, so
 * resizing needs no extra handling. CENTER_CROP is forced in every constructor so the image fills
 * the clipped area.
 */
package com.normerio.cityinformations.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形或圆角图片。setType(0) 裁成圆形（默认），setType(1) 裁成圆角矩形。
 */
public class RoundImageView extends ImageView {

	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;
	/** 圆角半径，dp。 */
	private static final float CORNER_DP = 8f;

	/**
	 * Any value other than TYPE_ROUND draws a circle.
	 */
	private int type = TYPE_CIRCLE;
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public void setType(int type) {
		// Redraws only when the type actually changes.
		if (this.type != type) {
			this.type = type;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Reset each frame, since the path would otherwise keep shapes from earlier draws.
		clipPath.reset();
		if (type == TYPE_ROUND) {
			// 8dp at density 3 gives a 24px corner radius.
			float radius = CORNER_DP * getResources().getDisplayMetrics().density;
			rect.set(0, 0, getWidth(), getHeight());
			clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		} else {
			// The circle uses the shorter side: a 200×100 view gets radius 50 at (100, 50),
			// cutting off the sides.
			clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
					Path.Direction.CW);
		}
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring removes the clip so later drawing on this canvas is not limited to the shape.
		canvas.restoreToCount(save);
	}
}
