/*
 * Binds the comment screen's views by ID into the activity's package-visible fields, and routes
 * clicks on the back and publish images to the activity's onClick. unbind clears the same eight
 * fields, so the activity no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

// Generated code from Butter Knife. Do not modify!
public class RequirementsDetailsCimmentActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.RequirementsDetailsCimmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an ID is missing from the layout, so
   * each of these views must exist in the inflated content; castView converts the view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish' and method 'onClick'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    // The debouncing listener ignores rapid repeat clicks, then forwards the view to onClick,
    // which tells the two images apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    target.mLvDetailsComment = finder.castView(view, R.id.lv_details_comment, "field 'mLvDetailsComment'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // Back and publish share one target method, so a new clickable image needs a case in the
    // activity's switch as well as a binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
  }

  /**
   * Every field set in bind is nulled here, so adding a binding needs a matching null assignment.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitlePublish = null;
    target.mLyEmpty = null;
    target.mLvDetailsComment = null;
    target.mTvEmpty = null;
    target.mIvEmpty = null;
    target.mIvTitleBack = null;
    target.mBtnEmpty = null;
  }
}
