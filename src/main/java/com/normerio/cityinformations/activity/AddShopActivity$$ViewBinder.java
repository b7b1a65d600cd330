/*
 * Connects AddShopActivity's views to its fields and clicks. bind looks up each required view by
 * resource id in source through the Finder and casts it into the matching target field. For the
 * five clickable views it also sets a listener that forwards to target.OnClick. unbind sets the
 * same eleven fields back to null. bind must run before any of these fields are read, and
 * ButterKnife's findRequiredView throws rather than leaving a field null when an id is absent from
 * the layout.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AddShopActivity$$ViewBinder<T extends AddShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The text passed with each id only describes the
   * field or method in the error ButterKnife raises when the view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_leibie, "field 'tvShopLeibie'");
    target.tvShopLeibie = finder.castView(view, R.id.tv_shop_leibie, "field 'tvShopLeibie'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the current click has been
    // handled, so a quick double tap reaches OnClick once. All five listeners call the same
    // OnClick, which chooses what to do by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shop_name, "field 'tvAddShopName'");
    target.tvAddShopName = finder.castView(view, R.id.tv_add_shop_name, "field 'tvAddShopName'");
    view = finder.findRequiredView(source, R.id.tv_add_shop_logo, "field 'tvAddShopLogo' and method 'OnClick'");
    target.tvAddShopLogo = finder.castView(view, R.id.tv_add_shop_logo, "field 'tvAddShopLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.iv_service_picture, "field 'ivServicePiture'");
    target.ivServicePiture = finder.castView(view, R.id.iv_service_picture, "field 'ivServicePiture'");
    view = finder.findRequiredView(source, R.id.rl_add_shop_customer_group, "field 'rlAddShopCustomerGrou' and method 'OnClick'");
    target.rlAddShopCustomerGrou = finder.castView(view, R.id.rl_add_shop_customer_group, "field 'rlAddShopCustomerGrou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The id tv_shop_service_phone is bound to the EditText field tvAddShopServicePhone. Renaming
    // either one means changing both this lookup and the matching @Bind annotation.
    view = finder.findRequiredView(source, R.id.tv_shop_service_phone, "field 'tvAddShopServicePhone'");
    target.tvAddShopServicePhone = finder.castView(view, R.id.tv_shop_service_phone, "field 'tvAddShopServicePhone'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_location_address, "field 'tvShopLocationAddress' and method 'OnClick'");
    target.tvShopLocationAddress = finder.castView(view, R.id.tv_shop_location_address, "field 'tvShopLocationAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Clears only the activity's references to the views. The click listeners set in bind stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvShopLeibie = null;
    target.ivTitleBack = null;
    target.tvAddShopName = null;
    target.tvAddShopLogo = null;
    target.tvTitle = null;
    target.scrollview = null;
    target.ivServicePiture = null;
    target.rlAddShopCustomerGrou = null;
    target.tvAddShopServicePhone = null;
    target.ivTitlePublish = null;
    target.tvShopLocationAddress = null;
  }
}
