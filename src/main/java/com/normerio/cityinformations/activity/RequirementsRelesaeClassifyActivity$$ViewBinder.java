/*
 * Wires the seven view fields of the category screen to their layout views by id, and clears them
 * again. bind looks up each id in source, stops with an error naming the quoted field if that view
 * is missing, casts it to the field's type and stores it on the target. unbind nulls the same
 * seven fields so the target no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class RequirementsRelesaeClassifyActivity$$ViewBinder<T extends RequirementsRelesaeClassifyActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and cast before it is assigned, so a field is never set to a missing view;
   * the description string only labels the error for that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.lv_release, "field 'mLvRelease'");
    target.mLvRelease = finder.castView(view, R.id.lv_release, "field 'mLvRelease'");
  }

  /**
   * Clears exactly the fields bind set, so a field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLyEmpty = null;
    target.mTvEmpty = null;
    target.mIvEmpty = null;
    target.mBtnEmpty = null;
    target.mIvTitleBack = null;
    target.mLvRelease = null;
  }
}
