/*
 * Connects the activity's view fields to the views inside a given source and routes taps on six of
 * them to the activity's OnClick. bind looks up each view by its resource id, casts it to the
 * field's type and stores it in the matching field of target. For the clickable views, bind also
 * attaches a debounced listener that passes the tapped view on, so OnClick can switch on its id.
 * unbind sets all thirteen fields back to null, so bind must run again before the fields are used.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class EditMyRobGiftProductActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.EditMyRobGiftProductActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * The view local is reused for every lookup, so each listener must be attached right after its
	 * own lookup and before the next one overwrites the variable.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is not in the source, with the quoted text naming the
		// field and method in the message; castView does the same when the view is not the field's
		// type.
		view = finder.findRequiredView(source, R.id.iv_title_back,
				"field 'ivTitleBack' and method 'OnClick'");
		target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back,
				"field 'ivTitleBack'");
		// DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
		// a quick double tap reaches target.OnClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_title_publish,
				"field 'ivTitlePublish' and method 'OnClick'");
		target.ivTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish,
				"field 'ivTitlePublish'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_activity_date,
				"field 'rlActivityDate' and method 'OnClick'");
		target.rlActivityDate = (RelativeLayout) finder.castView(view, R.id.rl_activity_date,
				"field 'rlActivityDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// The product number, title, rule, the three date or time labels and the product name are
		// only stored; they get no listener, and tapping them never reaches OnClick.
		view = finder.findRequiredView(source, R.id.et_product_num,
				"field 'etProductNum'");
		target.etProductNum = (ClearEditText) finder.castView(view, R.id.et_product_num,
				"field 'etProductNum'");
		view = finder.findRequiredView(source, R.id.rl_activity_time,
				"field 'rlActivityTime' and method 'OnClick'");
		target.rlActivityTime = (RelativeLayout) finder.castView(view, R.id.rl_activity_time,
				"field 'rlActivityTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.et_product_rule,
				"field 'etProductRule'");
		target.etProductRule = (EditText) finder.castView(view, R.id.et_product_rule,
				"field 'etProductRule'");
		view = finder.findRequiredView(source, R.id.tv_activity_time,
				"field 'tvActivityTime'");
		target.tvActivityTime = (TextView) finder.castView(view, R.id.tv_activity_time,
				"field 'tvActivityTime'");
		view = finder.findRequiredView(source, R.id.rl_validity_time,
				"field 'rlValidityTime' and method 'OnClick'");
		target.rlValidityTime = (RelativeLayout) finder.castView(view, R.id.rl_validity_time,
				"field 'rlValidityTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_activity_date,
				"field 'tvActivityDate'");
		target.tvActivityDate = (TextView) finder.castView(view, R.id.tv_activity_date,
				"field 'tvActivityDate'");
		view = finder.findRequiredView(source, R.id.iv_product_pic,
				"field 'ivProductPic' and method 'OnClick'");
		target.ivProductPic = (ImageView) finder.castView(view, R.id.iv_product_pic,
				"field 'ivProductPic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_validity_time,
				"field 'tvValidityTime'");
		target.tvValidityTime = (TextView) finder.castView(view, R.id.tv_validity_time,
				"field 'tvValidityTime'");
		view = finder.findRequiredView(source, R.id.et_product_name,
				"field 'etProductName'");
		target.etProductName = (ClearEditText) finder.castView(view, R.id.et_product_name,
				"field 'etProductName'");
	}

	/**
	 * The nulled fields match the thirteen set in bind; any field added to bind also needs
	 * clearing here, or the activity keeps the old view.
	 */
	@Override
	public void unbind(T target) {
		target.ivTitleBack = null;
		target.ivTitlePublish = null;
		target.rlActivityDate = null;
		target.etProductNum = null;
		target.rlActivityTime = null;
		target.tvTitle = null;
		target.etProductRule = null;
		target.tvActivityTime = null;
		target.rlValidityTime = null;
		target.tvActivityDate = null;
		target.ivProductPic = null;
		target.tvValidityTime = null;
		target.etProductName = null;
	}
}
