/*
 * Connects the renewal screen's layout views to the target's fields and sends clicks on the pay
 * text and the back image to the target's onClick. bind looks up each id in the source and casts
 * the view into its field, and it attaches a DebouncingOnClickListener to the two clickable views.
 * unbind clears the eight view fields. bind must run before the target reads any of these fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyJoinUsRenew$$ViewBinder<T extends com.normerio.cityinformations.activity.MyJoinUsRenew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_publish_due_time, "field 'mLvPublishDueTime'");
    target.mLvPublishDueTime = finder.castView(view, R.id.lv_publish_due_time, "field 'mLvPublishDueTime'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    // This view gets both a field and a click listener, so its description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish' and method 'onClick'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards the view to
    // the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    // The back image is bound only for its click and gets no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLvPublishDueTime = null;
    target.mTvEmpty = null;
    target.mIvEmpty = null;
    target.mTvTitlePublish = null;
    target.mLyEmpty = null;
    target.tv_total_money = null;
    target.mBtnEmpty = null;
  }
}
