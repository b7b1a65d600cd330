/*
 * Copies views out of an inflated promotion screen into the matching fields of the target
 * activity, and clears them again. bind looks up each id in source through the finder, casts the
 * view to the field's declared type and assigns it, and wires the back arrow's clicks to the
 * target's onClick. unbind nulls the same fields, so bind must run after the layout is set, and
 * unbind before the views are dropped.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.SpacingTextView;

/**
 * Generic over the activity type, so one binder serves NewPromotionLook and its subclasses; it
 * writes the package-private fields directly, which is why it sits in the same package.
 */
public class NewPromotionLook$$ViewBinder<T extends NewPromotionLook> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id and then casts it. If an id is missing from
   * source or the view has another type, the finder throws, and the quoted description names the
   * field in the message, so any layout change must keep these ids and types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_three_list_pic, "field 'lvThreePic'");
    target.lvThreePic = finder.castView(view, R.id.lv_three_list_pic, "field 'lvThreePic'");
    view = finder.findRequiredView(source, R.id.tv_activity_three_context, "field 'tvThreeContext'");
    target.tvThreeContext = finder.castView(view, R.id.tv_activity_three_context, "field 'tvThreeContext'");
    view = finder.findRequiredView(source, R.id.tv_vice_title, "field 'tvViceTitle'");
    target.tvViceTitle = finder.castView(view, R.id.tv_vice_title, "field 'tvViceTitle'");
    view = finder.findRequiredView(source, R.id.lv_one_list_pic, "field 'lvOnePic'");
    target.lvOnePic = finder.castView(view, R.id.lv_one_list_pic, "field 'lvOnePic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back arrow feeds both a field and a click method, hence the longer description. The
    // listener below is attached to this view before the variable is reused by the next lookup, so
    // that order must hold.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener drops further clicks until the main thread runs its re-enable post,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Passes the clicked view on, so onClick's switch on its id lands on the back-arrow case.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.rl_activity_three_context, "field 'rlThreeContext'");
    target.rlThreeContext = finder.castView(view, R.id.rl_activity_three_context, "field 'rlThreeContext'");
    view = finder.findRequiredView(source, R.id.tv_activity_one_context, "field 'tvOneContext'");
    target.tvOneContext = finder.castView(view, R.id.tv_activity_one_context, "field 'tvOneContext'");
    view = finder.findRequiredView(source, R.id.tv_activity_three_title, "field 'tvThreeTitle'");
    target.tvThreeTitle = finder.castView(view, R.id.tv_activity_three_title, "field 'tvThreeTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_two_context, "field 'tvTwoContext'");
    target.tvTwoContext = finder.castView(view, R.id.tv_activity_two_context, "field 'tvTwoContext'");
    view = finder.findRequiredView(source, R.id.iv_look_details_picture, "field 'ivMainPic'");
    target.ivMainPic = finder.castView(view, R.id.iv_look_details_picture, "field 'ivMainPic'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_two_title, "field 'tvTwoTitle'");
    target.tvTwoTitle = finder.castView(view, R.id.tv_activity_two_title, "field 'tvTwoTitle'");
    view = finder.findRequiredView(source, R.id.lv_two_list_pic, "field 'lvTwoPic'");
    target.lvTwoPic = finder.castView(view, R.id.lv_two_list_pic, "field 'lvTwoPic'");
    view = finder.findRequiredView(source, R.id.rl_activity_one_context, "field 'rlOneContext'");
    target.rlOneContext = finder.castView(view, R.id.rl_activity_one_context, "field 'rlOneContext'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.iv_title_share, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_share, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.rl_activity_two_context, "field 'rlTwoContext'");
    target.rlTwoContext = finder.castView(view, R.id.rl_activity_two_context, "field 'rlTwoContext'");
    view = finder.findRequiredView(source, R.id.tv_activity_one_title, "field 'tvOneTitle'");
    target.tvOneTitle = finder.castView(view, R.id.tv_activity_one_title, "field 'tvOneTitle'");
  }

  /**
   * Nulls the 21 fields assigned in bind so the target keeps no views; the click listener set on
   * the back arrow is left on that view.
   */
  @Override public void unbind(T target) {
    target.lvThreePic = null;
    target.tvThreeContext = null;
    target.tvViceTitle = null;
    target.lvOnePic = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.tvStartTime = null;
    target.rlThreeContext = null;
    target.tvOneContext = null;
    target.tvThreeTitle = null;
    target.tvTwoContext = null;
    target.ivMainPic = null;
    target.tvMainTitle = null;
    target.tvTwoTitle = null;
    target.lvTwoPic = null;
    target.rlOneContext = null;
    target.tvShopName = null;
    target.tvEndTime = null;
    target.ivTitlePublish = null;
    target.rlTwoContext = null;
    target.tvOneTitle = null;
  }
}
