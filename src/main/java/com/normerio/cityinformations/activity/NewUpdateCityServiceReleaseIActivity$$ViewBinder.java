/*
 * Looks up each view the activity's layout must contain and assigns it to the matching
 * NewUpdateCityServiceReleaseIActivity field, then clears those fields again on unbind.
 * ButterKnife.bind(this) in the activity drives bind with the activity as both target and view
 * source, so the layout has to be set first. Each lookup pairs one resource id with a descriptive
 * label that the finder uses only when it reports a failure.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class NewUpdateCityServiceReleaseIActivity$$ViewBinder<T extends NewUpdateCityServiceReleaseIActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail with an error naming the field instead of leaving a null. castView then converts the view
   * to the field's declared type, for example the ClearEditText behind mTvServiceUnit, and fails
   * the same way if the types do not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    target.mTvServiceStaticTime = finder.castView(view, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    target.mTvServiceUnit = finder.castView(view, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_picture, "field 'mTvServicePicture'");
    target.mTvServicePicture = finder.castView(view, R.id.tv_service_picture, "field 'mTvServicePicture'");
    view = finder.findRequiredView(source, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    target.mTvServiceTelphone = finder.castView(view, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_service_address, "field 'mTvServiceAddress'");
    target.mTvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'mTvServiceAddress'");
    view = finder.findRequiredView(source, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
    target.mTvServiceEndTime = finder.castView(view, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
    target.mTvServiceClassfiy = finder.castView(view, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
  }

  /**
   * Sets every field bound above back to null so the activity stops referencing its views; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTvTitlePublish = null;
    target.mTvServiceStaticTime = null;
    target.mTvTitle = null;
    target.mTvServiceUnit = null;
    target.mTvServiceTitle = null;
    target.mTvServicePicture = null;
    target.mTvServiceTelphone = null;
    target.mIvTitleBack = null;
    target.mTvServiceAddress = null;
    target.mTvServiceEndTime = null;
    target.mIvADImage = null;
    target.scrollview = null;
    target.mTvServiceClassfiy = null;
  }
}
