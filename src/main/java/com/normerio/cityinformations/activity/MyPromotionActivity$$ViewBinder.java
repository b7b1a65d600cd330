/*
 * Binds the views of MyPromotionActivity's layout to its fields and wires click handling, for use
 * through ButterKnife. bind looks up each view by resource id in the source, casts it and stores
 * it in the matching field of the target. For nine of the twenty views it also attaches a listener
 * that forwards clicks to the target's OnClick. unbind clears the same twenty fields, so the two
 * methods must stay in step whenever a bound field is added or removed.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyPromotionActivity$$ViewBinder<T extends MyPromotionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once after the layout is set; finder abstracts where the views come from, and source is
   * the object searched, here the activity itself. Each lookup reuses the single view variable, so
   * a listener must be attached right after its own lookup and before the next lookup overwrites
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent from the layout. The quoted
    // text only names the field and method in that error message, so it should match the target's
    // member names.
    view = finder.findRequiredView(source, R.id.edit_activity, "field 'rlEditActivity' and method 'OnClick'");
    target.rlEditActivity = finder.castView(view, R.id.edit_activity, "field 'rlEditActivity'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap opens the next screen only once. The anonymous class captures
    // target, which is why it is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast; castView fails if the found view
    // is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.my_promotion, "field 'lvMyPromotion'");
    target.lvMyPromotion = finder.castView(view, R.id.my_promotion, "field 'lvMyPromotion'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_buy_jurisdiction, "field 'rlMyPromotionBuyJurisdiction' and method 'OnClick'");
    target.rlMyPromotionBuyJurisdiction = finder.castView(view, R.id.rl_my_promotion_buy_jurisdiction, "field 'rlMyPromotionBuyJurisdiction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_promotion_two, "field 'lvMyPromotionTwo'");
    target.lvMyPromotionTwo = finder.castView(view, R.id.my_promotion_two, "field 'lvMyPromotionTwo'");
    view = finder.findRequiredView(source, R.id.label_end_time, "field 'tvLabelEndTime'");
    target.tvLabelEndTime = finder.castView(view, R.id.label_end_time, "field 'tvLabelEndTime'");
    view = finder.findRequiredView(source, R.id.tv_expire_time, "field 'tvExpireTime'");
    target.tvExpireTime = finder.castView(view, R.id.tv_expire_time, "field 'tvExpireTime'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_buy, "field 'rlMyPromotionBuy' and method 'OnClick'");
    target.rlMyPromotionBuy = finder.castView(view, R.id.rl_my_promotion_buy, "field 'rlMyPromotionBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // All nine clickable views forward to the same OnClick, which tells them apart by id, so a new
    // button needs a case there as well as a listener here.
    view = finder.findRequiredView(source, R.id.edit_activity_information, "field 'rlEditActivityInformation' and method 'OnClick'");
    target.rlEditActivityInformation = finder.castView(view, R.id.edit_activity_information, "field 'rlEditActivityInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.my_promotion_one, "field 'lvMyPromotionOne'");
    target.lvMyPromotionOne = finder.castView(view, R.id.my_promotion_one, "field 'lvMyPromotionOne'");
    view = finder.findRequiredView(source, R.id.look_activity, "field 'rlLookActivity' and method 'OnClick'");
    target.rlLookActivity = finder.castView(view, R.id.look_activity, "field 'rlLookActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.buy_activity_label, "field 'rlBuyActivityLabel' and method 'OnClick'");
    target.rlBuyActivityLabel = finder.castView(view, R.id.buy_activity_label, "field 'rlBuyActivityLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release_state, "field 'tvReleaseState'");
    target.tvReleaseState = finder.castView(view, R.id.tv_release_state, "field 'tvReleaseState'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_release, "field 'rlMyPromotionRelease' and method 'OnClick'");
    target.rlMyPromotionRelease = finder.castView(view, R.id.rl_my_promotion_release, "field 'rlMyPromotionRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // The back arrow also goes through OnClick, where its case finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_activity, "field 'rlResetActivity' and method 'OnClick'");
    target.rlResetActivity = finder.castView(view, R.id.reset_activity, "field 'rlResetActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null so the activity no longer holds its views; the
   * listeners already set on those views are left in place.
   */
  @Override public void unbind(T target) {
    target.rlEditActivity = null;
    target.lvMyPromotion = null;
    target.tvEmpty = null;
    target.rlMyPromotionBuyJurisdiction = null;
    target.tvTitle = null;
    target.lvMyPromotionTwo = null;
    target.tvLabelEndTime = null;
    target.tvExpireTime = null;
    target.rlMyPromotionBuy = null;
    target.rlEditActivityInformation = null;
    target.btnEmpty = null;
    target.lvMyPromotionOne = null;
    target.rlLookActivity = null;
    target.lvEmpty = null;
    target.rlBuyActivityLabel = null;
    target.tvReleaseState = null;
    target.rlMyPromotionRelease = null;
    target.ivEmpty = null;
    target.ivTitleBack = null;
    target.rlResetActivity = null;
  }
}
