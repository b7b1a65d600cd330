/*
 * Connects the shop detail screen's layout views to the activity's fields and sends taps on seven
 * of them to the activity's single onClick method. ButterKnife calls bind once, after the content
 * view is set. For each id it looks the view up through the finder, casts it into the matching
 * field, and attaches a debouncing click listener where a click handler is declared. unbind later
 * clears every field. Each id must exist in the inflated layout, and each field name must match a
 * non-private activity field, because the assignments write those fields directly.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewShopDetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works in one fixed pass. For each id, findRequiredView fetches the view from source and stops
   * binding with an error quoting the description string if the id is not in the layout. castView
   * then converts the view to the field's declared type. The one local view variable is reused, so
   * each listener is attached to the view that was just looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_address, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.rl_address, "field 'addressLayout'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap on the address row opens the map screen only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All seven listeners pass the tapped view to the same target method. The activity tells
          // them apart by view id, so a new clickable id also needs a case in that method's
          // switch.
          target.onClick(p0);
        }
      });
    // Bound without a listener because the activity only shows or hides this layout, depending on
    // whether the shop has child categories.
    view = finder.findRequiredView(source, R.id.type_layout, "field 'allTypeLayout'");
    target.allTypeLayout = finder.castView(view, R.id.type_layout, "field 'allTypeLayout'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'followBtn' and method 'onClick'");
    target.followBtn = finder.castView(view, R.id.btn_follow, "field 'followBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_all_products, "field 'allProductsLayout' and method 'onClick'");
    target.allProductsLayout = finder.castView(view, R.id.rl_all_products, "field 'allProductsLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shop_second_pic, "field 'shopSecondPicImg'");
    target.shopSecondPicImg = finder.castView(view, R.id.iv_shop_second_pic, "field 'shopSecondPicImg'");
    view = finder.findRequiredView(source, R.id.tv_fan_number, "field 'fanNumberTv'");
    target.fanNumberTv = finder.castView(view, R.id.tv_fan_number, "field 'fanNumberTv'");
    view = finder.findRequiredView(source, R.id.layout_cart, "field 'layouotCart' and method 'onClick'");
    target.layouotCart = finder.castView(view, R.id.layout_cart, "field 'layouotCart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_featured_recommend, "field 'featuredRecommendLayout'");
    target.featuredRecommendLayout = finder.castView(view, R.id.rl_featured_recommend, "field 'featuredRecommendLayout'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'merchantNameTv'");
    target.merchantNameTv = finder.castView(view, R.id.tv_merchant_name, "field 'merchantNameTv'");
    // The grids get their item listener from the activity's own setup code, not from this binder,
    // so nothing is attached to them here.
    view = finder.findRequiredView(source, R.id.gv_all_type, "field 'allTypeGv'");
    target.allTypeGv = finder.castView(view, R.id.gv_all_type, "field 'allTypeGv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.tv_address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.img_shop_surface_pic, "field 'shopSurfacePicImg'");
    target.shopSurfacePicImg = finder.castView(view, R.id.img_shop_surface_pic, "field 'shopSurfacePicImg'");
    view = finder.findRequiredView(source, R.id.tv_merchant_class, "field 'merchantClassTv'");
    target.merchantClassTv = finder.castView(view, R.id.tv_merchant_class, "field 'merchantClassTv'");
    view = finder.findRequiredView(source, R.id.tv_shop_group, "field 'shopGroupTv' and method 'onClick'");
    target.shopGroupTv = finder.castView(view, R.id.tv_shop_group, "field 'shopGroupTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shop_intro, "field 'shopIntroTv' and method 'onClick'");
    target.shopIntroTv = finder.castView(view, R.id.tv_shop_intro, "field 'shopIntroTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rebates, "field 'rebatesTv'");
    target.rebatesTv = finder.castView(view, R.id.tv_rebates, "field 'rebatesTv'");
    view = finder.findRequiredView(source, R.id.gv_recommend_products, "field 'recommendProductsGv'");
    target.recommendProductsGv = finder.castView(view, R.id.gv_recommend_products, "field 'recommendProductsGv'");
  }

  /**
   * Clears each field that bind set, so the activity stops holding the views. The click listeners
   * stay attached to the views themselves, and any activity code that reads these fields after
   * unbind gets null.
   */
  @Override public void unbind(T target) {
    target.addressLayout = null;
    target.allTypeLayout = null;
    target.followBtn = null;
    target.ivTitleBack = null;
    target.allProductsLayout = null;
    target.shopSecondPicImg = null;
    target.fanNumberTv = null;
    target.layouotCart = null;
    target.featuredRecommendLayout = null;
    target.merchantNameTv = null;
    target.allTypeGv = null;
    target.addressTv = null;
    target.shopSurfacePicImg = null;
    target.merchantClassTv = null;
    target.shopGroupTv = null;
    target.shopIntroTv = null;
    target.rebatesTv = null;
    target.recommendProductsGv = null;
  }
}
