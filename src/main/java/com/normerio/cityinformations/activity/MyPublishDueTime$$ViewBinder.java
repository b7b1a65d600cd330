/*
 * Connects a MyPublishDueTime screen to its inflated layout. bind looks up each required view by
 * id, casts it into the matching field on the target, and attaches debounced click listeners that
 * forward the clicked view to target.onClick. unbind clears the same fields again.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyPublishDueTime$$ViewBinder<T extends MyPublishDueTime> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings name the field or method that needs the view, and appear in the error
   * raised when a required id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // This one view is both stored in mTvTitlePublish and given a click listener, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish' and method 'onClick'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_publish_due_time, "field 'mLvPublishDueTime'");
    target.mLvPublishDueTime = finder.castView(view, R.id.lv_publish_due_time, "field 'mLvPublishDueTime'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // The back arrow has no field; only its click is bound, and it passes the view so onClick can
    // switch on its id.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven view fields are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTitlePublish = null;
    target.mBtnEmpty = null;
    target.mLyEmpty = null;
    target.mIvEmpty = null;
    target.mLvPublishDueTime = null;
    target.mTvEmpty = null;
  }
}
