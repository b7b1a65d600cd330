/*
 * Connects the activity's fields and click handling to the views in its layout. bind looks up each
 * view by resource ID in source, casts it to the field's type and assigns it to the target; seven
 * of the views also get a click listener that forwards to the activity's single OnClick method.
 * unbind clears every field that bind set, so the activity holds no view references afterwards.
 * bind must run before the activity touches any bound field.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * Generic over the activity type, so subclasses of the activity can reuse this binder for the same
 * fields and handler.
 */
public class NewShopGroupVideodetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewShopGroupVideodetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the description string, such as "field 'sv' and method 'OnClick'",
   * names the member that is reported when the ID is absent from the layout. All 23 fields are set
   * in one pass, so a failure on any lookup leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View object is first cast into the field and then given a listener, so the lookup
    // is done once for both uses.
    view = finder.findRequiredView(source, R.id.surface, "field 'sv' and method 'OnClick'");
    target.sv = finder.castView(view, R.id.surface, "field 'sv'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches OnClick once. OnClick then tells the views apart by their ID.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_quan_ping, "field 'ivQuanPing' and method 'OnClick'");
    target.ivQuanPing = finder.castView(view, R.id.im_quan_ping, "field 'ivQuanPing'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views from here on are bound as fields only; no click listener is attached to them here.
    view = finder.findRequiredView(source, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    target.tvVideoStartTime = finder.castView(view, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    view = finder.findRequiredView(source, R.id.rl_video_show, "field 'rlVideoShow'");
    target.rlVideoShow = finder.castView(view, R.id.rl_video_show, "field 'rlVideoShow'");
    view = finder.findRequiredView(source, R.id.group_deta_one, "field 'rlGroupDataOne'");
    target.rlGroupDataOne = finder.castView(view, R.id.group_deta_one, "field 'rlGroupDataOne'");
    // The ID group_deta_title is bound to the field rlGroupDataTwo, so the field name and the ID
    // name differ.
    view = finder.findRequiredView(source, R.id.group_deta_title, "field 'rlGroupDataTwo'");
    target.rlGroupDataTwo = finder.castView(view, R.id.group_deta_title, "field 'rlGroupDataTwo'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.my_group_deta_back, "field 'ivDetaBack' and method 'OnClick'");
    target.ivDetaBack = finder.castView(view, R.id.my_group_deta_back, "field 'ivDetaBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_title_back and my_group_deta_back are separate views, each with its own listener; OnClick
    // handles the two IDs differently.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_call_phone, "field 'ivCallPhone'");
    target.ivCallPhone = finder.castView(view, R.id.iv_title_call_phone, "field 'ivCallPhone'");
    view = finder.findRequiredView(source, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    target.tvVideoEndTime = finder.castView(view, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.my_group_deta_publish, "field 'ivDetaPublish' and method 'OnClick'");
    target.ivDetaPublish = finder.castView(view, R.id.my_group_deta_publish, "field 'ivDetaPublish'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_video_state, "field 'lvVideoState'");
    target.lvVideoState = finder.castView(view, R.id.lv_video_state, "field 'lvVideoState'");
    view = finder.findRequiredView(source, R.id.ll_merchant_group_data, "field 'llMerchantGroupData'");
    target.llMerchantGroupData = finder.castView(view, R.id.ll_merchant_group_data, "field 'llMerchantGroupData'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_group_data, "field 'ivGroupData' and method 'OnClick'");
    target.ivGroupData = finder.castView(view, R.id.iv_title_group_data, "field 'ivGroupData'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_merchant_group_data, "field 'lvMerchantGroup'");
    target.lvMerchantGroup = finder.castView(view, R.id.lv_merchant_group_data, "field 'lvMerchantGroup'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'imPlay' and method 'OnClick'");
    target.imPlay = finder.castView(view, R.id.iv_play, "field 'imPlay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the same 23 fields that bind assigned. The click listeners stay attached to the views
   * themselves, and any call after this that reads a field gets null.
   */
  @Override public void unbind(T target) {
    target.sv = null;
    target.ivQuanPing = null;
    target.tvVideoStartTime = null;
    target.rlVideoShow = null;
    target.rlGroupDataOne = null;
    target.rlGroupDataTwo = null;
    target.mLyEmpty = null;
    target.ivDetaBack = null;
    target.ivBack = null;
    target.ivVideoLoading = null;
    target.seekBar = null;
    target.tvTitle = null;
    target.ivCallPhone = null;
    target.tvVideoEndTime = null;
    target.mIvEmpty = null;
    target.ivDetaPublish = null;
    target.lvVideoState = null;
    target.llMerchantGroupData = null;
    target.mBtnEmpty = null;
    target.ivGroupData = null;
    target.lvMerchantGroup = null;
    target.mTvEmpty = null;
    target.imPlay = null;
  }
}
