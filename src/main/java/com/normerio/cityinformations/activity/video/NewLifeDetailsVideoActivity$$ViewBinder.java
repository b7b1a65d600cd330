/*
 * Connects the video detail activity's annotated view fields to the inflated layout, and later
 * lets them go again. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on target. unbind sets the same fields back to null. bind
 * needs the layout to be in place already. The two methods list the same 22 fields, and they must
 * stay in step so that no view bound here is still referenced after unbind.
 */
package com.normerio.cityinformations.activity.video;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * T is bounded by the activity so that this class can write its package-visible fields directly.
 * One binder instance can serve any subclass of that activity.
 */
public class NewLifeDetailsVideoActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.video.NewLifeDetailsVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each id must exist in source. The quoted description
   * names the field in the failure message, and the first missing id stops binding at that field,
   * leaving later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view and then casts it to the declared field type. The id
    // and description are repeated in the cast so that a type mismatch is reported against the
    // same field.
    view = finder.findRequiredView(source, R.id.operation_percent, "field 'mOperationPercent'");
    target.mOperationPercent = finder.castView(view, R.id.operation_percent, "field 'mOperationPercent'");
    view = finder.findRequiredView(source, R.id.lv_contant, "field 'tvContant'");
    target.tvContant = finder.castView(view, R.id.lv_contant, "field 'tvContant'");
    view = finder.findRequiredView(source, R.id.tv_noPlay, "field 'mTv_NoPlay'");
    target.mTv_NoPlay = finder.castView(view, R.id.tv_noPlay, "field 'mTv_NoPlay'");
    view = finder.findRequiredView(source, R.id.iv_progress_bg, "field 'mIv_Progress_bg'");
    target.mIv_Progress_bg = finder.castView(view, R.id.iv_progress_bg, "field 'mIv_Progress_bg'");
    view = finder.findRequiredView(source, R.id.gv_img_life_leaks_video, "field 'gvImgLifeLeaks'");
    target.gvImgLifeLeaks = finder.castView(view, R.id.gv_img_life_leaks_video, "field 'gvImgLifeLeaks'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTv_progress'");
    target.mTv_progress = finder.castView(view, R.id.tv_progress, "field 'mTv_progress'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'imgComment'");
    target.imgComment = finder.castView(view, R.id.tv_comment, "field 'imgComment'");
    view = finder.findRequiredView(source, R.id.tv_yhm_life_details_video, "field 'tvYhmLifeDetailsVideo'");
    target.tvYhmLifeDetailsVideo = finder.castView(view, R.id.tv_yhm_life_details_video, "field 'tvYhmLifeDetailsVideo'");
    // mVolumeBrightnessLayout is declared as a plain View, so the found view is stored without a
    // cast. mLoadingView below works the same way.
    view = finder.findRequiredView(source, R.id.operation_volume_brightness, "field 'mVolumeBrightnessLayout'");
    target.mVolumeBrightnessLayout = view;
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tvNoComment'");
    target.tvNoComment = finder.castView(view, R.id.tv_no_comment, "field 'tvNoComment'");
    view = finder.findRequiredView(source, R.id.tv_information_all_comment, "field 'tvAllComment'");
    target.tvAllComment = finder.castView(view, R.id.tv_information_all_comment, "field 'tvAllComment'");
    view = finder.findRequiredView(source, R.id.operation_bg, "field 'mOperationBg'");
    target.mOperationBg = finder.castView(view, R.id.operation_bg, "field 'mOperationBg'");
    view = finder.findRequiredView(source, R.id.video_loading, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.lv_one, "field 'lvLifeDetailsImgOne'");
    target.lvLifeDetailsImgOne = finder.castView(view, R.id.lv_one, "field 'lvLifeDetailsImgOne'");
    view = finder.findRequiredView(source, R.id.iv_picture_life_details_video, "field 'ivLifeDetailsVideo'");
    target.ivLifeDetailsVideo = finder.castView(view, R.id.iv_picture_life_details_video, "field 'ivLifeDetailsVideo'");
    view = finder.findRequiredView(source, R.id.fl_set_progress, "field 'mFl_Progress'");
    target.mFl_Progress = finder.castView(view, R.id.fl_set_progress, "field 'mFl_Progress'");
    view = finder.findRequiredView(source, R.id.tv_time_life_details_video, "field 'tvTimeLifeDetailsVideo'");
    target.tvTimeLifeDetailsVideo = finder.castView(view, R.id.tv_time_life_details_video, "field 'tvTimeLifeDetailsVideo'");
    view = finder.findRequiredView(source, R.id.iv_contant_life_leaks, "field 'lvOneImg'");
    target.lvOneImg = finder.castView(view, R.id.iv_contant_life_leaks, "field 'lvOneImg'");
    view = finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    view = finder.findRequiredView(source, R.id.mlv_video_comment, "field 'lvLifeDetails'");
    target.lvLifeDetails = finder.castView(view, R.id.mlv_video_comment, "field 'lvLifeDetails'");
    view = finder.findRequiredView(source, R.id.rl_playView, "field 'mRl_PlayView'");
    target.mRl_PlayView = finder.castView(view, R.id.rl_playView, "field 'mRl_PlayView'");
    // mVideoView is bound together with all the other fields. The activity then registers its
    // player listeners and media controller on this instance, so it must be bound before any
    // playback setup runs.
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so the activity stops holding
   * views from the old layout.
   */
  @Override public void unbind(T target) {
    target.mOperationPercent = null;
    target.tvContant = null;
    target.mTv_NoPlay = null;
    target.mIv_Progress_bg = null;
    target.gvImgLifeLeaks = null;
    target.mTv_progress = null;
    target.imgComment = null;
    target.tvYhmLifeDetailsVideo = null;
    target.mVolumeBrightnessLayout = null;
    target.tvNoComment = null;
    target.tvAllComment = null;
    target.mOperationBg = null;
    target.mLoadingView = null;
    target.lvLifeDetailsImgOne = null;
    target.ivLifeDetailsVideo = null;
    target.mFl_Progress = null;
    target.tvTimeLifeDetailsVideo = null;
    target.lvOneImg = null;
    target.ivVideoLoading = null;
    target.lvLifeDetails = null;
    target.mRl_PlayView = null;
    target.mVideoView = null;
  }
}
