/*
 * Connects the service-details screen's views to the fields of a CityServiceReleaseIIActivity.
 * bind looks up each view in the inflated layout by its resource id, casts it and stores it
 * straight into the target's field. unbind clears the same thirteen fields again. The fields have
 * no access modifier and this class is in the same package, so it can assign them directly.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import com.normerio.cityinformations.R;

public class CityServiceReleaseIIActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.CityServiceReleaseIIActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Uses ButterKnife's required lookup for every field, so binding fails when an id is missing or
   * its view has the wrong type. The quoted text names the field in that failure message. The
   * order of lookups does not matter, because each pair of lines only touches its own field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local view only holds the result of the lookup until the cast on the next line
    // stores it in the target.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_release_content_I, "field 'mEtReleaseContentI'");
    target.mEtReleaseContentI = finder.castView(view, R.id.et_release_content_I, "field 'mEtReleaseContentI'");
    view = finder.findRequiredView(source, R.id.et_release_content_II, "field 'mEtReleaseContentII'");
    target.mEtReleaseContentII = finder.castView(view, R.id.et_release_content_II, "field 'mEtReleaseContentII'");
    view = finder.findRequiredView(source, R.id.et_release_content_III, "field 'mEtReleaseContentIII'");
    target.mEtReleaseContentIII = finder.castView(view, R.id.et_release_content_III, "field 'mEtReleaseContentIII'");
    view = finder.findRequiredView(source, R.id.et_release_img_I, "field 'mEtReleaseImgI'");
    target.mEtReleaseImgI = finder.castView(view, R.id.et_release_img_I, "field 'mEtReleaseImgI'");
    view = finder.findRequiredView(source, R.id.et_release_img_II, "field 'mEtReleaseImgII'");
    target.mEtReleaseImgII = finder.castView(view, R.id.et_release_img_II, "field 'mEtReleaseImgII'");
    view = finder.findRequiredView(source, R.id.et_relesae_feature, "field 'mEtRelesaeFeature'");
    target.mEtRelesaeFeature = finder.castView(view, R.id.et_relesae_feature, "field 'mEtRelesaeFeature'");
    view = finder.findRequiredView(source, R.id.et_relesae_service, "field 'mEtRelesaeService'");
    target.mEtRelesaeService = finder.castView(view, R.id.et_relesae_service, "field 'mEtRelesaeService'");
    view = finder.findRequiredView(source, R.id.et_release_img_III, "field 'mEtReleaseImgIII'");
    target.mEtReleaseImgIII = finder.castView(view, R.id.et_release_img_III, "field 'mEtReleaseImgIII'");
    // The scroll view is bound like the form widgets so that initView in the activity can switch
    // off its vertical scroll bar.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.et_release_content_IV, "field 'mEtReleaseContentIV'");
    target.mEtReleaseContentIV = finder.castView(view, R.id.et_release_content_IV, "field 'mEtReleaseContentIV'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
  }

  /**
   * Sets every bound field to null so the activity no longer points at the views after unbinding.
   * A field used after this call is null.
   */
  @Override public void unbind(T target) {
    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mEtReleaseContentI = null;
    target.mEtReleaseContentII = null;
    target.mEtReleaseContentIII = null;
    target.mEtReleaseImgI = null;
    target.mEtReleaseImgII = null;
    target.mEtRelesaeFeature = null;
    target.mEtRelesaeService = null;
    target.mEtReleaseImgIII = null;
    target.scrollview = null;
    target.mEtReleaseContentIV = null;
    target.mTvTitlePublish = null;
  }
}
