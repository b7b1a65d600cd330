/*
 * Binds the views of MyAdvertisingStarRenewActivity's layout to its fields and routes clicks on
 * four of them to the activity's OnClick method. bind looks up each id in the source, casts the
 * view to the field's type and stores it on the target. unbind clears the same nine fields. The
 * activity calls bind after setting its content view, so every id listed here must exist in that
 * layout.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdvertisingStarRenewActivity$$ViewBinder<T extends MyAdvertisingStarRenewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent and puts the quoted description in the
   * error message, so one missing view stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime' and method 'OnClick'");
    target.rlMyPromotionChooseTime = finder.castView(view, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread has run. The View passed on lets OnClick tell which of the four views
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The remaining text and layout views are bound without listeners; the activity only reads
    // them or sets their text and visibility.
    view = finder.findRequiredView(source, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    target.tvMyPromotionChooseTime = finder.castView(view, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_pay_money, "field 'rlPayMoney'");
    target.rlPayMoney = finder.castView(view, R.id.rl_pay_money, "field 'rlPayMoney'");
    view = finder.findRequiredView(source, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode' and method 'OnClick'");
    target.rlMyPromotionChargingMode = finder.castView(view, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    target.tvPayTotleMoney = finder.castView(view, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    view = finder.findRequiredView(source, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    target.tvMyPromotionChargingMode = finder.castView(view, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.rlMyPromotionChooseTime = null;
    target.tvTitlePublish = null;
    target.tvMyPromotionChooseTime = null;
    target.tvTitle = null;
    target.rlPayMoney = null;
    target.rlMyPromotionChargingMode = null;
    target.ivTitleBack = null;
    target.tvPayTotleMoney = null;
    target.tvMyPromotionChargingMode = null;
  }
}
