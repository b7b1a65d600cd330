/*
 * Connects the activity's layout to its fields. bind looks up each view by id, casts it to the
 * field's type, stores it on the target, and gives the back arrow a click handler that calls the
 * target's OnClick. unbind clears the same seven fields. bind must run after the layout is set,
 * because every lookup is required and fails when the id is missing or the view has another type.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdvertisementAddressActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAdvertisementAddressActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The text passed with each id names the field, and for the back arrow the method too, in
		// the error raised when the view is absent or has the wrong type.
		view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
		target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
		view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
		target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
		view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
		target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
		view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
		target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
		// ButterKnife's debouncing listener drops a repeat click that arrives before the previous
		// one has been handled. unbind does not remove this listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p_view) {
				target.OnClick(p_view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
		target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
		view = (View) finder.findRequiredView(source, R.id.lv_advertisement_address, "field 'lvAdvertisementAddress'");
		target.lvAdvertisementAddress = (ListView) finder.castView(view, R.id.lv_advertisement_address, "field 'lvAdvertisementAddress'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields lets the target drop its references to the views, so bind must run
		// again before any of them is used.
		target.mIvEmpty = null;
		target.mTvEmpty = null;
		target.mLyEmpty = null;
		target.ivTitleBack = null;
		target.tvTitle = null;
		target.mBtnEmpty = null;
		target.lvAdvertisementAddress = null;
	}
}
