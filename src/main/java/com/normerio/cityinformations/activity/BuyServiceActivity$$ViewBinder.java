/*
 * Attaches the nine views of the purchase screen to the activity's fields and wires four of them
 * to its click handler. Each view is looked up by id through the finder and then cast to its field
 * type; the text argument names the field and is used only to build error messages. The title back
 * arrow, the title action text and the two selection rows share one debounced listener that calls
 * target.OnClick. unbind clears the same nine fields but leaves the click listeners on the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class BuyServiceActivity$$ViewBinder<T extends BuyServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source, so this must run after the layout is inflated; a
   * missing id or a view of the wrong type fails here rather than later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_pay_money, "field 'rlPayMoney'");
    target.rlPayMoney = (RelativeLayout) finder.castView(view, R.id.rl_pay_money, "field 'rlPayMoney'");
    view = (View) finder.findRequiredView(source, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    target.tvPayTotleMoney = (TextView) finder.castView(view, R.id.pay_total_money, "field 'tvPayTotleMoney'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime' and method 'OnClick'");
    target.rlMyPromotionChooseTime = (RelativeLayout) finder.castView(view, R.id.rl_my_promotion_choose_time, "field 'rlMyPromotionChooseTime'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // released, so a quick double tap runs OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All four listeners forward to the same method, which tells the views apart by their id.
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    target.tvMyPromotionChargingMode = (TextView) finder.castView(view, R.id.tv_my_promotion_charging_mode, "field 'tvMyPromotionChargingMode'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    target.tvMyPromotionChooseTime = (TextView) finder.castView(view, R.id.tv_my_promotion_choose_time, "field 'tvMyPromotionChooseTime'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode' and method 'OnClick'");
    target.rlMyPromotionChargingMode = (RelativeLayout) finder.castView(view, R.id.rl_my_promotion_charging_mode, "field 'rlMyPromotionChargingMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = (TextView) finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared, so the activity no longer holds views once this runs.
   */
  @Override public void unbind(T target) {
    target.rlPayMoney = null;
    target.tvPayTotleMoney = null;
    target.rlMyPromotionChooseTime = null;
    target.tvMyPromotionChargingMode = null;
    target.tvTitle = null;
    target.tvMyPromotionChooseTime = null;
    target.rlMyPromotionChargingMode = null;
    target.tvTitlePublish = null;
    target.ivTitleBack = null;
  }
}
