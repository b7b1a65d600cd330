/*
 * Binds thirteen views of NewOrdinaryCityServiceReleaseIActivity from its layout into the
 * activity's fields, and clears them again on unbind. The work is split into two steps that
 * ButterKnife calls at different times. bind runs once the layout exists, and it fills every field
 * from its resource id. unbind sets the same fields back to null, so the activity no longer holds
 * references to views that belong to a destroyed layout.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class NewOrdinaryCityServiceReleaseIActivity$$ViewBinder<T extends NewOrdinaryCityServiceReleaseIActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls works the same way. findRequiredView looks the id up in source, which is
   * the activity here, and fails if the layout does not contain it. castView then turns the view
   * into the field's declared type, for example ClearEditText for mTvServiceUnit and
   * mTvServiceTitle. The quoted field text is used in the error message that either step reports.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_address, "field 'mTvServiceAddress'");
    target.mTvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'mTvServiceAddress'");
    view = finder.findRequiredView(source, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    target.mTvServiceStaticTime = finder.castView(view, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    view = finder.findRequiredView(source, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    target.mTvServiceUnit = finder.castView(view, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
    target.mTvServiceClassfiy = finder.castView(view, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
    view = finder.findRequiredView(source, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
    target.mTvServiceEndTime = finder.castView(view, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    target.mTvServiceTelphone = finder.castView(view, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    view = finder.findRequiredView(source, R.id.tv_service_picture, "field 'mTvServicePicture'");
    target.mTvServicePicture = finder.castView(view, R.id.tv_service_picture, "field 'mTvServicePicture'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
  }

  /**
   * Nulls the same thirteen fields that bind filled. Any field added to bind needs a matching line
   * here, or its view stays referenced after the layout is gone.
   */
  @Override public void unbind(T target) {
    target.mTvServiceAddress = null;
    target.mTvServiceStaticTime = null;
    target.mTvServiceUnit = null;
    target.mIvTitleBack = null;
    target.mTvServiceClassfiy = null;
    target.mTvServiceEndTime = null;
    target.mIvADImage = null;
    target.mTvServiceTelphone = null;
    target.mTvServicePicture = null;
    target.mTvTitlePublish = null;
    target.scrollview = null;
    target.mTvTitle = null;
    target.mTvServiceTitle = null;
  }
}
