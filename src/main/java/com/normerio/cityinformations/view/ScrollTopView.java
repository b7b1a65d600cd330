/*
 * TextSwitcher that cycles through a list of notices, animating each change with the scroll_top in
 * and out animations. The factory gives the switcher single-line TextViews. setData copies the
 * list and starts a Runnable that posts itself again when there are two or more entries, and
 * detaching from the window cancels it.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.TextSwitcher;

import com.normerio.cityinformations.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 向上滚动的公告条：一次显示一条，每隔 INTERVAL 毫秒向上换到下一条，循环播放。
 */
public class ScrollTopView extends TextSwitcher {

	private static final int INTERVAL = 3000;

	private final List<String> data = new ArrayList<String>();
	private int index;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			// The index wraps: with 3 notices it goes 0, 1, 2, 0. Starting the loop only when the
			// list has two or more items keeps size() from being zero here.
			index = (index + 1) % data.size();
			setText(data.get(index));
			postDelayed(this, INTERVAL);
		}
	};

	public ScrollTopView(Context context) {
		this(context, null);
	}

	public ScrollTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactory(new ViewFactory() {
			@Override
			public android.view.View makeView() {
				TextView tv = new TextView(getContext());
				tv.setSingleLine(true);
				tv.setTextColor(getResources().getColor(R.color.scroll_top_text));
				return tv;
			}
		});
		setInAnimation(AnimationUtils.loadAnimation(context, R.anim.scroll_top_in));
		setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.scroll_top_out));
	}

	/** 设置要轮播的公告；多于一条时开始滚动。 */
	public void setData(List<String> list) {
		// Cancel before replacing data, so the old loop never reads the new list and two loops
		// never run at once.
		removeCallbacks(next);
		data.clear();
		// Entries are copied, so later changes to the caller's list do not affect what is shown.
		data.addAll(list);
		index = 0;
		// setCurrentText shows the first notice without animation. Later changes go through
		// setText, which animates.
		setCurrentText(data.isEmpty() ? "" : data.get(0));
		if (data.size() > 1) {
			postDelayed(next, INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
