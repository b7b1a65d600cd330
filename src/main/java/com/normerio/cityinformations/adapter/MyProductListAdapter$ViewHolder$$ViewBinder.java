/*
 * Binds the views of a product list row into a MyProductListAdapter.ViewHolder. bind looks up each
 * id in the source, casts it and stores it in the matching holder field, and unbind clears those
 * fields again. Every id is required, so the row layout must contain all four views.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MyProductListAdapter$ViewHolder$$ViewBinder<T extends MyProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field name appears
    // only in that failure message.
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_edit_product, "field 'tvEditProduct'");
    target.tvEditProduct = finder.castView(view, R.id.tv_edit_product, "field 'tvEditProduct'");
    view = finder.findRequiredView(source, R.id.tv_now_price, "field 'tvNowPrice'");
    target.tvNowPrice = finder.castView(view, R.id.tv_now_price, "field 'tvNowPrice'");
    view = finder.findRequiredView(source, R.id.iv_product_picture, "field 'ivProductPrcture'");
    target.ivProductPrcture = finder.castView(view, R.id.iv_product_picture, "field 'ivProductPrcture'");
  }

  @Override public void unbind(T target) {
    target.tvProductName = null;
    target.tvEditProduct = null;
    target.tvNowPrice = null;
    target.ivProductPrcture = null;
  }
}
