/*
 * Copies view references from the activity's inflated layout into twelve of its fields, and later
 * clears them. bind looks up each view by resource id through the ButterKnife Finder and casts it
 * to the field's declared type. The quoted field description is what the Finder reports when a
 * required id is missing. unbind nulls the same twelve fields, so bind must run before the
 * activity touches any of them.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * Generic over T so that any subclass of the activity can use this binder. It writes the fields
 * directly, so they need at least package access in the activity.
 */
public class CityServiceRedactActivity$$ViewBinder<T extends CityServiceRedactActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup. Each lookup and cast pair is independent of the
   * others, so their order has no effect on the result. castView yields an EditText, TextView or
   * ImageView, matching each field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_relesae_service, "field 'mEtRelesaeService'");
    target.mEtRelesaeService = finder.castView(view, R.id.et_relesae_service, "field 'mEtRelesaeService'");
    view = finder.findRequiredView(source, R.id.et_release_content_I, "field 'mEtReleaseContentI'");
    target.mEtReleaseContentI = finder.castView(view, R.id.et_release_content_I, "field 'mEtReleaseContentI'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_release_content_III, "field 'mEtReleaseContentIII'");
    target.mEtReleaseContentIII = finder.castView(view, R.id.et_release_content_III, "field 'mEtReleaseContentIII'");
    view = finder.findRequiredView(source, R.id.et_release_content_IV, "field 'mEtReleaseContentIV'");
    target.mEtReleaseContentIV = finder.castView(view, R.id.et_release_content_IV, "field 'mEtReleaseContentIV'");
    view = finder.findRequiredView(source, R.id.et_release_content_II, "field 'mEtReleaseContentII'");
    target.mEtReleaseContentII = finder.castView(view, R.id.et_release_content_II, "field 'mEtReleaseContentII'");
    view = finder.findRequiredView(source, R.id.et_release_img_II, "field 'mEtReleaseImgII'");
    target.mEtReleaseImgII = finder.castView(view, R.id.et_release_img_II, "field 'mEtReleaseImgII'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.et_release_img_III, "field 'mEtReleaseImgIII'");
    target.mEtReleaseImgIII = finder.castView(view, R.id.et_release_img_III, "field 'mEtReleaseImgIII'");
    view = finder.findRequiredView(source, R.id.et_relesae_feature, "field 'mEtRelesaeFeature'");
    target.mEtRelesaeFeature = finder.castView(view, R.id.et_relesae_feature, "field 'mEtRelesaeFeature'");
    view = finder.findRequiredView(source, R.id.et_release_img_I, "field 'mEtReleaseImgI'");
    target.mEtReleaseImgI = finder.castView(view, R.id.et_release_img_I, "field 'mEtReleaseImgI'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding. The
   * fields must not be read again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mEtRelesaeService = null;
    target.mEtReleaseContentI = null;
    target.mTvTitlePublish = null;
    target.mTvTitle = null;
    target.mEtReleaseContentIII = null;
    target.mEtReleaseContentIV = null;
    target.mEtReleaseContentII = null;
    target.mEtReleaseImgII = null;
    target.mIvTitleBack = null;
    target.mEtReleaseImgIII = null;
    target.mEtRelesaeFeature = null;
    target.mEtReleaseImgI = null;
  }
}
