/*
 * Binds the views of MyAdverstarReleaseTimeActivity by resource id into the activity's
 * package-visible fields, and wires four of them to its OnClick handler. The activity calls bind
 * through ButterKnife.bind after setContentView, and unbind clears the same nine fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity, whose inherited fields
 * it can assign directly.
 */
public class MyAdverstarReleaseTimeActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAdverstarReleaseTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops repeat taps that arrive before the current click has been
    // dispatched, so one press reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each clickable view reuses the single OnClick method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime' and method 'OnClick'");
    target.rlMyPromotionChooseTime = finder.castView(view, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound as a field only, with no listener; the activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.rl_pay_money, "field 'rlPayMoney'");
    target.rlPayMoney = finder.castView(view, R.id.rl_pay_money, "field 'rlPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    target.tvMyPromotionChooseTime = finder.castView(view, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    view = finder.findRequiredView(source, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    target.tvMyPromotionChargingMode = finder.castView(view, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    // Binding is by id, so the field name need not match the id pay_total_money.
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    target.tvPayTotleMoney = finder.castView(view, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // A listener is attached here too, though the activity's OnClick has an empty case for this
    // id.
    view = finder.findRequiredView(source, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode' and method 'OnClick'");
    target.rlMyPromotionChargingMode = finder.castView(view, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer references its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.rlMyPromotionChooseTime = null;
    target.rlPayMoney = null;
    target.tvTitlePublish = null;
    target.tvMyPromotionChooseTime = null;
    target.tvMyPromotionChargingMode = null;
    target.tvPayTotleMoney = null;
    target.tvTitle = null;
    target.rlMyPromotionChargingMode = null;
  }
}
