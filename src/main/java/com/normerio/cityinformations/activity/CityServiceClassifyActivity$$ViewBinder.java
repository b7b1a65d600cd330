/*
 * Wires the views of the city service classify screen into the target's fields, and clears them
 * again on unbind. bind looks up each of eight views by resource id through the Finder, casts it
 * to the field's type and assigns it to the target. unbind sets the same eight fields back to
 * null. bind must run before the target uses any of these fields, and the string passed with each
 * lookup names the field, so a failed lookup or cast can report which one.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class CityServiceClassifyActivity$$ViewBinder<T extends CityServiceClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Every view goes through findRequiredView, so a layout without one of these ids fails
      // during binding instead of leaving a field null.
      view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
      target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
      view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
      target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
      view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
      target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
      view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
      target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
      view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
      target.mIvTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
      view = (View) finder.findRequiredView(source, R.id.lv_classify, "field 'mLvClassify'");
      target.mLvClassify = (CustomListView) finder.castView(view, R.id.lv_classify, "field 'mLvClassify'");
      view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
      target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
      view = (View) finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish'");
      target.mIvTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
  }

  /**
   * Drops every view reference the target holds; after this, the fields are null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
      target.mIvEmpty = null;
      target.mBtnEmpty = null;
      target.mLyEmpty = null;
      target.mTvTitle = null;
      target.mIvTitleBack = null;
      target.mLvClassify = null;
      target.mTvEmpty = null;
      target.mIvTitlePublish = null;
  }
}
