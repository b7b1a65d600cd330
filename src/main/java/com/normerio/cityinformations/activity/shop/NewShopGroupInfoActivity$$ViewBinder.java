/*
 * Connects NewShopGroupInfoActivity's view fields to its layout. bind looks up each view by
 * resource id in the source, casts it to the field's type and assigns it, and unbind clears the
 * same fields again. Only the back icon also gets a click listener, which forwards to the
 * activity's OnClick method.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewShopGroupInfoActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewShopGroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // listed id must exist in the content that source holds before bind runs.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.group_data_type, "field 'tvGroupDataType'");
    target.tvGroupDataType = finder.castView(view, R.id.group_data_type, "field 'tvGroupDataType'");
    view = finder.findRequiredView(source, R.id.group_data_person, "field 'tvGroupDataPerson'");
    target.tvGroupDataPerson = finder.castView(view, R.id.group_data_person, "field 'tvGroupDataPerson'");
    view = finder.findRequiredView(source, R.id.group_data_phone, "field 'tvGroupDataPhone'");
    target.tvGroupDataPhone = finder.castView(view, R.id.group_data_phone, "field 'tvGroupDataPhone'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_main_view, "field 'lvMainView'");
    target.lvMainView = finder.castView(view, R.id.lv_main_view, "field 'lvMainView'");
    // This lookup names both the field and the OnClick method because the same view is reused
    // below to attach the click listener.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    // DebouncingOnClickListener filters rapid repeated clicks before passing one to doClick, so a
    // quick double tap does not call OnClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.group_data_grade, "field 'tvGroupDataGrade'");
    target.tvGroupDataGrade = finder.castView(view, R.id.group_data_grade, "field 'tvGroupDataGrade'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  /**
   * Resets each field assigned in bind to null so the activity no longer holds its views; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mBtnEmpty = null;
    target.tvTitle = null;
    target.tvGroupDataType = null;
    target.tvGroupDataPerson = null;
    target.tvGroupDataPhone = null;
    target.mIvEmpty = null;
    target.lvMainView = null;
    target.ivBack = null;
    target.tvGroupDataGrade = null;
    target.mLyEmpty = null;
    target.mTvEmpty = null;
  }
}
