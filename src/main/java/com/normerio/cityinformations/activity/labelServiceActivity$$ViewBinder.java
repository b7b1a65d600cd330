/*
 * Connects labelServiceActivity's layout views to its fields. bind looks up each view by resource
 * id, casts it into the matching field, and routes clicks on the back icon and buy button to
 * target.OnClick. unbind clears the same five fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class labelServiceActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.labelServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.opening_condition, "field 'tvOpeningConditinon'");
    target.tvOpeningConditinon = finder.castView(view, R.id.opening_condition, "field 'tvOpeningConditinon'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The listener goes on the view just found, before view is reassigned; debouncing drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_service, "field 'btnBuyService' and method 'OnClick'");
    target.btnBuyService = finder.castView(view, R.id.btn_buy_service, "field 'btnBuyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvOpeningConditinon = null;
    target.ivTitleBack = null;
    target.btnBuyService = null;
    target.tvTitlePublish = null;
  }
}
