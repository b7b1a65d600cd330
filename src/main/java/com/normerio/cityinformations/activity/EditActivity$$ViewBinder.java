/*
 * Connects EditActivity's view fields to its layout and sends clicks from five of those views into
 * its OnClick method. bind finds each view under source by id through the finder, casts it to the
 * field's type and stores it on the target. Views that also take clicks get a
 * DebouncingOnClickListener that passes the clicked view on, so OnClick tells them apart by id.
 * unbind clears the same ten fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class EditActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.EditActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each id is required: findRequiredView fails with the quoted field description when the
	 * layout lacks it, so a layout change that drops one of these ids breaks binding instead of
	 * leaving a null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		// One view here is both a field and a click source, and the description names both uses so
		// an error on a missing id reports each of them.
		view = finder.findRequiredView(source, R.id.iv_activity_picture, "field 'ivActivityPicture' and method 'OnClick'");
		target.ivActivityPicture = finder.castView(view, R.id.iv_activity_picture, "field 'ivActivityPicture'");
		// The debouncing listener drops a click that arrives before the previous one has been
		// handled, so a fast double tap does not run OnClick twice, for example opening two date
		// pickers.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					final android.view.View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
		target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					final android.view.View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'edActivityTitle'");
		target.edActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'edActivityTitle'");
		view = finder.findRequiredView(source, R.id.rl_choose_activity_end_time, "field 'rlChooseActivityEndTime' and method 'OnClick'");
		target.rlChooseActivityEndTime = finder.castView(view, R.id.rl_choose_activity_end_time, "field 'rlChooseActivityEndTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					final android.view.View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
		target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
		view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
		target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					final android.view.View p0
			) {
				target.OnClick(p0);
			}
		});
		// The field keeps its spelling tvStartTitme, and a rename must change this binder and
		// EditActivity together.
		view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTitme'");
		target.tvStartTitme = finder.castView(view, R.id.tv_start_time, "field 'tvStartTitme'");
		view = finder.findRequiredView(source, R.id.rl_choose_activity_start_time, "field 'rlChooseActivityStartTime' and method 'OnClick'");
		target.rlChooseActivityStartTime = finder.castView(view, R.id.rl_choose_activity_start_time, "field 'rlChooseActivityStartTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					final android.view.View p0
			) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	public void unbind(final T target) {
		target.tvTitle = null;
		target.ivActivityPicture = null;
		target.scrollView = null;
		target.ivTitleBack = null;
		target.edActivityTitle = null;
		target.rlChooseActivityEndTime = null;
		target.tvEndTime = null;
		target.tvTitlePublish = null;
		target.tvStartTitme = null;
		target.rlChooseActivityStartTime = null;
	}
}
