/*
 * Binds the views of the video activity's layout to its fields and sends taps on four of them to
 * one handler. bind looks up each of the eleven ids with findRequiredView, casts the view to the
 * field's type and stores it in the target. For the play button, the video surface, the back arrow
 * and the exit button, it also adds a click listener that calls target.OnClick with the tapped
 * view. unbind sets the same eleven fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class TransverseVideoPlayActivity$$ViewBinder<T extends TransverseVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails at bind time if the id is missing from the layout or the view is not of the
   * field's type. The quoted text names the field and method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_video_show, "field 'rlVideoShow'");
    target.rlVideoShow = finder.castView(view, R.id.rl_video_show, "field 'rlVideoShow'");
    view = finder.findRequiredView(source, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    target.tvVideoEndTime = finder.castView(view, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    view = finder.findRequiredView(source, R.id.lv_video_state, "field 'lvVideoState'");
    target.lvVideoState = finder.castView(view, R.id.lv_video_state, "field 'lvVideoState'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'imPlay' and method 'OnClick'");
    target.imPlay = finder.castView(view, R.id.iv_play, "field 'imPlay'");
    // DebouncingOnClickListener ignores a tap that comes in before the previous one has been
    // handled, so a quick double tap on play reaches pause() once instead of toggling twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The surface is bound like the buttons, but the activity disables it in onCreate, so taps on
    // it reach OnClick only after play() enables it.
    view = finder.findRequiredView(source, R.id.surface, "field 'sv' and method 'OnClick'");
    target.sv = finder.castView(view, R.id.surface, "field 'sv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_top_status_bar, "field 'llTopStatusBar'");
    target.llTopStatusBar = finder.castView(view, R.id.ll_top_status_bar, "field 'llTopStatusBar'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    view = finder.findRequiredView(source, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    target.tvVideoStartTime = finder.castView(view, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.im_sign_out_ping, "field 'ivSignOutPing' and method 'OnClick'");
    target.ivSignOutPing = finder.castView(view, R.id.im_sign_out_ping, "field 'ivSignOutPing'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rlVideoShow = null;
    target.tvVideoEndTime = null;
    target.lvVideoState = null;
    target.imPlay = null;
    target.sv = null;
    target.llTopStatusBar = null;
    target.ivTitleBack = null;
    target.ivVideoLoading = null;
    target.tvVideoStartTime = null;
    target.seekBar = null;
    target.ivSignOutPing = null;
  }
}
