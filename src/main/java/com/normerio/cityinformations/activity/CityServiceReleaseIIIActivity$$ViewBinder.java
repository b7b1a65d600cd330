/*
 * Connects the preview screen's fields to the views in its layout and releases them again. bind
 * looks up each id in the given source with findRequiredView, then castView converts that view to
 * the field's declared type and stores it on the target. unbind sets the same twenty fields back
 * to null. bind must run after the layout is in place, because a missing id makes findRequiredView
 * fail with an error that names the quoted field.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * The type bound T lets one binder serve the activity and any subclass of it. Writing straight
 * into the target's package-visible fields works because the binder is in the same package.
 */
public class CityServiceReleaseIIIActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.CityServiceReleaseIIIActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup and only carries a result from findRequiredView to the
    // castView on the next line.
    View view;
    // Every pair has the same shape. The quoted string is used only in error messages, so it must
    // name the field being assigned for a failure to point at the right place.
    view = finder.findRequiredView(source, R.id.tv_template_I, "field 'mTvTemplateI'");
    target.mTvTemplateI = finder.castView(view, R.id.tv_template_I, "field 'mTvTemplateI'");
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'mTvFeature'");
    target.mTvFeature = finder.castView(view, R.id.tv_feature, "field 'mTvFeature'");
    view = finder.findRequiredView(source, R.id.tv_template_IV, "field 'mTvTemplateIV'");
    target.mTvTemplateIV = finder.castView(view, R.id.tv_template_IV, "field 'mTvTemplateIV'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // Image ids such as this one are cast to ImageView and text ids to TextView, matching the
    // field types. A layout that gives an id a different view type fails at castView.
    view = finder.findRequiredView(source, R.id.iv_template_I, "field 'mIvTemplateI'");
    target.mIvTemplateI = finder.castView(view, R.id.iv_template_I, "field 'mIvTemplateI'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_template_II, "field 'mTvTemplateII'");
    target.mTvTemplateII = finder.castView(view, R.id.tv_template_II, "field 'mTvTemplateII'");
    view = finder.findRequiredView(source, R.id.iv_template_II, "field 'mIvTemplateII'");
    target.mIvTemplateII = finder.castView(view, R.id.iv_template_II, "field 'mIvTemplateII'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.iv_template_III, "field 'mIvTemplateIII'");
    target.mIvTemplateIII = finder.castView(view, R.id.iv_template_III, "field 'mIvTemplateIII'");
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'mTvPopularity'");
    target.mTvPopularity = finder.castView(view, R.id.tv_popularity, "field 'mTvPopularity'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_template_III, "field 'mTvTemplateIII'");
    target.mTvTemplateIII = finder.castView(view, R.id.tv_template_III, "field 'mTvTemplateIII'");
    view = finder.findRequiredView(source, R.id.tv_office_hours, "field 'mTvOfficeHours'");
    target.mTvOfficeHours = finder.castView(view, R.id.tv_office_hours, "field 'mTvOfficeHours'");
  }

  /**
   * unbind drops every reference set in bind, so the target no longer holds views once unbound;
   * the views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.mTvTemplateI = null;
    target.mTvFeature = null;
    target.mTvTemplateIV = null;
    target.mTvTime = null;
    target.mIvTemplateI = null;
    target.mTvServiceTitle = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mTvContent = null;
    target.mTvTemplateII = null;
    target.mIvTemplateII = null;
    target.mTvPrice = null;
    target.mIvADImage = null;
    target.mIvTemplateIII = null;
    target.mTvPopularity = null;
    target.mTvTitlePublish = null;
    target.mTvTemplateIII = null;
    target.mTvOfficeHours = null;
  }
}
