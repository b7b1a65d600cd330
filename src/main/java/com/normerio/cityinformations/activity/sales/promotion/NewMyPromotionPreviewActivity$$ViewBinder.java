/*
 * Connects the promotion preview screen's views to fields of the activity and sends taps on two of
 * them to its OnClick method. bind looks up each view by id inside source through the finder,
 * casts it and stores it on target; the quoted field description is what the finder reports if a
 * view is missing or has the wrong type. The back image and the publish text also get a click
 * listener that forwards to target.OnClick. unbind clears the same seventeen fields that bind
 * sets.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.SpacingTextView;

public class NewMyPromotionPreviewActivity$$ViewBinder<T extends NewMyPromotionPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view variable is reused for every lookup, so each setOnClickListener call must
   * come straight after the lookup of the view it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vice_title, "field 'tvViceTitle'");
    target.tvViceTitle = finder.castView(view, R.id.vice_title, "field 'tvViceTitle'");
    view = finder.findRequiredView(source, R.id.activity_three_context, "field 'tvThreeContext'");
    target.tvThreeContext = finder.castView(view, R.id.activity_three_context, "field 'tvThreeContext'");
    // The description names both the field and the method because this view carries the field and
    // the click hook.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the back image
    // runs OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is passed through so OnClick can switch on its id.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_two_title, "field 'tvTwoTitle'");
    target.tvTwoTitle = finder.castView(view, R.id.activity_two_title, "field 'tvTwoTitle'");
    view = finder.findRequiredView(source, R.id.three_list_pic, "field 'lvThreePic'");
    target.lvThreePic = finder.castView(view, R.id.three_list_pic, "field 'lvThreePic'");
    view = finder.findRequiredView(source, R.id.activity_two_context, "field 'tvTwoContext'");
    target.tvTwoContext = finder.castView(view, R.id.activity_two_context, "field 'tvTwoContext'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.activity_three_title, "field 'tvThreeTitle'");
    target.tvThreeTitle = finder.castView(view, R.id.activity_three_title, "field 'tvThreeTitle'");
    view = finder.findRequiredView(source, R.id.activity_one_title, "field 'tvOneTitle'");
    target.tvOneTitle = finder.castView(view, R.id.activity_one_title, "field 'tvOneTitle'");
    view = finder.findRequiredView(source, R.id.iv_promotional_event_details_picture, "field 'ivMainPic'");
    target.ivMainPic = finder.castView(view, R.id.iv_promotional_event_details_picture, "field 'ivMainPic'");
    view = finder.findRequiredView(source, R.id.one_list_pic, "field 'lvOnePic'");
    target.lvOnePic = finder.castView(view, R.id.one_list_pic, "field 'lvOnePic'");
    view = finder.findRequiredView(source, R.id.two_list_pic, "field 'lvTwoPic'");
    target.lvTwoPic = finder.castView(view, R.id.two_list_pic, "field 'lvTwoPic'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // Debouncing here keeps a double tap on publish from opening two confirmation dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.activity_one_context, "field 'tvOneContext'");
    target.tvOneContext = finder.castView(view, R.id.activity_one_context, "field 'tvOneContext'");
  }

  /**
   * Nulling the fields stops the activity from holding view references after unbinding; the click
   * listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvViceTitle = null;
    target.tvThreeContext = null;
    target.ivTitleBack = null;
    target.tvTwoTitle = null;
    target.lvThreePic = null;
    target.tvTwoContext = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvThreeTitle = null;
    target.tvOneTitle = null;
    target.ivMainPic = null;
    target.lvOnePic = null;
    target.lvTwoPic = null;
    target.tvTitlePublish = null;
    target.tvMainTitle = null;
    target.tvOneContext = null;
  }
}
