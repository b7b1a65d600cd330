/*
 * Wires the views of ReleaseSalesPromotionOneActivity into its fields and click handling, the
 * binding ButterKnife.bind applies to that activity. bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target; for the five clickable views it also
 * installs a listener that forwards the click to target.OnClick, which tells them apart by view
 * id. unbind drops the same ten field references. bind must run after the layout is set, or the
 * lookups cannot find their views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class ReleaseSalesPromotionOneActivity$$ViewBinder<T extends ReleaseSalesPromotionOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing from source, and its
   * description string goes into that error message. So a layout lacking any of these ten ids
   * fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_choose_activity_end_time, "field 'rlEndTime' and method 'OnClick'");
    target.rlEndTime = finder.castView(view, R.id.rl_choose_activity_end_time, "field 'rlEndTime'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a picker row or
    // the next-step button reaches OnClick once rather than opening two dialogs or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tv_activity_title, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_activity_picture, "field 'ivActivityPicture'");
    target.ivActivityPicture = finder.castView(view, R.id.iv_activity_picture, "field 'ivActivityPicture'");
    view = finder.findRequiredView(source, R.id.rl_choose_activity_start_time, "field 'rlStartTime' and method 'OnClick'");
    target.rlStartTime = finder.castView(view, R.id.rl_choose_activity_start_time, "field 'rlStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_activity_logo, "field 'tvActivityLogo' and method 'OnClick'");
    target.tvActivityLogo = finder.castView(view, R.id.tv_activity_logo, "field 'tvActivityLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the same ten fields bind set, letting the views be released. The listeners on the views
   * still hold target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.rlEndTime = null;
    target.tvActivityTitle = null;
    target.tvTitlePublish = null;
    target.tvEndTime = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.ivActivityPicture = null;
    target.rlStartTime = null;
    target.tvStartTime = null;
    target.tvActivityLogo = null;
  }
}
