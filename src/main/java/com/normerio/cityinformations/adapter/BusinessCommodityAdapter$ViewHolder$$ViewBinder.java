/*
 * Fills the price, image, name and like views of one BusinessCommodityAdapter grid cell into its
 * ViewHolder. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * A class calls methods to bind event listeners and view fields to an instance of the target
 * class.
 */
public class BusinessCommodityAdapter$ViewHolder$$ViewBinder<T extends BusinessCommodityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by id in source and cast to its field's type. The quoted field
   * name appears in the error thrown if the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_business_commodity_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.item_business_commodity_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.item_business_commodity_img, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.item_business_commodity_img, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.item_business_commodity_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.item_business_commodity_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.item_business_commodity_zambia, "field 'mTvZambia'");
    target.mTvZambia = finder.castView(view, R.id.item_business_commodity_zambia, "field 'mTvZambia'");
  }

  /**
   * Setting all four references to null means the holder no longer points at the cell's views.
   */
  @Override public void unbind(T target) {
    target.mTvMoney = null;
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvZambia = null;
  }
}
