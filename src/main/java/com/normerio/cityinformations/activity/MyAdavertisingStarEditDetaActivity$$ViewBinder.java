/*
 * Binds five views of the advertisement edit screen into the target activity's fields and wires
 * three of them to its OnClick method through debouncing listeners, and unbind clears the same
 * five fields. findRequiredView throws with the quoted field name when an id is missing from the
 * bound layout, so every id here must exist there.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdavertisingStarEditDetaActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAdavertisingStarEditDetaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd' and method 'OnClick'");
    target.ivAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'ivAdvertisementAdd'");
    // The debouncing listener drops clicks that arrive before the previous click is re-enabled on
    // the next main-thread pass, so a quick double tap on the add or publish image starts one
    // album or upload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
    target.tvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'tvAdvertisementAdd'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity keeps no view references after unbind; the listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivAdvertisementAdd = null;
    target.ivTitlePublish = null;
    target.tvAdvertisementAdd = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
  }
}
