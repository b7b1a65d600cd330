/*
 * Binds the enrollment screen's views to an EnrollActivity: each id is looked up in source and
 * cast into its field, and the back and publish buttons get debouncing listeners that call onClick
 * with the tapped view. unbind clears the five fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class EnrollActivity$$ViewBinder<T extends EnrollActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the enrollment layout
    // must hold every id bound here.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone and name views are bound as fields only; they take no clicks.
    view = finder.findRequiredView(source, R.id.tv_enroll_telphone, "field 'tvEnrollTelphone'");
    target.tvEnrollTelphone = finder.castView(view, R.id.tv_enroll_telphone, "field 'tvEnrollTelphone'");
    view = finder.findRequiredView(source, R.id.tv_enroll_name, "field 'tvEnrollName'");
    target.tvEnrollName = finder.castView(view, R.id.tv_enroll_name, "field 'tvEnrollName'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.tvEnrollTelphone = null;
    target.tvEnrollName = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
  }
}
