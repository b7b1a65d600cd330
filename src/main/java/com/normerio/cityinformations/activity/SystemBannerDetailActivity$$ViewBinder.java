/*
 * Binds the banner detail screen: each required view is found by id in the source, cast to its
 * declared type and stored in the target's field. The back icon also gets a debounced listener
 * that forwards to the target's onClick. unbind nulls the same five fields that bind assigned.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ProgressWebView;

public class SystemBannerDetailActivity$$ViewBinder<T extends SystemBannerDetailActivity>
		implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// Every lookup is required, so a layout lacking any of these ids makes bind fail, with the
		// description string naming the field.
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_banner_title,
				"field 'tv_banner_title'");
		target.tv_banner_title = (TextView) finder
				.castView(view, R.id.tv_banner_title, "field 'tv_banner_title'");
		view = (View) finder.findRequiredView(source, R.id.tv_title,
				"field 'tv_title'");
		target.tv_title = (TextView) finder.castView(view, R.id.tv_title,
				"field 'tv_title'");
		view = (View) finder.findRequiredView(source, R.id.wv_banner_content,
				"field 'wv_banner_content'");
		target.wv_banner_content = (ProgressWebView) finder.castView(view,
				R.id.wv_banner_content, "field 'wv_banner_content'");
		view = (View) finder.findRequiredView(source,
				R.id.tv_publish_name_and_time, "field 'tv_publish_name_and_time'");
		target.tv_publish_name_and_time = (TextView) finder.castView(view,
				R.id.tv_publish_name_and_time, "field 'tv_publish_name_and_time'");

		view = (View) finder.findRequiredView(source, R.id.iv_title_back,
				"field 'ivTitleBack' and method 'onClick'");
		target.ivTitleBack = (ImageView) finder.castView(view,
				R.id.iv_title_back, "field 'ivTitleBack'");

		// The listener goes on the back icon view, the last view looked up, and drops further
		// clicks until the current one has been handled.
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target)
	{
		target.tv_banner_title = null;
		target.tv_title = null;
		target.wv_banner_content = null;
		target.tv_publish_name_and_time = null;
		target.ivTitleBack = null;
	}
}
