/*
 * Binds the preview screen's twenty layout views into the matching fields of
 * NewCityServiceReleaseIIIActivity, and releases them again. bind() looks up each view id in the
 * source, casts it to the field's declared type and assigns it to the target. unbind() clears the
 * same twenty fields. bind() has to run before any code reads those fields, and after unbind()
 * every field is null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import com.normerio.cityinformations.R;

/**
 * The type parameter lets the binder write straight into the activity's package-private fields, so
 * each bound field must stay non-private. Each field also needs a view with a matching id in the
 * layout.
 */
public class NewCityServiceReleaseIIIActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.NewCityServiceReleaseIIIActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a lookup that must find the id inside source, then a cast to the
   * field's type. The order of the pairs does not matter, because each one reads and writes only
   * its own view and field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // With ButterKnife's required lookup, a missing id fails right away, and the quoted text names
    // the field in the error message. An optional view would therefore need a different lookup
    // call.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    // castView converts to whatever type the target field declares, so a layout view of another
    // class fails here. For example, tv_feature must really be a SpacingTextView.
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_template_I, "field 'mIvTemplateI'");
    target.mIvTemplateI = finder.castView(view, R.id.iv_template_I, "field 'mIvTemplateI'");
    view = finder.findRequiredView(source, R.id.iv_template_II, "field 'mIvTemplateII'");
    target.mIvTemplateII = finder.castView(view, R.id.iv_template_II, "field 'mIvTemplateII'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'mTvFeature'");
    target.mTvFeature = finder.castView(view, R.id.tv_feature, "field 'mTvFeature'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_template_III, "field 'mTvTemplateIII'");
    target.mTvTemplateIII = finder.castView(view, R.id.tv_template_III, "field 'mTvTemplateIII'");
    view = finder.findRequiredView(source, R.id.tv_template_II, "field 'mTvTemplateII'");
    target.mTvTemplateII = finder.castView(view, R.id.tv_template_II, "field 'mTvTemplateII'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
    view = finder.findRequiredView(source, R.id.iv_template_III, "field 'mIvTemplateIII'");
    target.mIvTemplateIII = finder.castView(view, R.id.iv_template_III, "field 'mIvTemplateIII'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_office_hours, "field 'mTvOfficeHours'");
    target.mTvOfficeHours = finder.castView(view, R.id.tv_office_hours, "field 'mTvOfficeHours'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_template_IV, "field 'mTvTemplateIV'");
    target.mTvTemplateIV = finder.castView(view, R.id.tv_template_IV, "field 'mTvTemplateIV'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // The main service image shares this pattern with every other field, so renaming the layout id
    // means changing it here and in the activity's binding too.
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'mTvPopularity'");
    target.mTvPopularity = finder.castView(view, R.id.tv_popularity, "field 'mTvPopularity'");
    view = finder.findRequiredView(source, R.id.tv_template_I, "field 'mTvTemplateI'");
    target.mTvTemplateI = finder.castView(view, R.id.tv_template_I, "field 'mTvTemplateI'");
  }

  /**
   * Sets every field that bind() filled back to null, so the target no longer holds references to
   * the views. Any code that runs after this call must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.mTvAddress = null;
    target.mIvTemplateI = null;
    target.mIvTemplateII = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvFeature = null;
    target.mTvTime = null;
    target.mIvTitleBack = null;
    target.mTvTemplateIII = null;
    target.mTvTemplateII = null;
    target.mTvServiceTitle = null;
    target.mIvTemplateIII = null;
    target.mTvTitlePublish = null;
    target.mTvOfficeHours = null;
    target.mTvPhone = null;
    target.mTvTemplateIV = null;
    target.mTvContent = null;
    target.mIvADImage = null;
    target.mTvPopularity = null;
    target.mTvTemplateI = null;
  }
}
