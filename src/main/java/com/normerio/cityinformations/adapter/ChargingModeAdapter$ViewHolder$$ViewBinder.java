package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * A class calls methods to bind event listeners and view fields to an instance of the target
 * class.
 */
public class ChargingModeAdapter$ViewHolder$$ViewBinder<T extends ChargingModeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the price and name views; both ids must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buy_money, "field 'tvBuyMoney'");
    target.tvBuyMoney = finder.castView(view, R.id.tv_buy_money, "field 'tvBuyMoney'");
    view = finder.findRequiredView(source, R.id.tv_buy_name, "field 'tvBuyName'");
    target.tvBuyName = finder.castView(view, R.id.tv_buy_name, "field 'tvBuyName'");
  }

  /**
   * Clears both references set in bind.
   */
  @Override public void unbind(T target) {
    target.tvBuyMoney = null;
    target.tvBuyName = null;
  }
}
