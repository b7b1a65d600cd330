/*
 * Wires the six view fields of NewShopTypeAdapter.ViewHolder to the views of one shop row, and
 * clears them again. bind fetches each view by resource id from the source row through the
 * ButterKnife Finder and casts it to the field's type. unbind nulls the same fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewShopTypeAdapter$ViewHolder$$ViewBinder<T extends NewShopTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the row, and castView reports a type
   * mismatch under the given field label. A layout change that drops or retypes one of these views
   * therefore surfaces here, at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_describe, "field 'tvShopDescribe'");
    target.tvShopDescribe = finder.castView(view, R.id.tv_shop_describe, "field 'tvShopDescribe'");
    view = finder.findRequiredView(source, R.id.view_layout_shop_detail, "field 'viewLayoutShopDetail'");
    target.viewLayoutShopDetail = finder.castView(view, R.id.view_layout_shop_detail, "field 'viewLayoutShopDetail'");
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'");
    target.tvProductNum = finder.castView(view, R.id.tv_product_num, "field 'tvProductNum'");
    view = finder.findRequiredView(source, R.id.iv_shop_picture, "field 'ivShopPicture'");
    target.ivShopPicture = finder.castView(view, R.id.iv_shop_picture, "field 'ivShopPicture'");
    view = finder.findRequiredView(source, R.id.product_view_gallery, "field 'viewGallery'");
    target.viewGallery = finder.castView(view, R.id.product_view_gallery, "field 'viewGallery'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
  }

  /**
   * Releases exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvShopDescribe = null;
    target.viewLayoutShopDetail = null;
    target.tvProductNum = null;
    target.ivShopPicture = null;
    target.viewGallery = null;
    target.tvShopName = null;
  }
}
