/*
 * Wires the order number, creation time, product name, status and total price text views of one
 * order row into BusinessOrderLVAdatper's ViewHolder, and releases them on unbind.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * A class calls methods to bind event listeners and view fields to an instance of the target
 * class.
 */
public class BusinessOrderLVAdatper$ViewHolder$$ViewBinder<T extends BusinessOrderLVAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if source lacks the id. castView then
   * converts the found view to the field's declared type before it is assigned. The five lookups
   * are independent, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
  }

  /**
   * Sets all five fields back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvProductName = null;
    target.tvOrderStatus = null;
    target.tvTotalPrice = null;
  }
}
