/*
 * Connects the views of the video detail layout to the package-visible fields of
 * NewHotspotFocusInforVideoDetailActivity. bind runs when the activity calls
 * ButterKnife.bind(this) right after setContentView. For each field it looks up the id in source,
 * and castView converts the view to the field's declared type. unbind sets the same fields back to
 * null, so the activity no longer holds the view tree. Each quoted field name only labels the
 * error raised when a lookup or a cast fails.
 */
package com.normerio.cityinformations.activity.video;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * The type bound T lets one binder serve the activity or any subclass of it, because only fields
 * declared in the activity are assigned.
 */
public class NewHotspotFocusInforVideoDetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.video.NewHotspotFocusInforVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from the layout, so
   * every field below is non-null once bind returns. The single local view is reused for each
   * lookup, and the order of the steps does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_new_content, "field 'wv_new_content'");
    target.wv_new_content = finder.castView(view, R.id.wv_new_content, "field 'wv_new_content'");
    view = finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.ll_new_infor, "field 'll_new_infor'");
    target.ll_new_infor = finder.castView(view, R.id.ll_new_infor, "field 'll_new_infor'");
    // surface_view is stored in mVideoView, a Vitamio VideoView, so the layout element with this
    // id must be of that class or castView fails.
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.tv_information_all_comment, "field 'allComment'");
    target.allComment = finder.castView(view, R.id.tv_information_all_comment, "field 'allComment'");
    view = finder.findRequiredView(source, R.id.fl_set_progress, "field 'mFl_Progress'");
    target.mFl_Progress = finder.castView(view, R.id.fl_set_progress, "field 'mFl_Progress'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTv_progress'");
    target.mTv_progress = finder.castView(view, R.id.tv_progress, "field 'mTv_progress'");
    view = finder.findRequiredView(source, R.id.lv_title, "field 'lv_title'");
    target.lv_title = finder.castView(view, R.id.lv_title, "field 'lv_title'");
    view = finder.findRequiredView(source, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    target.tv_comm_detail = finder.castView(view, R.id.tv_comm_detail, "field 'tv_comm_detail'");
    view = finder.findRequiredView(source, R.id.operation_percent, "field 'mOperationPercent'");
    target.mOperationPercent = finder.castView(view, R.id.operation_percent, "field 'mOperationPercent'");
    view = finder.findRequiredView(source, R.id.operation_bg, "field 'mOperationBg'");
    target.mOperationBg = finder.castView(view, R.id.operation_bg, "field 'mOperationBg'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // mLoadingView is declared as a plain View, so it is assigned directly without castView; the
    // same holds for mVolumeBrightnessLayout further down.
    view = finder.findRequiredView(source, R.id.video_loading, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rl_line'");
    target.rl_line = finder.castView(view, R.id.rl_line, "field 'rl_line'");
    view = finder.findRequiredView(source, R.id.operation_volume_brightness, "field 'mVolumeBrightnessLayout'");
    target.mVolumeBrightnessLayout = view;
    view = finder.findRequiredView(source, R.id.mlv_video_comment, "field 'myCommmentListView'");
    target.myCommmentListView = finder.castView(view, R.id.mlv_video_comment, "field 'myCommmentListView'");
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery'");
    target.iv_gallery = finder.castView(view, R.id.iv_gallery, "field 'iv_gallery'");
    view = finder.findRequiredView(source, R.id.iv_progress_bg, "field 'mIv_Progress_bg'");
    target.mIv_Progress_bg = finder.castView(view, R.id.iv_progress_bg, "field 'mIv_Progress_bg'");
    view = finder.findRequiredView(source, R.id.rl_playView, "field 'mRl_PlayView'");
    target.mRl_PlayView = finder.castView(view, R.id.rl_playView, "field 'mRl_PlayView'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tv_publish_name'");
    target.tv_publish_name = finder.castView(view, R.id.tv_publish_name, "field 'tv_publish_name'");
    view = finder.findRequiredView(source, R.id.tv_noPlay, "field 'mTv_NoPlay'");
    target.mTv_NoPlay = finder.castView(view, R.id.tv_noPlay, "field 'mTv_NoPlay'");
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tv_no_comment'");
    target.tv_no_comment = finder.castView(view, R.id.tv_no_comment, "field 'tv_no_comment'");
  }

  /**
   * Must list exactly the fields that bind assigns, because a field left out here would keep a
   * reference to the old views after unbinding.
   */
  @Override public void unbind(T target) {
    target.wv_new_content = null;
    target.ivVideoLoading = null;
    target.tv_comment = null;
    target.ll_new_infor = null;
    target.mVideoView = null;
    target.allComment = null;
    target.mFl_Progress = null;
    target.mTv_progress = null;
    target.lv_title = null;
    target.tv_comm_detail = null;
    target.mOperationPercent = null;
    target.mOperationBg = null;
    target.tvBack = null;
    target.mLoadingView = null;
    target.rl_line = null;
    target.mVolumeBrightnessLayout = null;
    target.myCommmentListView = null;
    target.iv_gallery = null;
    target.mIv_Progress_bg = null;
    target.mRl_PlayView = null;
    target.tv_publish_name = null;
    target.mTv_NoPlay = null;
    target.tv_no_comment = null;
  }
}
