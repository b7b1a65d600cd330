/*
 * Binds the views of the statistics screen into the fields of StatisticsActivity by resource id
 * and routes clicks on the back image to the activity's onClick. bind fills the nine view fields
 * and attaches one click listener; unbind clears the same fields. The activity triggers this
 * binder through ButterKnife.bind(this) right after setContentView, so the ids are looked up in a
 * layout that is already inflated.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class StatisticsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and fails with the
   * quoted description if it is absent, then castView converts the view to the field's declared
   * type (HistogramView, Button, TextView or ImageView).
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_histogram_view, "field 'memberHistogramView'");
    target.memberHistogramView = finder.castView(view, R.id.member_histogram_view, "field 'memberHistogramView'");
    view = finder.findRequiredView(source, R.id.shop_btn, "field 'shopBtn'");
    target.shopBtn = finder.castView(view, R.id.shop_btn, "field 'shopBtn'");
    view = finder.findRequiredView(source, R.id.member_btn, "field 'memberBtn'");
    target.memberBtn = finder.castView(view, R.id.member_btn, "field 'memberBtn'");
    view = finder.findRequiredView(source, R.id.tv_shop_statistics_num, "field 'tvShopStatisticsNum'");
    target.tvShopStatisticsNum = finder.castView(view, R.id.tv_shop_statistics_num, "field 'tvShopStatisticsNum'");
    view = finder.findRequiredView(source, R.id.tv_android_versions, "field 'tvAndroidVersions'");
    target.tvAndroidVersions = finder.castView(view, R.id.tv_android_versions, "field 'tvAndroidVersions'");
    view = finder.findRequiredView(source, R.id.tv_member_statistics_num, "field 'tvMemberStatisticsNum'");
    target.tvMemberStatisticsNum = finder.castView(view, R.id.tv_member_statistics_num, "field 'tvMemberStatisticsNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.shop_histogram_view, "field 'shopHistogramView'");
    target.shopHistogramView = finder.castView(view, R.id.shop_histogram_view, "field 'shopHistogramView'");
    // The description names both the field and the method because this view also carries the click
    // binding, so a missing id breaks both at once.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener collapses taps that arrive in quick succession, so a double
        // tap on back reaches onClick only once.
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through so the activity's switch on getId can pick the
          // branch.
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind so the activity drops its view references; the click listener
   * set on the back image is not removed here.
   */
  @Override public void unbind(T target) {
    target.memberHistogramView = null;
    target.shopBtn = null;
    target.memberBtn = null;
    target.tvShopStatisticsNum = null;
    target.tvAndroidVersions = null;
    target.tvMemberStatisticsNum = null;
    target.tvTitle = null;
    target.shopHistogramView = null;
    target.ivTitleBack = null;
  }
}
