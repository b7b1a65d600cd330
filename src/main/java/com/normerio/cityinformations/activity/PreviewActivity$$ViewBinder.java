/*
 * Connects PreviewActivity's view fields and click handling to the inflated layout, as a
 * ButterKnife.ViewBinder. bind looks up each id in source through the finder and casts it into the
 * matching field of target. It also hooks the back icon and the publish label to target.OnClick.
 * unbind nulls the same fields afterwards. bind must run after the layout exists, since every
 * lookup here is required.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * T is bounded by PreviewActivity so the binder can write that class's package-visible fields
 * directly. The binder keeps no fields of its own between bind and unbind.
 */
public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each pair of lines finds a view by id and
   * then casts it to the field's declared type, so a layout widget of the wrong type fails at the
   * cast rather than later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field,
    // and the method where one is wired, in that failure, so one missing id stops the whole bind.
    view = finder.findRequiredView(source, R.id.activity_three_title, "field 'tvActivityThreeTitle'");
    target.tvActivityThreeTitle = finder.castView(view, R.id.activity_three_title, "field 'tvActivityThreeTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = finder.castView(view, R.id.iv_title_back, "field 'imgBack'");
    // The listener goes on the view just found for imgBack, before view is reassigned. It forwards
    // to target.OnClick, which tells the back icon from the publish label by view id.
    // DebouncingOnClickListener drops a second tap that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.activity_eight_title, "field 'tvActivityEightTitle'");
    target.tvActivityEightTitle = finder.castView(view, R.id.activity_eight_title, "field 'tvActivityEightTitle'");
    view = finder.findRequiredView(source, R.id.activity_two_title, "field 'tvActivityTwoTitle'");
    target.tvActivityTwoTitle = finder.castView(view, R.id.activity_two_title, "field 'tvActivityTwoTitle'");
    view = finder.findRequiredView(source, R.id.activity_three_context, "field 'tvActivityThreeContext'");
    target.tvActivityThreeContext = finder.castView(view, R.id.activity_three_context, "field 'tvActivityThreeContext'");
    view = finder.findRequiredView(source, R.id.activity_nine_title, "field 'tvActivityNineTitle'");
    target.tvActivityNineTitle = finder.castView(view, R.id.activity_nine_title, "field 'tvActivityNineTitle'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.event_time, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, R.id.activity_nine_context, "field 'tvActivityNineContext'");
    target.tvActivityNineContext = finder.castView(view, R.id.activity_nine_context, "field 'tvActivityNineContext'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_two_context, "field 'tvActivityTwoContext'");
    target.tvActivityTwoContext = finder.castView(view, R.id.activity_two_context, "field 'tvActivityTwoContext'");
    view = finder.findRequiredView(source, R.id.activity_seven_title, "field 'tvActivitySevenTitle'");
    target.tvActivitySevenTitle = finder.castView(view, R.id.activity_seven_title, "field 'tvActivitySevenTitle'");
    view = finder.findRequiredView(source, R.id.iv_promotional_event_details_picture, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.iv_promotional_event_details_picture, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.activity_eight_context, "field 'tvActivityEightContext'");
    target.tvActivityEightContext = finder.castView(view, R.id.activity_eight_context, "field 'tvActivityEightContext'");
    view = finder.findRequiredView(source, R.id.activity_one_title, "field 'tvActivityOneTitle'");
    target.tvActivityOneTitle = finder.castView(view, R.id.activity_one_title, "field 'tvActivityOneTitle'");
    view = finder.findRequiredView(source, R.id.activity_img_one, "field 'imgActivity1'");
    target.imgActivity1 = finder.castView(view, R.id.activity_img_one, "field 'imgActivity1'");
    view = finder.findRequiredView(source, R.id.activity_img_two, "field 'imgActivity2'");
    target.imgActivity2 = finder.castView(view, R.id.activity_img_two, "field 'imgActivity2'");
    view = finder.findRequiredView(source, R.id.activity_seven_context, "field 'tvActivitySevenContext'");
    target.tvActivitySevenContext = finder.castView(view, R.id.activity_seven_context, "field 'tvActivitySevenContext'");
    view = finder.findRequiredView(source, R.id.activity_img_three, "field 'imgActivity3'");
    target.imgActivity3 = finder.castView(view, R.id.activity_img_three, "field 'imgActivity3'");
    view = finder.findRequiredView(source, R.id.activity_one_context, "field 'tvActivityOneContext'");
    target.tvActivityOneContext = finder.castView(view, R.id.activity_one_context, "field 'tvActivityOneContext'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvPublish' and method 'OnClick'");
    target.tvPublish = finder.castView(view, R.id.tv_title_publish, "field 'tvPublish'");
    // This is the same forwarding as for the back icon. Both click paths end in one OnClick
    // method, so its switch must keep a case for each id wired here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vice_title, "field 'tvViceTitle'");
    target.tvViceTitle = finder.castView(view, R.id.vice_title, "field 'tvViceTitle'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds the
   * views. The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvActivityThreeTitle = null;
    target.imgBack = null;
    target.tvMainTitle = null;
    target.tvActivityEightTitle = null;
    target.tvActivityTwoTitle = null;
    target.tvActivityThreeContext = null;
    target.tvActivityNineTitle = null;
    target.tvActivityTime = null;
    target.tvActivityNineContext = null;
    target.tvTitle = null;
    target.tvActivityTwoContext = null;
    target.tvActivitySevenTitle = null;
    target.ivMain = null;
    target.tvActivityEightContext = null;
    target.tvActivityOneTitle = null;
    target.imgActivity1 = null;
    target.imgActivity2 = null;
    target.tvActivitySevenContext = null;
    target.imgActivity3 = null;
    target.tvActivityOneContext = null;
    target.tvPublish = null;
    target.tvViceTitle = null;
  }
}
