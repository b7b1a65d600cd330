/*
 * Puts the views of a MyJoinUsDueTime screen into its fields and sends taps on the title action
 * and the back icon to its onClick method. unbind clears those fields. bind looks up each id in
 * the source, casts the view to the field's type and stores it. Both click handlers are
 * DebouncingOnClickListener instances, which ignore a quick repeat tap before calling
 * target.onClick with the tapped view. unbind nulls the seven fields but leaves the listeners on
 * the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyJoinUsDueTime$$ViewBinder<T extends com.normerio.cityinformations.activity.MyJoinUsDueTime> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method that needs the view, so a missing
   * required id is reported by that name instead of yielding null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish' and method 'onClick'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_publish_due_time, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_publish_due_time, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    // The back icon is bound only for its click handler and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields set in bind are cleared here; the two click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvEmpty = null;
    target.mBtnEmpty = null;
    target.mTvTitlePublish = null;
    target.mIvEmpty = null;
    target.mListView = null;
    target.mTvTitle = null;
    target.mLyEmpty = null;
  }
}
