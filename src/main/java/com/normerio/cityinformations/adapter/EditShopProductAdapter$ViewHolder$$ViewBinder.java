/*
 * Copies the six view references of an EditShopProductAdapter.ViewHolder from a product row layout
 * and clears them again. bind finds each id with findRequiredView, so a missing view stops binding
 * with an error naming the field. castView converts each view to the field's type, such as
 * RelativeLayout for the two row layouts. unbind nulls exactly the fields that bind sets.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

@SuppressWarnings("ALL")
public class EditShopProductAdapter$ViewHolder$$ViewBinder<T extends EditShopProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_now_price, "field 'nowPriceTv'");
    target.nowPriceTv = finder.castView(view, R.id.tv_now_price, "field 'nowPriceTv'");
    view = finder.findRequiredView(source, R.id.iv_product_picture, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.iv_product_picture, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.rl_product, "field 'productLayout'");
    target.productLayout = finder.castView(view, R.id.rl_product, "field 'productLayout'");
    view = finder.findRequiredView(source, R.id.tv_delete_product, "field 'deleteProductTv'");
    target.deleteProductTv = finder.castView(view, R.id.tv_delete_product, "field 'deleteProductTv'");
    // Both the add layout and the product layout are bound, since the adapter switches between
    // them by visibility.
    view = finder.findRequiredView(source, R.id.rl_add_show_product, "field 'addShowProductLayout'");
    target.addShowProductLayout = finder.castView(view, R.id.rl_add_show_product, "field 'addShowProductLayout'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_product_name, "field 'nameTv'");
  }

  @Override
  public void unbind(T target) {
    target.nowPriceTv = null;
    target.pictureIv = null;
    target.productLayout = null;
    target.deleteProductTv = null;
    target.addShowProductLayout = null;
    target.nameTv = null;
  }
}
