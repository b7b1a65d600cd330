/*
 * Four-row form of the bottom list dialog. Each override only calls the parent and narrows the
 * return type, so a chain that starts at builder() keeps this subtype and can reach setTvFour.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.view.View;

/**
 * 四个选项的底部列表（周边活动、商品的排序筛选），用法同 MyListAlertDialog，多一个 setTvFour。
 */
public class MyListAroundOrderAlertDialog extends MyListAlertDialog {

	public MyListAroundOrderAlertDialog(Context context) {
		super(context);
	}

	@Override
	public MyListAroundOrderAlertDialog builder() {
		super.builder();
		return this;
	}

	@Override
	public MyListAroundOrderAlertDialog setCancelable(boolean cancel) {
		super.setCancelable(cancel);
		return this;
	}

	@Override
	public MyListAroundOrderAlertDialog setTvOne(String text, View.OnClickListener listener) {
		super.setTvOne(text, listener);
		return this;
	}

	@Override
	public MyListAroundOrderAlertDialog setTvTwo(String text, View.OnClickListener listener) {
		super.setTvTwo(text, listener);
		return this;
	}

	@Override
	public MyListAroundOrderAlertDialog setTvThree(String text, View.OnClickListener listener) {
		super.setTvThree(text, listener);
		return this;
	}

	/**
	 * Index 3 is the fourth row, which the parent inflates and hides in builder() but never
	 * exposes. builder() must run before this call.
	 */
	public MyListAroundOrderAlertDialog setTvFour(String text, View.OnClickListener listener) {
		setItem(3, text, listener);
		return this;
	}
}
