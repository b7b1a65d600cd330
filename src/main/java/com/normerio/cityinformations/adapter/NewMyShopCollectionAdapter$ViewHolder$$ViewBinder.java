/*
 * Finds the five views of a favourite-shop row by id, namely the picture, name, description,
 * unfollow button and product count. It stores them on the holder and clears them on unbind.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewMyShopCollectionAdapter$ViewHolder$$ViewBinder<T extends NewMyShopCollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or a view of an unexpected type in the row layout
   * fails immediately when the holder is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_picture, "field 'ivShopPicture'");
    target.ivShopPicture = finder.castView(view, R.id.iv_shop_picture, "field 'ivShopPicture'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_describe, "field 'tvShopDescribe'");
    target.tvShopDescribe = finder.castView(view, R.id.tv_shop_describe, "field 'tvShopDescribe'");
    view = finder.findRequiredView(source, R.id.btn_del_follow, "field 'btnDelFollow'");
    target.btnDelFollow = finder.castView(view, R.id.btn_del_follow, "field 'btnDelFollow'");
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'");
    target.tvProductNum = finder.castView(view, R.id.tv_product_num, "field 'tvProductNum'");
  }

  /**
   * Nulling the five fields lets the holder stop referring to this row's views.
   */
  @Override public void unbind(T target) {
    target.ivShopPicture = null;
    target.tvShopName = null;
    target.tvShopDescribe = null;
    target.btnDelFollow = null;
    target.tvProductNum = null;
  }
}
