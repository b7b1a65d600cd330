/*
 * Connects the listing-menu screen's layout views to the target's fields, and routes clicks on
 * five of them to the target's single onClick. bind finds each required view by id and casts it
 * into its field, and every view except the title text also gets a DebouncingOnClickListener.
 * unbind clears all six fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyJoinUsWaitAuditActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyJoinUsWaitAuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable row is kept both as a field, so the target can hide it, and as a click
    // source, which is why its description names the field and the method.
    view = finder.findRequiredView(source, R.id.rl_edit_information, "field 'rl_edit_information' and method 'onClick'");
    target.rl_edit_information = finder.castView(view, R.id.rl_edit_information, "field 'rl_edit_information'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_see_details, "field 'rl_see_details' and method 'onClick'");
    target.rl_see_details = finder.castView(view, R.id.rl_see_details, "field 'rl_see_details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rl_time' and method 'onClick'");
    target.rl_time = finder.castView(view, R.id.rl_time, "field 'rl_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tv_title_publish' and method 'onClick'");
    target.tv_title_publish = finder.castView(view, R.id.tv_title_publish, "field 'tv_title_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is both a field and a click source, and the target finishes the screen when
    // it is clicked.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the debouncing listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.rl_edit_information = null;
    target.rl_see_details = null;
    target.rl_time = null;
    target.tvTitle = null;
    target.tv_title_publish = null;
    target.ivTitleBack = null;
  }
}
