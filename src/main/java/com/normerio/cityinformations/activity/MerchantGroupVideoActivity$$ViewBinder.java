/*
 * Connects the fields of MerchantGroupVideoActivity to the views of its inflated layout and sends
 * their clicks back to the activity. bind runs once per inflation. For each of 23 fields it finds
 * the view by id with findRequiredView, casts it to the field's type with castView and assigns it.
 * Seven of those views also get a debounced listener that forwards to the activity's single
 * OnClick method, which tells them apart by view id. unbind later sets the same 23 fields back to
 * null.
 */
package com.normerio.cityinformations.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

/**
 * The activity declares these fields with no access modifier, so this binder must sit in the same
 * package to assign them directly; T is bound to the activity so every field below resolves.
 */
public class MerchantGroupVideoActivity$$ViewBinder<T extends MerchantGroupVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder does the lookup. The quoted description
   * only shows up in the exception thrown when an id is missing or the cast type does not match,
   * so a layout out of step with the fields fails here at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener reads target, which is final, and takes
    // the clicked view as its argument, so reusing this variable is harmless.
    View view;
    view = finder.findRequiredView(source, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    target.tvVideoEndTime = (TextView) finder.castView(view, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    view = finder.findRequiredView(source, R.id.my_group_deta_back, "field 'ivDetaBack' and method 'OnClick'");
    target.ivDetaBack = (ImageView) finder.castView(view, R.id.my_group_deta_back, "field 'ivDetaBack'");
    // The debouncing listener suppresses a second click that arrives before the first has been
    // dispatched, so a quick double tap gives one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged; OnClick switches on its id, so one method
        // serves all seven clickable views.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_merchant_group_data, "field 'lvMerchantGroup'");
    target.lvMerchantGroup = (CustomListView) finder.castView(view, R.id.lv_merchant_group_data, "field 'lvMerchantGroup'");
    view = finder.findRequiredView(source, R.id.iv_title_call_phone, "field 'ivCallPhone'");
    target.ivCallPhone = (ImageView) finder.castView(view, R.id.iv_title_call_phone, "field 'ivCallPhone'");
    view = finder.findRequiredView(source, R.id.group_deta_one, "field 'rlGroupDataOne'");
    target.rlGroupDataOne = (RelativeLayout) finder.castView(view, R.id.group_deta_one, "field 'rlGroupDataOne'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_merchant_group_data, "field 'llMerchantGroupData'");
    target.llMerchantGroupData = (LinearLayout) finder.castView(view, R.id.ll_merchant_group_data, "field 'llMerchantGroupData'");
    view = finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = (ImageView) finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.surface, "field 'sv' and method 'OnClick'");
    target.sv = (SurfaceView) finder.castView(view, R.id.surface, "field 'sv'");
    // The activity disables this surface in onCreate and enables it only when playback starts, so
    // this listener fires only after play() has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_group_data, "field 'ivGroupData' and method 'OnClick'");
    target.ivGroupData = (ImageView) finder.castView(view, R.id.iv_title_group_data, "field 'ivGroupData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    target.tvVideoStartTime = (TextView) finder.castView(view, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    view = finder.findRequiredView(source, R.id.my_group_deta_publish, "field 'ivDetaPublish' and method 'OnClick'");
    target.ivDetaPublish = (ImageView) finder.castView(view, R.id.my_group_deta_publish, "field 'ivDetaPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.lv_video_state, "field 'lvVideoState'");
    target.lvVideoState = (LinearLayout) finder.castView(view, R.id.lv_video_state, "field 'lvVideoState'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'imPlay' and method 'OnClick'");
    target.imPlay = (ImageView) finder.castView(view, R.id.iv_play, "field 'imPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video_show, "field 'rlVideoShow'");
    target.rlVideoShow = (RelativeLayout) finder.castView(view, R.id.rl_video_show, "field 'rlVideoShow'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.group_deta_title, "field 'rlGroupDataTwo'");
    target.rlGroupDataTwo = (RelativeLayout) finder.castView(view, R.id.group_deta_title, "field 'rlGroupDataTwo'");
    view = finder.findRequiredView(source, R.id.im_quan_ping, "field 'ivQuanPing' and method 'OnClick'");
    target.ivQuanPing = (ImageView) finder.castView(view, R.id.im_quan_ping, "field 'ivQuanPing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views, and the order of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.tvVideoEndTime = null;
    target.ivDetaBack = null;
    target.lvMerchantGroup = null;
    target.ivCallPhone = null;
    target.rlGroupDataOne = null;
    target.mIvEmpty = null;
    target.llMerchantGroupData = null;
    target.ivVideoLoading = null;
    target.mTvEmpty = null;
    target.sv = null;
    target.ivGroupData = null;
    target.seekBar = null;
    target.ivBack = null;
    target.tvVideoStartTime = null;
    target.ivDetaPublish = null;
    target.mLyEmpty = null;
    target.lvVideoState = null;
    target.imPlay = null;
    target.rlVideoShow = null;
    target.mBtnEmpty = null;
    target.tvTitle = null;
    target.rlGroupDataTwo = null;
    target.ivQuanPing = null;
  }
}
