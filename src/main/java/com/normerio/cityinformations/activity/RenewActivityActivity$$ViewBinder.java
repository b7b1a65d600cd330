/*
 * Attaches the activity's view fields to the views of its layout by id, and routes clicks on four
 * of those views to the activity's one click method. bind looks up each required view under
 * source, casts it to the field's type and stores it on target. Views that also carry a click hook
 * get a debouncing listener that forwards to target.OnClick. unbind clears every field again.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class RenewActivityActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.RenewActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // A required lookup fails with the given description when the id is absent from the layout, so
    // every id here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.rl_pay_money, "field 'rlPayMoney'");
    target.rlPayMoney = finder.castView(view, R.id.rl_pay_money, "field 'rlPayMoney'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode' and method 'OnClick'");
    target.rlMyPromotionChargingMode = finder.castView(view, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap on submit runs OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All four listeners call the same method, which tells them apart by the clicked view's
          // id.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    target.tvMyPromotionChooseTime = finder.castView(view, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    target.tvMyPromotionChargingMode = finder.castView(view, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime' and method 'OnClick'");
    target.rlMyPromotionChooseTime = finder.castView(view, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The field name and the view id differ here, so renaming either one means updating this pair.
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    target.tvPayTotleMoney = finder.castView(view, R.id.pay_total_money, "field 'tvPayTotleMoney'");
  }

  @Override 
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so the two lists must be kept in step.
    target.rlPayMoney = null;
    target.rlMyPromotionChargingMode = null;
    target.tvMyPromotionChooseTime = null;
    target.tvTitlePublish = null;
    target.tvMyPromotionChargingMode = null;
    target.rlMyPromotionChooseTime = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvPayTotleMoney = null;
  }
}
