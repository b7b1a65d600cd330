/*
 * Binds nine views of the paid-mode selection screen into the target activity's fields and
 * attaches debouncing click listeners that call target.OnClick to four of them: the back arrow,
 * the time row, the confirm text and the charging-mode row. Every lookup uses findRequiredView, so
 * a layout missing any of these ids makes bind throw with the quoted field name. unbind nulls all
 * nine fields again.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdverReleaseTimeActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAdverReleaseTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id pay_total_money fills the field tvPayTotleMoney, and the description string puts that
    // field name in the error text when the view is missing.
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    target.tvPayTotleMoney = finder.castView(view, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime' and method 'OnClick'");
    target.rlMyPromotionChooseTime = finder.castView(view, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This and the other views bound without a listener are only written by the activity: it sets
    // their text, and for rlPayMoney, its visibility.
    view = finder.findRequiredView(source, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    target.tvMyPromotionChooseTime = finder.castView(view, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    view = finder.findRequiredView(source, R.id.rl_pay_money, "field 'rlPayMoney'");
    target.rlPayMoney = finder.castView(view, R.id.rl_pay_money, "field 'rlPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    target.tvMyPromotionChargingMode = finder.castView(view, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Every listener hands its view to the same OnClick, which branches on the view id, so a new
    // clickable view needs both a listener here and a case there.
    view = finder.findRequiredView(source, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode' and method 'OnClick'");
    target.rlMyPromotionChargingMode = finder.castView(view, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears each bound field; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvPayTotleMoney = null;
    target.rlMyPromotionChooseTime = null;
    target.tvMyPromotionChooseTime = null;
    target.rlPayMoney = null;
    target.tvMyPromotionChargingMode = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
    target.rlMyPromotionChargingMode = null;
  }
}
