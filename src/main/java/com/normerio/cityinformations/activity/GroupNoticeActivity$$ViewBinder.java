/*
 * Wires the views of a GroupNoticeActivity to its fields and sends clicks on the back and publish
 * icons to its OnClick method. bind looks up each required view in the source and casts it into
 * place, and unbind clears the same six fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class GroupNoticeActivity$$ViewBinder<T extends GroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout. The quoted text only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // dispatched, so a double tap opens one menu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_enable, "field 'tvNoticeEnable'");
    target.tvNoticeEnable = finder.castView(view, R.id.notice_enable, "field 'tvNoticeEnable'");
    view = finder.findRequiredView(source, R.id.notice_deta_time, "field 'tvNoticeTime'");
    target.tvNoticeTime = finder.castView(view, R.id.notice_deta_time, "field 'tvNoticeTime'");
    view = finder.findRequiredView(source, R.id.notice_context, "field 'tvNoticeContext'");
    target.tvNoticeContext = finder.castView(view, R.id.notice_context, "field 'tvNoticeContext'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitlePublish = null;
    target.tvNoticeEnable = null;
    target.tvNoticeTime = null;
    target.tvNoticeContext = null;
    target.ivTitleBack = null;
  }
}
