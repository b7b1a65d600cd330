/*
 * Binds eight view fields of NewCityServiceMyStateActivity to views in its layout by id, and
 * clears them again. bind looks up each id in source through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. unbind sets the same eight fields back to
 * null, so the activity stops holding the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewCityServiceMyStateActivity$$ViewBinder<T extends NewCityServiceMyStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout has no view with that id, the finder fails and names
   * the field from the quoted description, so an id renamed in the layout must be renamed here
   * too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_look_service, "field 'mRlLookService'");
    target.mRlLookService = finder.castView(view, R.id.rl_look_service, "field 'mRlLookService'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_compile_service, "field 'mRlCompileService'");
    target.mRlCompileService = finder.castView(view, R.id.rl_compile_service, "field 'mRlCompileService'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    view = finder.findRequiredView(source, R.id.rl_state, "field 'mRlState'");
    target.mRlState = finder.castView(view, R.id.rl_state, "field 'mRlState'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.rl_module_service, "field 'rlModuleService'");
    target.rlModuleService = finder.castView(view, R.id.rl_module_service, "field 'rlModuleService'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
  }

  /**
   * Must clear exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mRlLookService = null;
    target.mTvTitle = null;
    target.mRlCompileService = null;
    target.mIvTitlePublish = null;
    target.mRlState = null;
    target.mTvState = null;
    target.rlModuleService = null;
    target.mIvTitleBack = null;
  }
}
