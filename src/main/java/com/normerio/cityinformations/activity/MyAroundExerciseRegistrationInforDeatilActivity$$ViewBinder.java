/*
 * Binds the title, back icon, name and phone views of
 * MyAroundExerciseRegistrationInforDeatilActivity to its fields and sends back-icon clicks to its
 * onClick. unbind nulls the same four fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAroundExerciseRegistrationInforDeatilActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAroundExerciseRegistrationInforDeatilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent, so all four fields are
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tv_telphone'");
    target.tv_telphone = finder.castView(view, R.id.tv_telphone, "field 'tv_telphone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // Only the back icon gets a listener, matching the single id in the activity's @OnClick; the
    // debouncing drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.tv_telphone = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.tv_name = null;
  }
}
