/*
 * Generated view binding for JoinusRenewPaymentActivity: bind looks up five required views by id,
 * casts them into the activity's fields, and attaches click handlers to the pay button and back
 * icon. unbind clears the same fields so the activity no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class JoinusRenewPaymentActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.JoinusRenewPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_treasyre_pay, "field 'tvTreasyrePay' and method 'onClick'");
    target.tvTreasyrePay = finder.castView(view, R.id.tv_treasyre_pay, "field 'tvTreasyrePay'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on the pay
    // button starts only one payment before forwarding to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_payment, "field 'tvOrderPayment'");
    target.tvOrderPayment = finder.castView(view, R.id.tv_order_payment, "field 'tvOrderPayment'");
    view = finder.findRequiredView(source, R.id.lv_purchase_payment, "field 'lvPurchasePayment'");
    target.lvPurchasePayment = finder.castView(view, R.id.lv_purchase_payment, "field 'lvPurchasePayment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears exactly the fields assigned in bind. Listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.tvTreasyrePay = null;
    target.ivTitleBack = null;
    target.tvOrderPayment = null;
    target.lvPurchasePayment = null;
    target.tvTitle = null;
  }
}
