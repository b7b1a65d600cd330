/*
 * Connects MyJoinUsAuditFeedback to its layout. bind finds four views by id and stores them in the
 * target's fields. The back icon and the publish text get debounced click listeners that both call
 * the target's onClick, which tells them apart by view id. unbind clears all four fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import com.normerio.cityinformations.R;

public class MyJoinUsAuditFeedback$$ViewBinder<T extends com.normerio.cityinformations.activity.MyJoinUsAuditFeedback> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the activity's content view, or the lookup throws with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tv_title_publish' and method 'onClick'");
    target.tv_title_publish = finder.castView(view, R.id.tv_title_publish, "field 'tv_title_publish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvComment = null;
    target.mTvTitle = null;
    target.iv_title_back = null;
    target.tv_title_publish = null;
  }
}
