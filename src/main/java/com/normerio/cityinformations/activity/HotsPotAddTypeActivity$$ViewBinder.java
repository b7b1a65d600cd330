/*
 * Connects the views of a HotsPotAddTypeActivity to its fields and its back-arrow handler, and
 * later releases them. bind looks up each required view by id, casts it to the field's type and
 * assigns it. unbind nulls the same four fields so the activity no longer holds those views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class HotsPotAddTypeActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.HotsPotAddTypeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_my_all_type, "field 'AllGridView'");
    target.AllGridView = finder.castView(view, R.id.lv_my_all_type, "field 'AllGridView'");
    view = finder.findRequiredView(source, R.id.my_information_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.my_information_grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // Back-arrow clicks pass through a debouncing listener, which suppresses rapid repeat clicks
    // before calling target.OnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.AllGridView = null;
    target.mGridView = null;
    target.ivTitleBack = null;
  }
}
