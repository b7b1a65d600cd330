/*
 * Connects each view field of a CityServiceAccessActivity to the view with the matching id, found
 * through the finder in the given source, and later clears those fields. bind looks up twelve
 * views, casts each one to its field's declared type and assigns it to the target. unbind sets the
 * same twelve fields back to null, so the activity no longer holds references to those views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * The type parameter accepts any subclass of the activity, so the same binder fills the fields
 * that a subclass inherits.
 */
public class CityServiceAccessActivity$$ViewBinder<T extends CityServiceAccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a required view by id in source and then casts it to the
   * field's type. The quoted text names the field so that ButterKnife can report which binding
   * failed when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_view, "field 'mLyView'");
    target.mLyView = finder.castView(view, R.id.ly_view, "field 'mLyView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'mLvClassifyCity'");
    target.mLvClassifyCity = finder.castView(view, R.id.lv_classify, "field 'mLvClassifyCity'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'mRgGroup'");
    target.mRgGroup = finder.castView(view, R.id.rg_group, "field 'mRgGroup'");
    view = finder.findRequiredView(source, R.id.viewpager_banner, "field 'mViewpagerBanner'");
    target.mViewpagerBanner = finder.castView(view, R.id.viewpager_banner, "field 'mViewpagerBanner'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.rl_banner_image, "field 'mRlBannerImage'");
    target.mRlBannerImage = finder.castView(view, R.id.rl_banner_image, "field 'mRlBannerImage'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
  }

  /**
   * This must clear exactly the fields that bind assigns. A field added to bind without a matching
   * null here stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLyView = null;
    target.ivTitleBack = null;
    target.mLvClassifyCity = null;
    target.tvTitle = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.ivTitlePublish = null;
    target.mRgGroup = null;
    target.mViewpagerBanner = null;
    target.mBtnEmpty = null;
    target.mRlBannerImage = null;
    target.mLyEmpty = null;
  }
}
