/*
 * Wires the promotion-purchase screen's layout views into the activity's fields and routes four of
 * them to its single OnClick(View) handler. bind looks up each view by id from source, casts it to
 * the field's type and assigns it. unbind clears the same nine fields so the activity no longer
 * holds the views. bind must run after the layout is set, because every lookup is required.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyPromotionBuyActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyPromotionBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. The quoted text only serves that message.
    view = finder.findRequiredView(source, R.id.rl_pay_money, "field 'rlPayMoney'");
    // castView checks that the found view matches the field's declared type, here RelativeLayout,
    // before the assignment.
    target.rlPayMoney = (RelativeLayout) finder.castView(view, R.id.rl_pay_money, "field 'rlPayMoney'");
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    target.tvPayTotleMoney = (TextView) finder.castView(view, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The back arrow, both selection rows and the publish text all call the same target.OnClick,
    // which tells them apart by view id. The debouncing listener drops rapid repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    target.tvMyPromotionChooseTime = (TextView) finder.castView(view, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    view = finder.findRequiredView(source, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    target.tvMyPromotionChargingMode = (TextView) finder.castView(view, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode' and method 'OnClick'");
    target.rlMyPromotionChargingMode = (RelativeLayout) finder.castView(view, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime' and method 'OnClick'");
    target.rlMyPromotionChooseTime = (RelativeLayout) finder.castView(view, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tvTitlePublish is both bound and clickable, so tapping it runs the activity's next-step
    // branch.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = (TextView) finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rlPayMoney = null;
    target.tvPayTotleMoney = null;
    target.ivTitleBack = null;
    target.tvMyPromotionChooseTime = null;
    target.tvMyPromotionChargingMode = null;
    target.rlMyPromotionChargingMode = null;
    target.rlMyPromotionChooseTime = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
  }
}
