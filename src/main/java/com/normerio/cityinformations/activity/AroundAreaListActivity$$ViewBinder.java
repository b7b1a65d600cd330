/*
 * Binds the views of AroundAreaListActivity's layout to its fields, wires two of them to its
 * onClick, and clears the fields again on unbind. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on the target. unbind nulls the same
 * nine fields, so the target no longer holds references to the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AroundAreaListActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AroundAreaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.mlv_province_item, "field 'mlvProvinceItem'");
    target.mlvProvinceItem = finder.castView(view, R.id.mlv_province_item, "field 'mlvProvinceItem'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
      // double tap reaches onClick once.
      @Override public void doClick(View p0) {
        // Both listeners forward to the same onClick, which tells the back arrow and the location
        // text apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_local_address, "field 'tvLocalAddress' and method 'onClick'");
    target.tvLocalAddress = finder.castView(view, R.id.tv_local_address, "field 'tvLocalAddress'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnEmpty = null;
    target.mlvProvinceItem = null;
    target.ivTitleBack = null;
    target.tvLocalAddress = null;
    target.ivTitlePublish = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
    target.tvTitle = null;
  }
}
