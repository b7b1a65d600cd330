/*
 * Connects a RegisterAreaActivity instance to its layout. bind looks up five required views
 * through the Finder, stores each in the matching field of the target, and gives four of them a
 * click listener that sends every click to the target's single onClick method. unbind clears the
 * same five fields so the views can be released.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterAreaActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.RegisterAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed view
    // must exist in the layout.
    view = finder.findRequiredView(source, 2131296869, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, 2131296869, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297017, "field 'btnRegisterArea' and method 'onClick'");
    target.btnRegisterArea = finder.castView(view, 2131297017, "field 'btnRegisterArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297019, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, 2131297019, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297018, "field 'ceMemberArea' and method 'onClick'");
    target.ceMemberArea = finder.castView(view, 2131297018, "field 'ceMemberArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is only stored in a field and gets no listener, matching its absence from the
    // @OnClick list.
    view = finder.findRequiredView(source, 2131297016, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131297016, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.btnRegisterArea = null;
    target.tvAgreement = null;
    target.ceMemberArea = null;
    target.tvTitle = null;
  }
}
