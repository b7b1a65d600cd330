/*
 * Binds the views of MyActivityActivity's layout to that activity's fields, wires up its back
 * button, and later releases those field references. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. One view also gets a
 * click listener that forwards to the target's onClick. unbind nulls the same nineteen fields, so
 * the target's view fields can only be used between the two calls.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * The bound on T lets one binder serve MyActivityActivity or a subclass. It writes the target's
 * fields directly from this class, so those fields cannot be private.
 */
public class MyActivityActivity$$ViewBinder<T extends MyActivityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks an id, findRequiredView fails with an error
   * naming the quoted field, so layout ids and field names must stay in step. The local view is
   * reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_activity_three_context, "field 'rlThreeContext'");
    target.rlThreeContext = finder.castView(view, R.id.rl_activity_three_context, "field 'rlThreeContext'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_activity_two_title, "field 'tvTwoTitle'");
    target.tvTwoTitle = finder.castView(view, R.id.tv_activity_two_title, "field 'tvTwoTitle'");
    view = finder.findRequiredView(source, R.id.lv_one_list_pic, "field 'lvOnePic'");
    target.lvOnePic = finder.castView(view, R.id.lv_one_list_pic, "field 'lvOnePic'");
    view = finder.findRequiredView(source, R.id.rl_activity_two_context, "field 'rlTwoContext'");
    target.rlTwoContext = finder.castView(view, R.id.rl_activity_two_context, "field 'rlTwoContext'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_one_context, "field 'tvOneContext'");
    target.tvOneContext = finder.castView(view, R.id.tv_activity_one_context, "field 'tvOneContext'");
    view = finder.findRequiredView(source, R.id.tv_vice_title, "field 'tvViceTitle'");
    target.tvViceTitle = finder.castView(view, R.id.tv_vice_title, "field 'tvViceTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_one_title, "field 'tvOneTitle'");
    target.tvOneTitle = finder.castView(view, R.id.tv_activity_one_title, "field 'tvOneTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_two_context, "field 'tvTwoContext'");
    target.tvTwoContext = finder.castView(view, R.id.tv_activity_two_context, "field 'tvTwoContext'");
    view = finder.findRequiredView(source, R.id.iv_look_details_picture, "field 'ivMainPic'");
    target.ivMainPic = finder.castView(view, R.id.iv_look_details_picture, "field 'ivMainPic'");
    view = finder.findRequiredView(source, R.id.lv_three_list_pic, "field 'lvThreePic'");
    target.lvThreePic = finder.castView(view, R.id.lv_three_list_pic, "field 'lvThreePic'");
    view = finder.findRequiredView(source, R.id.tv_activity_three_context, "field 'tvThreeContext'");
    target.tvThreeContext = finder.castView(view, R.id.tv_activity_three_context, "field 'tvThreeContext'");
    view = finder.findRequiredView(source, R.id.rl_activity_one_context, "field 'rlOneContext'");
    target.rlOneContext = finder.castView(view, R.id.rl_activity_one_context, "field 'rlOneContext'");
    view = finder.findRequiredView(source, R.id.tv_activity_three_title, "field 'tvThreeTitle'");
    target.tvThreeTitle = finder.castView(view, R.id.tv_activity_three_title, "field 'tvThreeTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the onClick method because this one view serves
    // both bindings, so a missing id is reported against both.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // quick double tap on back reaches onClick once. target is final so the anonymous class can
    // capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0 );
        }
      });
    view = finder.findRequiredView(source, R.id.lv_two_list_pic, "field 'lvTwoPic'");
    target.lvTwoPic = finder.castView(view, R.id.lv_two_list_pic, "field 'lvTwoPic'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
  }

  /**
   * Only the field references are cleared here; the click listener stays attached to the back
   * view, and any later use of these fields by the target meets null.
   */
  @Override public void unbind(T target) {
    target.rlThreeContext = null;
    target.tvStartTime = null;
    target.tvTwoTitle = null;
    target.lvOnePic = null;
    target.rlTwoContext = null;
    target.tvMainTitle = null;
    target.tvOneContext = null;
    target.tvViceTitle = null;
    target.tvOneTitle = null;
    target.tvTwoContext = null;
    target.ivMainPic = null;
    target.lvThreePic = null;
    target.tvThreeContext = null;
    target.rlOneContext = null;
    target.tvThreeTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.lvTwoPic = null;
    target.tvEndTime = null;
  }
}
