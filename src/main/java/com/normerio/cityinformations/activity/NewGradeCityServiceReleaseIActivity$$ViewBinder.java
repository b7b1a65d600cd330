/*
 * Looks up thirteen views of NewGradeCityServiceReleaseIActivity by resource id and stores each
 * one in the matching package-visible field of the target. unbind sets those same fields back to
 * null. bind has to run after the target's content view is set, because every lookup searches
 * source for an id.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class NewGradeCityServiceReleaseIActivity$$ViewBinder<T extends NewGradeCityServiceReleaseIActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails when the id is missing and puts the
   * quoted field description in its message. castView then converts the view to the field's
   * declared type. So a layout view of the wrong class, for example a plain TextView where
   * mTvServiceTitle expects a ClearEditText, fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries one view from the find call to the cast call that
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    target.mTvServiceUnit = finder.castView(view, R.id.tv_service_unit, "field 'mTvServiceUnit'");
    view = finder.findRequiredView(source, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    target.mTvServiceTelphone = finder.castView(view, R.id.tv_service_telphone, "field 'mTvServiceTelphone'");
    view = finder.findRequiredView(source, R.id.tv_service_address, "field 'mTvServiceAddress'");
    target.mTvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'mTvServiceAddress'");
    view = finder.findRequiredView(source, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
    target.mTvServiceClassfiy = finder.castView(view, R.id.tv_service_classfiy, "field 'mTvServiceClassfiy'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_service_picture, "field 'mTvServicePicture'");
    target.mTvServicePicture = finder.castView(view, R.id.tv_service_picture, "field 'mTvServicePicture'");
    view = finder.findRequiredView(source, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    target.mTvServiceStaticTime = finder.castView(view, R.id.tv_service_static_time, "field 'mTvServiceStaticTime'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
    target.mTvServiceEndTime = finder.castView(view, R.id.tv_service_end_time, "field 'mTvServiceEndTime'");
  }

  /**
   * Clears every field that bind filled, so the activity stops holding references to its views;
   * the order of the assignments has no effect.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvServiceTitle = null;
    target.mIvADImage = null;
    target.scrollview = null;
    target.mTvServiceUnit = null;
    target.mTvServiceTelphone = null;
    target.mTvServiceAddress = null;
    target.mTvServiceClassfiy = null;
    target.mIvTitleBack = null;
    target.mTvServicePicture = null;
    target.mTvServiceStaticTime = null;
    target.mTvTitlePublish = null;
    target.mTvServiceEndTime = null;
  }
}
