/*
 * Attaches the four annotated view fields of CityServiceMessageAddressActivity to their layout
 * widgets and clears them again. bind resolves each id with a required lookup and casts the view
 * to the field's type, so a layout missing any of these ids fails at bind time. unbind sets all
 * four fields to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityServiceMessageAddressActivity$$ViewBinder<T extends CityServiceMessageAddressActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // Stored as a TextView, so any widget of that class or a subclass with this id will bind.
    view = (View) finder.findRequiredView(source, R.id.ce_address, "field 'mCeAddress'");
    target.mCeAddress = (TextView) finder.castView(view, R.id.ce_address, "field 'mCeAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    target.mIvTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
  }

  public void unbind(T target) {
    target.mIvTitleBack = null;
    target.mCeAddress = null;
    target.mTvTitle = null;
    target.mIvTitlePublish = null;
  }
}
