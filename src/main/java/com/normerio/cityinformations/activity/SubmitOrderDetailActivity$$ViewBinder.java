/*
 * Looks up each required view of the submit-order screen in the source by resource id, casts it to
 * its declared type and stores it in the matching field of the target activity. Four views
 * (confirm, distance, back icon and telephone icon) also get debounced click listeners that
 * forward to the target's single onClick, which tells them apart by id. bind must run after the
 * layout is set, because every lookup is required and fails when an id is absent. unbind clears
 * the same fields afterwards.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class SubmitOrderDetailActivity$$ViewBinder<T extends SubmitOrderDetailActivity> implements ButterKnife.ViewBinder<T>
{

	/**
	 * Each findRequiredView call carries a description string that names the field or method in
	 * the failure message if the id is missing, and castView reports a wrong view type the same
	 * way.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_confirm,
				"field 'tvConfirm' and method 'onClick'");
		target.tvConfirm = (TextView) finder.castView(view,
				R.id.tv_confirm, "field 'tvConfirm'");

		// The listener is attached to the view still held in view, before that variable is reused
		// for the next lookup. The debouncing listener drops further clicks until the current one
		// has been handled.
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});

		view = (View) finder.findRequiredView(source, R.id.lv_product_info,
				"field 'lvProductInfo'");
		target.lvProductInfo = (MyListView) finder.castView(view,
				R.id.lv_product_info, "field 'lvProductInfo'");

		view = (View) finder.findRequiredView(source, R.id.tv_return_rate,
				"field 'tvReturnRate'");
		target.tvReturnRate = (TextView) finder.castView(view,
				R.id.tv_return_rate, "field 'tvReturnRate'");

		view = (View) finder.findRequiredView(source,
				R.id.tv_product_total_num, "field 'tvProductTotalNum'");
		target.tvProductTotalNum = (TextView) finder.castView(view,
				R.id.tv_product_total_num, "field 'tvProductTotalNum'");

		view = (View) finder.findRequiredView(source, R.id.tv_distance,
				"field 'tvDistance' and method 'onClick'");
		target.tvDistance = (TextView) finder.castView(view,
				R.id.tv_distance, "field 'tvDistance'");
		// The distance label is bound as a field and made clickable, but its click reaches
		// onClick's default branch.
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_title,
				"field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title,
				"field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.iv_title_back,
				"field 'ivTitleBack' and method 'onClick'");
		target.ivTitleBack = (ImageView) finder.castView(view,
				R.id.iv_title_back, "field 'ivTitleBack'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_real_total,
				"field 'tvRealTotal'");
		target.tvRealTotal = (TextView) finder.castView(view,
				R.id.tv_real_total, "field 'tvRealTotal'");
		view = (View) finder.findRequiredView(source, R.id.tv_address,
				"field 'tvAddress'");
		target.tvAddress = (TextView) finder.castView(view,
				R.id.tv_address, "field 'tvAddress'");
		view = (View) finder.findRequiredView(source, R.id.tv_total,
				"field 'tvTotal'");
		target.tvTotal = (TextView) finder.castView(view,
				R.id.tv_total, "field 'tvTotal'");
		// The telephone icon only gets a listener and has no field, so unbind has nothing to clear
		// for it.
		view = (View) finder.findRequiredView(source, R.id.iv_telphone,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	/**
	 * Nulls every field that bind assigned, so the activity stops holding the views; the click
	 * listeners stay on the views themselves.
	 */
	@Override
	public void unbind(T target)
	{
		target.tvConfirm = null;
		target.lvProductInfo = null;
		target.tvReturnRate = null;
		target.tvProductTotalNum = null;
		target.tvDistance = null;
		target.tvTitle = null;
		target.ivTitleBack = null;
		target.tvRealTotal = null;
		target.tvAddress = null;
		target.tvTotal = null;
	}
}
