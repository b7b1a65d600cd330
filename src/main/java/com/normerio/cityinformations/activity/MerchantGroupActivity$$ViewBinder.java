/*
 * Connects MerchantGroupActivity's view fields to the views in its layout and routes their click
 * events back to the activity. bind looks up each required view by id in source, casts it to the
 * field's type, stores it on target, and attaches listeners to the clickable ones. unbind clears
 * every field that bind set, so it belongs after bind on the same target.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MerchantGroupActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MerchantGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single local view. The string passed along names the field and method
   * for the error raised when a required view is missing, so every id here must exist in the
   * layout set before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_scroll_top_view, "field 'tvScrollView'");
    target.tvScrollView = finder.castView(view, R.id.tv_scroll_top_view, "field 'tvScrollView'");
    view = finder.findRequiredView(source, R.id.iv_title_group_data, "field 'ivGroupData' and method 'OnClick'");
    target.ivGroupData = finder.castView(view, R.id.iv_title_group_data, "field 'ivGroupData'");
    // Back, group data, call and release all share one target, target.OnClick, which tells them
    // apart by view id. DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_call_phone, "field 'ivCallPhone' and method 'OnClick'");
    target.ivCallPhone = finder.castView(view, R.id.iv_title_call_phone, "field 'ivCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_merchant_group, "field 'lvMerchantGroup' and method 'onItemClick'");
    // The list view is cast to AdapterView to register the item listener. Only the position p2 is
    // passed on, so the activity receives neither the row view nor the row id.
    target.lvMerchantGroup = finder.castView(view, R.id.lv_merchant_group, "field 'lvMerchantGroup'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.btn_news_release, "field 'ivNewsRelease' and method 'OnClick'");
    target.ivNewsRelease = finder.castView(view, R.id.btn_news_release, "field 'ivNewsRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears each field so the activity no longer holds views after unbinding. The listeners
   * attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.tvScrollView = null;
    target.ivGroupData = null;
    target.ivCallPhone = null;
    target.lvMerchantGroup = null;
    target.mBtnEmpty = null;
    target.tvTitle = null;
    target.mTvEmpty = null;
    target.ivBack = null;
    target.mLyEmpty = null;
    target.ivNewsRelease = null;
  }
}
