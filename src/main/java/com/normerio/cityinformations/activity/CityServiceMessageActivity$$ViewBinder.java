/*
 * Connects each annotated view field of CityServiceMessageActivity to its widget in the inflated
 * layout, and clears those fields again. bind looks up every id with a required lookup, so a
 * layout without one of these ids fails right away instead of leaving a null field. It then casts
 * the view to the field's declared type. unbind sets all eleven fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityServiceMessageActivity$$ViewBinder<T extends CityServiceMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called in onCreate, with the activity as both target and
   * source, so it must come after setContentView or every lookup fails.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error text when the id is missing or the cast
    // fails; the single view local is reused for each lookup.
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTVName'");
    target.mTVName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTVName'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_hot, "field 'mTVHot'");
    target.mTVHot = (TextView) finder.castView(view, R.id.tv_hot, "field 'mTVHot'");
    view = (View) finder.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone'");
    target.mRlPhone = (RelativeLayout) finder.castView(view, R.id.rl_phone, "field 'mRlPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'mTVTypeName'");
    target.mTVTypeName = (TextView) finder.castView(view, R.id.tv_type_name, "field 'mTVTypeName'");
    view = (View) finder.findRequiredView(source, R.id.rl_name, "field 'mRlName'");
    target.mRlName = (RelativeLayout) finder.castView(view, R.id.rl_name, "field 'mRlName'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTVAddress'");
    target.mTVAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTVAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTVPhone'");
    target.mTVPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTVPhone'");
    view = (View) finder.findRequiredView(source, R.id.rl_hot, "field 'mRlHot'");
    target.mRlHot = (RelativeLayout) finder.castView(view, R.id.rl_hot, "field 'mRlHot'");
    view = (View) finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress'");
    target.mRlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
  }

  /**
   * After this, any code that touches these fields, such as the activity's handler calling
   * setText, would meet null, so it belongs at the end of the activity's use of its views.
   */
  public void unbind(T target) {
    target.mTVName = null;
    target.mTvTitle = null;
    target.mTVHot = null;
    target.mRlPhone = null;
    target.mTVTypeName = null;
    target.mRlName = null;
    target.mIvTitleBack = null;
    target.mTVAddress = null;
    target.mTVPhone = null;
    target.mRlHot = null;
    target.mRlAddress = null;
  }
}
