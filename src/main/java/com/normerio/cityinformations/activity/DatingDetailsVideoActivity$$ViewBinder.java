/*
 * Generated ButterKnife binder that fills the twenty view fields of DatingDetailsVideoActivity
 * from a layout and clears them again. bind() runs one find-then-cast pair per field, and unbind()
 * sets each of those same fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListView;

/**
 * The type parameter lets the same binder serve DatingDetailsVideoActivity or any subclass,
 * because it only writes fields declared on that activity.
 */
public class DatingDetailsVideoActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.DatingDetailsVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id in source and fails with the quoted field
   * description if the view is absent. castView then converts it to the field's declared type, so
   * a layout id pointing at a different widget class fails here at bind time. The description
   * string is only used in those error messages.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The id tv_comment is bound to the field imgComment, so the layout view with that id must be
    // an ImageButton for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'imgComment'");
    target.imgComment = finder.castView(view, R.id.tv_comment, "field 'imgComment'");
    view = finder.findRequiredView(source, R.id.im_quan_ping, "field 'ivQuanPing'");
    target.ivQuanPing = finder.castView(view, R.id.im_quan_ping, "field 'ivQuanPing'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.lv_video_state, "field 'lvVideoState'");
    target.lvVideoState = finder.castView(view, R.id.lv_video_state, "field 'lvVideoState'");
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tvNoComment'");
    target.tvNoComment = finder.castView(view, R.id.tv_no_comment, "field 'tvNoComment'");
    view = finder.findRequiredView(source, R.id.lv_one, "field 'lvLifeDetailsImgOne'");
    target.lvLifeDetailsImgOne = finder.castView(view, R.id.lv_one, "field 'lvLifeDetailsImgOne'");
    view = finder.findRequiredView(source, R.id.lv_contant, "field 'tvContant'");
    target.tvContant = finder.castView(view, R.id.lv_contant, "field 'tvContant'");
    view = finder.findRequiredView(source, R.id.iv_contant_life_leaks, "field 'lvOneImg'");
    target.lvOneImg = finder.castView(view, R.id.iv_contant_life_leaks, "field 'lvOneImg'");
    view = finder.findRequiredView(source, R.id.tv_time_life_details_video, "field 'tvTimeLifeDetailsVideo'");
    target.tvTimeLifeDetailsVideo = finder.castView(view, R.id.tv_time_life_details_video, "field 'tvTimeLifeDetailsVideo'");
    view = finder.findRequiredView(source, R.id.gv_img_life_leaks_video, "field 'gvImgLifeLeaks'");
    target.gvImgLifeLeaks = finder.castView(view, R.id.gv_img_life_leaks_video, "field 'gvImgLifeLeaks'");
    view = finder.findRequiredView(source, R.id.iv_picture_life_details_video, "field 'ivLifeDetailsVideo'");
    target.ivLifeDetailsVideo = finder.castView(view, R.id.iv_picture_life_details_video, "field 'ivLifeDetailsVideo'");
    view = finder.findRequiredView(source, R.id.iv_video_loading, "field 'ivVideoLoading'");
    target.ivVideoLoading = finder.castView(view, R.id.iv_video_loading, "field 'ivVideoLoading'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'imPlay'");
    target.imPlay = finder.castView(view, R.id.iv_play, "field 'imPlay'");
    view = finder.findRequiredView(source, R.id.tv_information_all_comment, "field 'tvAllComment'");
    target.tvAllComment = finder.castView(view, R.id.tv_information_all_comment, "field 'tvAllComment'");
    view = finder.findRequiredView(source, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    target.tvVideoEndTime = finder.castView(view, R.id.tv_video_end_time, "field 'tvVideoEndTime'");
    view = finder.findRequiredView(source, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    target.tvVideoStartTime = finder.castView(view, R.id.tv_video_start_time, "field 'tvVideoStartTime'");
    // The SurfaceView bound here is the one the activity later registers its SurfaceHolder
    // callback on and hands to MediaPlayer as the display.
    view = finder.findRequiredView(source, R.id.surface, "field 'sv'");
    target.sv = finder.castView(view, R.id.surface, "field 'sv'");
    view = finder.findRequiredView(source, R.id.rl_video_show, "field 'rlVideoShow'");
    target.rlVideoShow = finder.castView(view, R.id.rl_video_show, "field 'rlVideoShow'");
    view = finder.findRequiredView(source, R.id.mlv_video_comment, "field 'lvLifeDetails'");
    target.lvLifeDetails = finder.castView(view, R.id.mlv_video_comment, "field 'lvLifeDetails'");
    view = finder.findRequiredView(source, R.id.tv_yhm_life_details_video, "field 'tvYhmLifeDetailsVideo'");
    target.tvYhmLifeDetailsVideo = finder.castView(view, R.id.tv_yhm_life_details_video, "field 'tvYhmLifeDetailsVideo'");
  }

  /**
   * Nulls exactly the fields that bind() set, in the same order, so the activity holds no view
   * references after unbinding; any field added to bind() needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imgComment = null;
    target.ivQuanPing = null;
    target.seekBar = null;
    target.lvVideoState = null;
    target.tvNoComment = null;
    target.lvLifeDetailsImgOne = null;
    target.tvContant = null;
    target.lvOneImg = null;
    target.tvTimeLifeDetailsVideo = null;
    target.gvImgLifeLeaks = null;
    target.ivLifeDetailsVideo = null;
    target.ivVideoLoading = null;
    target.imPlay = null;
    target.tvAllComment = null;
    target.tvVideoEndTime = null;
    target.tvVideoStartTime = null;
    target.sv = null;
    target.rlVideoShow = null;
    target.lvLifeDetails = null;
    target.tvYhmLifeDetailsVideo = null;
  }
}
