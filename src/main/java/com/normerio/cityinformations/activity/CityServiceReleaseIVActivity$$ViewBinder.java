/*
 * Connects the seven view fields of the service detail screen to their layout ids and clears them
 * again. bind finds each id with findRequiredView, and castView stores it as the field's declared
 * type. unbind nulls the same seven fields. The view found for iv_checked_label must be a
 * ToggleButton, the type of mIvCheckedLabel, or castView fails.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityServiceReleaseIVActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.CityServiceReleaseIVActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.rl_label, "field 'mRlLabel'");
    target.mRlLabel = finder.castView(view, R.id.rl_label, "field 'mRlLabel'");
    view = finder.findRequiredView(source, R.id.iv_checked_label, "field 'mIvCheckedLabel'");
    target.mIvCheckedLabel = finder.castView(view, R.id.iv_checked_label, "field 'mIvCheckedLabel'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'mRlPrice'");
    target.mRlPrice = finder.castView(view, R.id.rl_price, "field 'mRlPrice'");
  }

  /**
   * unbind clears only the fields set in bind; listeners the activity added stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mTvTitlePublish = null;
    target.mTvPrice = null;
    target.mRlLabel = null;
    target.mIvCheckedLabel = null;
    target.mRlPrice = null;
  }
}
