/*
 * Wires the four views of the phone-editing layout into the activity's fields and releases them
 * again. Each id is looked up in source and then cast to the type of the field it fills; unbind
 * clears exactly those fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class CityServiceMessagePhoneActivity$$ViewBinder<T extends CityServiceMessagePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required, so a missing id such as ce_phone stops binding with an exception
   * before the screen is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    view = finder.findRequiredView(source, R.id.ce_phone, "field 'mCePhone'");
    target.mCePhone = finder.castView(view, R.id.ce_phone, "field 'mCePhone'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mIvTitlePublish = null;
    target.mCePhone = null;
    target.mIvTitleBack = null;
    target.mTvTitle = null;
  }
}
