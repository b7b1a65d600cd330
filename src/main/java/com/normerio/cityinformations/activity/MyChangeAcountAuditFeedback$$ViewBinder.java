/*
 * Connects a MyChangeAcountAuditFeedback instance to its layout. bind looks up four required views
 * by id and casts each into the matching target field. Clicks on the back icon and the publish
 * text are both forwarded to the target's single onClick. unbind only nulls those four fields, and
 * the click listeners stay on the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyChangeAcountAuditFeedback$$ViewBinder<T extends MyChangeAcountAuditFeedback> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent from source, so all four
    // ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tv_title_publish' and method 'onClick'");
    target.tv_title_publish = finder.castView(view, R.id.tv_title_publish, "field 'tv_title_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.iv_title_back = null;
    target.tv_title_publish = null;
    target.mTvComment = null;
  }
}
