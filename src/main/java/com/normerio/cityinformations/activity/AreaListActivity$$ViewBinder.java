/*
 * Connects each bound view field of the area list screen to its widget and routes clicks on two of
 * them to the screen's onClick. bind looks up every id through the finder, casts the view into the
 * matching field, and adds a click listener to tv_local_address and iv_title_back. unbind sets all
 * nine fields back to null. The fields can only be used between a bind call and the next unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import com.normerio.cityinformations.R;

public class AreaListActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AreaListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error, so a layout missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.mlv_province_item, "field 'mlvProvinceItem'");
    target.mlvProvinceItem = finder.castView(view, R.id.mlv_province_item, "field 'mlvProvinceItem'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // This view is used twice: once as a field and once as a click source. Its description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_local_address, "field 'tvLocalAddress' and method 'onClick'");
    target.tvLocalAddress = finder.castView(view, R.id.tv_local_address, "field 'tvLocalAddress'");
    // The debouncing listener drops a tap that comes in quick succession after another tap, so one
    // tap cannot close the screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Both listeners call the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners installed in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mlvProvinceItem = null;
    target.mTvEmpty = null;
    target.tvLocalAddress = null;
    target.mIvEmpty = null;
    target.mBtnEmpty = null;
    target.mLyEmpty = null;
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
  }
}
