/*
 * Binds BuyActivityLabelActivity's five fields to their views by id. Taps on the back arrow and
 * the buy button go to the activity's OnClick, which switches on the view id, and unbind nulls the
 * same five fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class BuyActivityLabelActivity$$ViewBinder<T extends BuyActivityLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing wrapper drops rapid repeat taps before forwarding the view to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.opening_condition, "field 'tvOpeningConditinon'");
    target.tvOpeningConditinon = finder.castView(view, R.id.opening_condition, "field 'tvOpeningConditinon'");
    view = finder.findRequiredView(source, R.id.btn_buy_service, "field 'btnBuyService' and method 'OnClick'");
    target.btnBuyService = finder.castView(view, R.id.btn_buy_service, "field 'btnBuyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // tvTitle and tvTitlePublish are bound but get no listener here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
  }

  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvOpeningConditinon = null;
    target.btnBuyService = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
  }
}
