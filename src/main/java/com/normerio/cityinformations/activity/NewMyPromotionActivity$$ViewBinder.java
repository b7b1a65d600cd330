/*
 * Connects NewMyPromotionActivity's view fields and click handling to its inflated layout. bind
 * looks up each required view by id in source and casts it to the type of the matching field. For
 * eight clickable ids it also attaches a debouncing listener that forwards the click to
 * target.OnClick, which then switches on the view id. unbind clears the sixteen view fields but
 * leaves the listeners set in bind in place. bind must run after the layout is set, because every
 * lookup is required.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewMyPromotionActivity$$ViewBinder<T extends NewMyPromotionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the ids in a fixed order, reusing one local view variable. findRequiredView raises an
   * exception naming the quoted field or method when an id is absent, so a layout missing one of
   * these ids stops binding there and leaves every later field unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    // castView casts the found view to the declared type of the field. The description string only
    // appears in the error raised when that cast fails.
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_release_state, "field 'tvReleaseState'");
    target.tvReleaseState = finder.castView(view, R.id.tv_release_state, "field 'tvReleaseState'");
    // Ids described as both field and method get a field assignment and a click listener, and both
    // go on the same view object.
    view = finder.findRequiredView(source, R.id.rl_my_promotion_release, "field 'rlMyPromotionRelease' and method 'OnClick'");
    target.rlMyPromotionRelease = finder.castView(view, R.id.rl_my_promotion_release, "field 'rlMyPromotionRelease'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches OnClick once; target is the final parameter captured
    // here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_end_time, "field 'tvLabelEndTime'");
    target.tvLabelEndTime = finder.castView(view, R.id.label_end_time, "field 'tvLabelEndTime'");
    view = finder.findRequiredView(source, R.id.look_activity, "field 'rlLookActivity' and method 'OnClick'");
    target.rlLookActivity = finder.castView(view, R.id.look_activity, "field 'rlLookActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_expire_time, "field 'tvExpireTime'");
    target.tvExpireTime = finder.castView(view, R.id.tv_expire_time, "field 'tvExpireTime'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.buy_activity_label, "field 'rlBuyActivityLabel' and method 'OnClick'");
    target.rlBuyActivityLabel = finder.castView(view, R.id.buy_activity_label, "field 'rlBuyActivityLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_activity, "field 'rlResetActivity' and method 'OnClick'");
    target.rlResetActivity = finder.castView(view, R.id.reset_activity, "field 'rlResetActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_activity_my_promotion, "field 'lvNewMyPromotion'");
    target.lvNewMyPromotion = finder.castView(view, R.id.new_activity_my_promotion, "field 'lvNewMyPromotion'");
    view = finder.findRequiredView(source, R.id.edit_activity_information, "field 'rlEditActivityInformation' and method 'OnClick'");
    target.rlEditActivityInformation = finder.castView(view, R.id.edit_activity_information, "field 'rlEditActivityInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_activity, "field 'rlEditActivity' and method 'OnClick'");
    target.rlEditActivity = finder.castView(view, R.id.edit_activity, "field 'rlEditActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // rl_my_promotion_buy has no matching field, so it is looked up only to attach the listener,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_my_promotion_buy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields assigned in bind. The listeners attached in bind stay on
   * their views and still hold target, so clicks on views that remain on screen still reach
   * OnClick after unbind.
   */
  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.tvReleaseState = null;
    target.rlMyPromotionRelease = null;
    target.lvEmpty = null;
    target.ivEmpty = null;
    target.ivTitleBack = null;
    target.tvLabelEndTime = null;
    target.rlLookActivity = null;
    target.tvExpireTime = null;
    target.btnEmpty = null;
    target.rlBuyActivityLabel = null;
    target.rlResetActivity = null;
    target.lvNewMyPromotion = null;
    target.rlEditActivityInformation = null;
    target.rlEditActivity = null;
    target.tvTitle = null;
  }
}
