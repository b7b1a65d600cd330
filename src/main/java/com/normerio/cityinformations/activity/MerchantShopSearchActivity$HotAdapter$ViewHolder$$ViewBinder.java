/*
 * Binds the only label of a hot-search grid cell: bind finds the required tv_hot view in the
 * inflated cell and stores it on the holder, and unbind clears it.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MerchantShopSearchActivity$HotAdapter$ViewHolder$$ViewBinder<T extends MerchantShopSearchActivity.HotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
  }

  @Override public void unbind(T target) {
    target.tvHot = null;
  }
}
