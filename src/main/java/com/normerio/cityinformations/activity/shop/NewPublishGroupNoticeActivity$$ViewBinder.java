/*
 * Connects NewPublishGroupNoticeActivity's annotated fields to the views in its layout, routes
 * clicks on the publish and back icons to its onClick, and clears those fields again on unbind.
 * bind has to run after the content view is set, because every lookup here is for a required view.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewPublishGroupNoticeActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewPublishGroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout;
    // castView then assigns the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.gv_notice_picture, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.gv_notice_picture, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_notice_content, "field 'etNoticeContent'");
    target.etNoticeContent = finder.castView(view, R.id.et_notice_content, "field 'etNoticeContent'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The debouncing listener drops clicks that arrive right after one it has handled, until the
    // main thread runs again, so a fast double tap starts only one publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
   * Drops every view reference set in bind, so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.myGridView = null;
    target.tvTitle = null;
    target.etNoticeContent = null;
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
  }
}
