/*
 * Copies views from an inflated layout into the release-form activity's thirteen widget fields,
 * and clears them again later. bind looks up each id in the source through the finder and casts
 * the result to the field's declared type. unbind nulls the same fields. The two methods must list
 * the same fields, because a field that is bound but never cleared keeps its view reachable after
 * the screen is gone.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityServiceReleaseIActivity$$ViewBinder<T extends CityServiceReleaseIActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the view to exist under the id and fails with an error
   * quoting the field description if it does not. It then casts the view to the field's type. So a
   * layout that lacks an id, or holds the wrong widget class, fails here at bind time rather than
   * later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only the cast value is kept in the target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
    target.mTvServiceEndTime = finder.castView(view, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
    view = finder.findRequiredView(source, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    target.mTvServiceTelphone = finder.castView(view, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
    target.mTvServiceClassfiy = finder.castView(view, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
    view = finder.findRequiredView(source, R.id.tv_service_picture, "field 'mTvServicePicture'");
    target.mTvServicePicture = finder.castView(view, R.id.tv_service_picture, "field 'mTvServicePicture'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    target.mTvServiceUnit = finder.castView(view, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    target.mTvServiceStaticTime = finder.castView(view, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.tv_service_address, "field 'mTvServiceAddress'");
    target.mTvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'mTvServiceAddress'");
  }

  /**
   * Called when the target is torn down; setting every field to null drops the activity's
   * references to its views so they can be garbage-collected.
   */
  @Override public void unbind(T target) {
    target.mTvServiceEndTime = null;
    target.mTvServiceTelphone = null;
    target.scrollview = null;
    target.mTvServiceClassfiy = null;
    target.mTvServicePicture = null;
    target.mTvServiceTitle = null;
    target.mTvServiceUnit = null;
    target.mIvTitleBack = null;
    target.mTvServiceStaticTime = null;
    target.mTvTitle = null;
    target.mTvTitlePublish = null;
    target.mIvADImage = null;
    target.mTvServiceAddress = null;
  }
}
