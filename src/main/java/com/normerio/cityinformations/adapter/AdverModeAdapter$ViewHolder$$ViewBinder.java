/*
 * Attaches the name and price TextViews of a charging-mode row to the holder's tvBuyName and
 * tvBuyMoney by resource id. bind fails with the quoted field name if a view is missing or of
 * another type, and unbind nulls both fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class AdverModeAdapter$ViewHolder$$ViewBinder<T extends AdverModeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buy_name, "field 'tvBuyName'");
    target.tvBuyName = finder.castView(view, R.id.tv_buy_name, "field 'tvBuyName'");
    view = finder.findRequiredView(source, R.id.tv_buy_money, "field 'tvBuyMoney'");
    target.tvBuyMoney = finder.castView(view, R.id.tv_buy_money, "field 'tvBuyMoney'");
  }

  @Override public void unbind(T target) {
    target.tvBuyName = null;
    target.tvBuyMoney = null;
  }
}
