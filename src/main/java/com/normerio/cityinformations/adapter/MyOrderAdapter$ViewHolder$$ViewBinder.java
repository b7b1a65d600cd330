/*
 * Binds each view field of an order row holder to its child view by resource id, and clears those
 * fields again. bind looks each id up under source with findRequiredView, passing the field
 * description that the lookup uses in its error when the id is absent. castView then converts the
 * found view to the field's declared type. unbind sets every field that bind fills back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/**
 * The type parameter lets one binder fill the fields of any subclass of the order row holder.
 */
public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup. If a lookup or cast throws, bind stops there
    // and the fields after it stay unset.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'");
    target.llOperation = (LinearLayout) finder.castView(view, R.id.ll_operation, "field 'llOperation'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    target.tvCancelOrder = (TextView) finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    view = (View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    // rlOrderInfo is cast to RelativeLayout, so the layout must declare that id as a
    // RelativeLayout or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.rl_order_info, "field 'rlOrderInfo'");
    target.rlOrderInfo = (RelativeLayout) finder.castView(view, R.id.rl_order_info, "field 'rlOrderInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode'");
    target.tvCheckCode = (TextView) finder.castView(view, R.id.tv_check_code, "field 'tvCheckCode'");
  }

  /**
   * Clears exactly the nine fields bind sets, so the holder stops referencing the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvShopName = null;
    target.tvOrderStatus = null;
    target.tvTotalPrice = null;
    target.llOperation = null;
    target.tvCancelOrder = null;
    target.tvCreateTime = null;
    target.tvProductName = null;
    target.rlOrderInfo = null;
    target.tvCheckCode = null;
  }
}
