/*
 * Wires the audit feedback screen's views to its fields and its click handler. bind looks up the
 * comment, title and right-hand title views in source and stores each on the target. It then
 * attaches debounced listeners that route both the right-hand title and the back icon to the
 * target's single onClick, and unbind clears the stored fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyPublishAuditFeedback$$ViewBinder<T extends com.normerio.cityinformations.activity.MyPublishAuditFeedback> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each id here must exist in it.
    view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_publish, "field 'textTv' and method 'onClick'");
    target.textTv = (TextView) finder.castView(view, R.id.tv_title_publish, "field 'textTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back icon gets no field, only a listener, which is why unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvComment = null;
    target.mTvTitle = null;
    target.textTv = null;
  }
}
