/*
 * Copies views from the activity's inflated layout into the activity's annotated fields, wires the
 * back icon's click to the activity, and clears those fields again on unbind. ButterKnife.bind in
 * the activity reaches this class and calls bind with a finder and a source that resolve ids
 * against the content view, so the layout must already be set. Each lookup pairs findRequiredView,
 * which fails with the quoted field description when the id is absent, with castView, which
 * converts the view to the field's declared type. unbind nulls the same 21 fields so the activity
 * no longer holds its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * Generic over the activity and its subclasses so one binder serves them all; it writes straight
 * to the activity's package-private fields.
 */
public class PromotionalEventDetailsActivity$$ViewBinder<T extends PromotionalEventDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pair is independent of the others, so their order does not matter, but the first
   * missing id stops binding with an error naming that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_nine_title, "field 'tvNineTitle'");
    target.tvNineTitle = finder.castView(view, R.id.activity_nine_title, "field 'tvNineTitle'");
    view = finder.findRequiredView(source, R.id.iv_promotional_event_details_picture, "field 'ivActivityPic'");
    target.ivActivityPic = finder.castView(view, R.id.iv_promotional_event_details_picture, "field 'ivActivityPic'");
    view = finder.findRequiredView(source, R.id.activity_one_title, "field 'tvOneTitle'");
    target.tvOneTitle = finder.castView(view, R.id.activity_one_title, "field 'tvOneTitle'");
    view = finder.findRequiredView(source, R.id.activity_seven_context, "field 'tvSevenContext'");
    target.tvSevenContext = finder.castView(view, R.id.activity_seven_context, "field 'tvSevenContext'");
    view = finder.findRequiredView(source, R.id.activity_img_two, "field 'ivSix'");
    target.ivSix = finder.castView(view, R.id.activity_img_two, "field 'ivSix'");
    view = finder.findRequiredView(source, R.id.activity_one_context, "field 'tvOneContext'");
    target.tvOneContext = finder.castView(view, R.id.activity_one_context, "field 'tvOneContext'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.event_time, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, R.id.main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.activity_two_context, "field 'tvTwoContex'");
    target.tvTwoContex = finder.castView(view, R.id.activity_two_context, "field 'tvTwoContex'");
    view = finder.findRequiredView(source, R.id.activity_eight_context, "field 'tvEightContext'");
    target.tvEightContext = finder.castView(view, R.id.activity_eight_context, "field 'tvEightContext'");
    view = finder.findRequiredView(source, R.id.activity_eight_title, "field 'tvEightTitle'");
    target.tvEightTitle = finder.castView(view, R.id.activity_eight_title, "field 'tvEightTitle'");
    view = finder.findRequiredView(source, R.id.activity_seven_title, "field 'tvSevenTitle'");
    target.tvSevenTitle = finder.castView(view, R.id.activity_seven_title, "field 'tvSevenTitle'");
    view = finder.findRequiredView(source, R.id.activity_img_three, "field 'ivSeven'");
    target.ivSeven = finder.castView(view, R.id.activity_img_three, "field 'ivSeven'");
    view = finder.findRequiredView(source, R.id.activity_two_title, "field 'tvTwoTitle'");
    target.tvTwoTitle = finder.castView(view, R.id.activity_two_title, "field 'tvTwoTitle'");
    view = finder.findRequiredView(source, R.id.activity_three_title, "field 'tvThreeTitle'");
    target.tvThreeTitle = finder.castView(view, R.id.activity_three_title, "field 'tvThreeTitle'");
    view = finder.findRequiredView(source, R.id.activity_three_context, "field 'tvThreeContex'");
    target.tvThreeContex = finder.castView(view, R.id.activity_three_context, "field 'tvThreeContex'");
    view = finder.findRequiredView(source, R.id.activity_nine_context, "field 'tvNineContext'");
    target.tvNineContext = finder.castView(view, R.id.activity_nine_context, "field 'tvNineContext'");
    view = finder.findRequiredView(source, R.id.activity_img_one, "field 'ivFive'");
    target.ivFive = finder.castView(view, R.id.activity_img_one, "field 'ivFive'");
    // The description names both the field and the click method because this one view feeds two
    // bindings; the same view is then used as the listener target below.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed on the main thread, so the back action cannot fire twice in quick succession. The
    // real work happens in the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.vice_title, "field 'tvViceTitle'");
    target.tvViceTitle = finder.castView(view, R.id.vice_title, "field 'tvViceTitle'");
  }

  /**
   * Only the field references are released and the back icon keeps its listener, so any view
   * access through these fields after unbind meets null.
   */
  @Override public void unbind(T target) {
    target.tvNineTitle = null;
    target.ivActivityPic = null;
    target.tvOneTitle = null;
    target.tvSevenContext = null;
    target.ivSix = null;
    target.tvOneContext = null;
    target.tvActivityTime = null;
    target.tvMainTitle = null;
    target.tvTwoContex = null;
    target.tvEightContext = null;
    target.tvEightTitle = null;
    target.tvSevenTitle = null;
    target.ivSeven = null;
    target.tvTwoTitle = null;
    target.tvThreeTitle = null;
    target.tvThreeContex = null;
    target.tvNineContext = null;
    target.ivFive = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvViceTitle = null;
  }
}
