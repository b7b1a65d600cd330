/*
 * Connects a MyPublishLifeCyclopediaStatusActivity to its inflated layout. bind finds and casts
 * six required views into the target's fields and routes the back arrow's debounced clicks to the
 * target's no-argument onClick. unbind nulls those same six fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyPublishLifeCyclopediaStatusActivity$$ViewBinder<T extends MyPublishLifeCyclopediaStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted string names the field or method that needs the view, and appears in the error
   * raised if that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_publish_audit_Status, "field 'mLvPublishAuditStatus'");
    target.mLvPublishAuditStatus = finder.castView(view, R.id.lv_publish_audit_Status, "field 'mLvPublishAuditStatus'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    // The back arrow has no field of its own; only its click is bound here.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // No view is passed, because the target's handler serves this single id and takes no
        // parameter.
        target.onClick();
      }
    });
  }

  /**
   * Clears the field references only; the click listener set in bind remains on the back arrow
   * view.
   */
  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.mBtnEmpty = null;
    target.mTvEmpty = null;
    target.mTvTitle = null;
    target.mLvPublishAuditStatus = null;
    target.mLyEmpty = null;
  }
}
