/*
 * Vertical news ticker: one text row per NewsInfo is stacked in this LinearLayout, and the view's
 * own height is cut to one 35dp row so only one shows. setData builds the rows and starts a cycle
 * in which a handler message every 5000 ms starts a one-row scroll lasting 5000 ms, driven by the
 * Scroller through computeScroll. The list is then rotated so the rows rebind shifted by one.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.NewsInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeVerticalScrollingTv extends LinearLayout {
	private Drawable img;
	private final Context context;
	private final int DURING_TIME = 5000;
	private final float dbValue = 35;
	/**
	 * Last screen size read by dip2px; these fields are static, so all instances write the same
	 * values.
	 */
	public static int screenWidth;

	public static int screenHeight;

	private List<NewsInfo> mArticleList = new ArrayList<NewsInfo>();

	private Scroller mScroller;
	private OnAdapterClickListener<NewsInfo> click;

	public HomeVerticalScrollingTv(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public HomeVerticalScrollingTv(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		mScroller = new Scroller(getContext());
	}

	public void setData(List<NewsInfo> articleList) {
		// Keeps the caller's list itself, not a copy; resetView later reorders it in place.
		mArticleList = articleList;

		// Null or empty data stops the ticker and leaves any existing rows untouched.
		if (articleList == null || articleList.size() <= 0) {
			cancelAuto();
			return;
		}

		removeAllViews();

		int size = articleList.size();

		for (int i = 0; i < size; i++) {
			addContentView(i);
		}

		// Needs layout params to exist already, as when the view is inflated from XML; the height
		// of one row hides the other rows below it.
		getLayoutParams().height = dip2px(dbValue);

		// Clearing any pending tick before scheduling keeps a single timer chain even when setData
		// is called repeatedly.
		cancelAuto();
		mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
		smoothScrollBy(0, dip2px(dbValue));
	}

	public void setClickListener(OnAdapterClickListener<NewsInfo> click) {
		this.click = click;
	}

	private void resetView() {
		if (mArticleList.size() > 0) {
			// Moves the first item to the end, so [A,B,C] becomes [B,C,A] and row 0 now shows what
			// row 1 showed.
			NewsInfo article = mArticleList.get(0);
			mArticleList.remove(0);
			mArticleList.add(article);
		}

		for (int i = 0; i < mArticleList.size(); i++) {
			addContentView(i);
		}
	}

	public void cancelAuto() {
		mHandler.removeMessages(0);
	}

	private void addContentView(final int position) {
		ViewHolder mHolder;
		// Inflates a row only when no child exists at this index yet; otherwise it reuses the
		// cached TextView, so rebinding inflates nothing.
		if (position >= getChildCount()) {
			mHolder = new ViewHolder();
			View v = View.inflate(getContext(), R.layout.home_view_scroll_text,
					null);
			mHolder.nameTv = (TextView) v.findViewById(R.id.tv);

			v.setTag(mHolder);
			addView(v, LayoutParams.MATCH_PARENT,
					dip2px(dbValue));
		} else {
			mHolder = (ViewHolder) getChildAt(position).getTag();
		}
		NewsInfo info = mArticleList.get(position);

		mHolder.nameTv.setText(info.getContent());
	}

	public void smoothScrollBy(int dx, int dy) {
		// The start Y is fixed at 0, so each scroll restarts from the top row. Because resetView
		// has moved every item up one row, the jump back is not visible and the view glides on to
		// the next item.
		mScroller.startScroll(mScroller.getFinalX(), 0, dx, dy, DURING_TIME);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the Scroller is mid-animation, applies its current offset and asks for another
		// frame; once it finishes, the view stays at the final offset.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	private class ViewHolder {

		TextView nameTv;
	}

	/**
	 * 根据手机的分辨率dp 的单位 转成为px
	 */
	public int dip2px(float dpValue) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f rounds to the nearest pixel: 35dp at density 2.0 gives 70.5, which becomes
		// 70.
		return (int) (dpValue * scale + 0.5f);
	}

	private Drawable exchangeDrawable(int image) {

		img = getResources().getDrawable(image);
		// 调用setCompountDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		return img;

	}
	/**
	 * Each tick reschedules itself before starting the next scroll and rotating the rows;
	 * cancelAuto breaks the chain by removing message 0.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mHandler.removeMessages(0);
			mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
			smoothScrollBy(0, dip2px(dbValue));
			resetView();
		}
	};
}
