/*
 * Binds the six views of MyAroundExerciseChoosePageActivity to its fields and sends clicks on the
 * back icon and the three option rows to the activity's onClick. bind looks up each id in source,
 * casts the view to the field's type and, for clickable views, attaches a listener that passes the
 * clicked view along so onClick can switch on its id. unbind nulls the same six fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAroundExerciseChoosePageActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAroundExerciseChoosePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into the error raised when the id is absent from source;
    // findRequiredView fails rather than returning null, so every field is non-null once bind
    // returns.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables, so a quick
    // double tap reaches onClick only once and does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_registration_information, "field 'rl_registration_information' and method 'onClick'");
    target.rl_registration_information = finder.castView(view, R.id.rl_registration_information, "field 'rl_registration_information'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_audit_state, "field 'rl_audit_state' and method 'onClick'");
    target.rl_audit_state = finder.castView(view, R.id.rl_audit_state, "field 'rl_audit_state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_see_details, "field 'rl_see_details' and method 'onClick'");
    target.rl_see_details = finder.castView(view, R.id.rl_see_details, "field 'rl_see_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title text and publish icon get fields only and no listener, which matches the ids
    // listed in the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
  }

  @Override public void unbind(T target) {
    // Clears every field set in bind, so the activity no longer refers to the views after
    // unbinding.
    target.ivTitleBack = null;
    target.rl_registration_information = null;
    target.rl_audit_state = null;
    target.rl_see_details = null;
    target.tvTitle = null;
    target.ivTitlePublish = null;
  }
}
