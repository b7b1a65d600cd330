/*
 * Binds seven views from the category screen's layout to the matching fields of the activity, and
 * clears them again. bind looks up each view by resource id in the given source, casts it to the
 * field's widget type and stores it. unbind sets the same fields back to null so the views are no
 * longer held. bind must run before the activity uses any of these fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityMssageReleaseClassifyActivity$$ViewBinder<T extends CityMssageReleaseClassifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. The quoted field text is what Butter Knife puts in the error it
   * raises when an id is absent or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_release, "field 'mLvRelease'");
    target.mLvRelease = (ListView) finder.castView(view, R.id.lv_release, "field 'mLvRelease'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Nulls exactly the fields that bind filled, which releases the view references.
   */
  @Override public void unbind(T target) {
    target.mLvRelease = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
    target.mIvTitleBack = null;
    target.mIvEmpty = null;
    target.mBtnEmpty = null;
    target.mTvTitle = null;
  }
}
