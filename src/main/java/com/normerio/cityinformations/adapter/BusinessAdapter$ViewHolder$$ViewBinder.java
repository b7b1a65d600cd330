/*
 * Copies the commodity description text view and the commodity grid of one BusinessAdapter row
 * into its ViewHolder, and clears them again on unbind.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * A class calls methods to bind event listeners and view fields to an instance of the target
 * class.
 */
public class BusinessAdapter$ViewHolder$$ViewBinder<T extends BusinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type. The quoted string names
   * the field in the error raised when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commodity_describe, "field 'tvCommodityDescribe'");
    target.tvCommodityDescribe = finder.castView(view, R.id.tv_commodity_describe, "field 'tvCommodityDescribe'");
    view = finder.findRequiredView(source, R.id.gv_commodity_img, "field 'mGvCommodityImg'");
    target.mGvCommodityImg = finder.castView(view, R.id.gv_commodity_img, "field 'mGvCommodityImg'");
  }

  @Override public void unbind(T target) {
    target.tvCommodityDescribe = null;
    target.mGvCommodityImg = null;
  }
}
