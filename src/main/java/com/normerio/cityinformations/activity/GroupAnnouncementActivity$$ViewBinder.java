/*
 * Looks up each view that GroupAnnouncementActivity marks with @Bind by its resource id in the
 * given source and stores it in the matching field. It also wires the back and publish icons to
 * the activity's OnClick method. bind must run before the activity reads any of these fields, and
 * unbind sets them all back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class GroupAnnouncementActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.GroupAnnouncementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing from the layout,
   * so a layout change that drops one of these ids breaks binding at startup instead of leaving a
   * null field; castView then casts to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_group_announcement, "field 'mcCustomListView'");
    target.mcCustomListView = finder.castView(view, R.id.lv_group_announcement, "field 'mcCustomListView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // Both icons call the same OnClick, which tells them apart by view id; the debouncing listener
    // drops clicks that arrive in quick succession.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears every bound field; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mcCustomListView = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
    target.mIvEmpty = null;
    target.ivTitleBack = null;
    target.ivTitlePublish = null;
    target.mBtnEmpty = null;
    target.tvTitle = null;
  }
}
