/*
 * Fills the seven view fields of the my-service screen from its layout and clears them again. bind
 * looks up each id in source and casts it to the type of its field, including the three
 * RelativeLayout rows the activity uses as click targets. unbind nulls the same seven fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityServiceMyStateActivity$$ViewBinder<T extends CityServiceMyStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if any of the seven ids, e.g. rl_state, is missing, an exception is
   * thrown and the remaining fields stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_look_service, "field 'mRlLookService'");
    target.mRlLookService = finder.castView(view, R.id.rl_look_service, "field 'mRlLookService'");
    view = finder.findRequiredView(source, R.id.rl_state, "field 'mRlState'");
    target.mRlState = finder.castView(view, R.id.rl_state, "field 'mRlState'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    view = finder.findRequiredView(source, R.id.rl_compile_service, "field 'mRlCompileService'");
    target.mRlCompileService = finder.castView(view, R.id.rl_compile_service, "field 'mRlCompileService'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
  }

  /**
   * Clears the fields in the same order bind assigned them, so no field still points at a view
   * after the screen is torn down.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRlLookService = null;
    target.mRlState = null;
    target.mIvTitlePublish = null;
    target.mRlCompileService = null;
    target.mIvTitleBack = null;
    target.mTvState = null;
  }
}
