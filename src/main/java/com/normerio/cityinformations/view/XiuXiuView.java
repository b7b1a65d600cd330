/*
 * A custom view draws a logo at its centre and, on each accepted press, starts a filled ring that
 * grows outward while fading out. Touch handling only appends rings to a list. The view redraws
 * itself about every 20 ms, and each pass moves every ring forward and drops the ones that have
 * reached full size. Ring sizes come from the measured width and height.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.normerio.cityinformations.R;

import java.util.LinkedList;

public class XiuXiuView extends View {
	/**
	 * Set in onMeasure and copied into each ring when the ring is created, so a later measure does
	 * not change rings already growing.
	 */
	private int mSmallRadius;
	private int mLargeRadius;

	/** 单次速度 */
	private static final int sSpeed = 3;

	private int mWidth;
	private int mHeight;

	private Paint mPaint;

	/**
	 * Rings still growing; onDraw iterates this list, so finished rings are buffered in removes
	 * and taken out after the loop.
	 */
	private LinkedList<XiuXiuItem> items = new LinkedList<XiuXiuItem>();

	/** 在onDraw中不能进行remove，所以需要额外的装载需要remove的XiuXiuItem */
	private LinkedList<XiuXiuItem> removes = new LinkedList<XiuXiuItem>();

	/**
	 * Delay between self-scheduled redraws; 20 ms gives at most about 50 frames per second.
	 */
	private static final int sDelayedTime = 20;

	private Bitmap imageBit;

	/** logo左上角的坐标 */
	private Point pointLeftTop;

	/** logo右下角的坐标 */
	private Point pointRightBottom;

	/**
	 * Incremented on every ACTION_DOWN, including presses rejected by the interval check.
	 */
	private long clickCount = 0;

	/** 标识是否正在按下 */
	private boolean mIsPress = false;

	/** 一次 “秀” 的时间间隔 */
	private static final long sIntervalTime = 550;

	/** 上一次 “秀” 的时间 */
	private long mLastTime;

	/** 当前的时间 */
	private long mCurrentTime;

	public XiuXiuView(Context context) {
		this(context, null);
	}

	public XiuXiuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XiuXiuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		mHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Example: a 400 × 400 view gives rings from radius 50 to 200; at 3 px per frame that is
		// 50 frames, about one second at the 20 ms redraw delay.
		mSmallRadius = mWidth / 8;
		mLargeRadius = mHeight / 2;
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		imageBit = BitmapFactory.decodeResource(getResources(), R.drawable.btn_rob_gift_logo);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (XiuXiuItem item : items) {
			item.drawSelf(canvas);
			// drawSelf has already advanced the radius, so a ring is marked the frame its radius
			// is capped at the large radius and is never drawn at full size.
			if (item.getmCurrentRadius() == mLargeRadius) {
				removes.add(item);
			}
		}

		// The logo is centred from the current size on every frame; while pressed it is drawn 5 px
		// left and 5 px down.
		pointLeftTop = new Point(mWidth / 2 - imageBit.getWidth() / 2, mHeight / 2 - imageBit.getHeight() / 2);
		pointRightBottom = new Point(pointLeftTop.x + imageBit.getWidth(), pointLeftTop.y + imageBit.getHeight());
		canvas.drawBitmap(imageBit, mIsPress ? pointLeftTop.x - 5 : pointLeftTop.x, mIsPress ? pointLeftTop.y + 5
				: pointLeftTop.y, mPaint);

		// Removing inside the loop above would break the for-each iteration over the LinkedList,
		// so removal waits until drawing ends.
		for (XiuXiuItem item : removes) {
			items.remove(item);
		}

		removes.clear();
		// Each draw schedules the next one, so the animation loop runs even when no rings exist.
		postInvalidateDelayed(sDelayedTime);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		mCurrentTime = System.currentTimeMillis();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsPress = true;
			// A new ring starts only if at least 550 ms have passed since the last accepted press;
			// mLastTime moves only on acceptance.
			if (mCurrentTime - mLastTime >= sIntervalTime) {
				items.add(new XiuXiuItem());
				mLastTime = mCurrentTime;
			} else {
				System.out.println("按太快了");
			}
			clickCount++;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mIsPress = false;
			break;
		}
		// Returning true consumes the whole gesture so the matching UP or CANCEL arrives and
		// clears mIsPress.
		return true;
	}

	private class XiuXiuItem {
		/** 原始半径 */
		private int mSmallRadius;
		/** 最终半径 */
		private int mLargeRadius;

		/** 当前半径 */
		private int mCurrentRadius;

		private Paint mPaint;

		public XiuXiuItem() {
			mSmallRadius = XiuXiuView.this.mSmallRadius;
			mLargeRadius = XiuXiuView.this.mLargeRadius;
			mCurrentRadius = mSmallRadius;

			mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.BLUE);
		}

		/**
		 * 每调用一次onDraw进行一次绘制
		 * 
		 * @param canvas
		 */
		public void drawSelf(Canvas canvas) {

			// Growth progress from 0 to 1: with radii 50 to 200 and current radius 125, fraction =
			// 75 / 150 = 0.5.
			float fraction = (mCurrentRadius - mSmallRadius) * 1.0f / (mLargeRadius - mSmallRadius) * 1.0f;
			System.out.println(fraction);
			int color = evaluate(fraction, 0xAAFA5D30, 0x00FA5D30);

			mPaint.setColor(color);
			canvas.drawCircle(mWidth / 2, mHeight / 2, mCurrentRadius, mPaint);

			// Grows by sSpeed per frame and is capped at the large radius so the equality check in
			// onDraw can match.
			mCurrentRadius += sSpeed;
			mCurrentRadius = mCurrentRadius > mLargeRadius ? mLargeRadius : mCurrentRadius;

		}

		public int getmCurrentRadius() {
			return mCurrentRadius;
		}

		public void setmCurrentRadius(int mCurrentRadius) {
			this.mCurrentRadius = mCurrentRadius;
		}

		public int getmSmallRadius() {
			return mSmallRadius;
		}

		public void setmSmallRadius(int mSmallRadius) {
			this.mSmallRadius = mSmallRadius;
		}

		public int getmLargeRadius() {
			return mLargeRadius;
		}

		public void setmLargeRadius(int mLargeRadius) {
			this.mLargeRadius = mLargeRadius;
		}

	}

	/**
	 * Interpolates each ARGB channel linearly and truncates toward zero: at fraction 0.5 an alpha
	 * going from 0xAA (170) to 0 becomes 170 + (int)(−85) = 85.
	 */
	public int evaluate(float fraction, Object startValue, Object endValue) {
		int startInt = (Integer) startValue;
		int startA = (startInt >> 24) & 0xFF;
		int startR = (startInt >> 16) & 0xFF;
		int startG = (startInt >> 8) & 0xFF;
		int startB = startInt & 0xFF;

		int endInt = (Integer) endValue;
		int endA = (endInt >> 24) & 0xFF;
		int endR = (endInt >> 16) & 0xFF;
		int endG = (endInt >> 8) & 0xFF;
		int endB = endInt & 0xFF;

		return ((startA + (int) (fraction * (endA - startA))) << 24)
				| ((startR + (int) (fraction * (endR - startR))) << 16)
				| ((startG + (int) (fraction * (endG - startG))) << 8)
				| (startB + (int) (fraction * (endB - startB)));
	}

	public long getClickCount() {
		return clickCount;
	}

	public void setClickCount(long clickCount) {
		this.clickCount = clickCount;
	}

}
