/*
 * Wires the create-shop screen's views into the activity's fields and routes five of them to its
 * single OnClick handler. bind looks up each view by id in source through the finder, casts it to
 * the field's type and stores it on target. For clickable views it then attaches a debouncing
 * listener that forwards the clicked view to target.OnClick. unbind clears the same eleven fields,
 * after which the target holds none of the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class CreateShopActivity$$ViewBinder<T extends CreateShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and the description passed with it names the field and, for clickable
   * views, the method, which is the text reported if that id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one fast
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shop_logo, "field 'tvAddShopLogo' and method 'OnClick'");
    target.tvAddShopLogo = finder.castView(view, R.id.tv_add_shop_logo, "field 'tvAddShopLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on, views that take no clicks are only looked up and cast.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_service_phone, "field 'tvAddShopServicePhone'");
    target.tvAddShopServicePhone = finder.castView(view, R.id.tv_shop_service_phone, "field 'tvAddShopServicePhone'");
    // castView casts to the field's declared type, so the view with this id must be a
    // ClearEditText or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_add_shop_name, "field 'tvAddShopName'");
    target.tvAddShopName = finder.castView(view, R.id.tv_add_shop_name, "field 'tvAddShopName'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.iv_service_picture, "field 'ivServicePiture'");
    target.ivServicePiture = finder.castView(view, R.id.iv_service_picture, "field 'ivServicePiture'");
    view = finder.findRequiredView(source, R.id.tv_shop_leibie, "field 'tvShopLeibie'");
    target.tvShopLeibie = finder.castView(view, R.id.tv_shop_leibie, "field 'tvShopLeibie'");
    view = finder.findRequiredView(source, R.id.rl_add_shop_customer_group, "field 'rlAddShopCustomerGrou' and method 'OnClick'");
    target.rlAddShopCustomerGrou = finder.castView(view, R.id.rl_add_shop_customer_group, "field 'rlAddShopCustomerGrou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_location_address, "field 'tvShopLocationAddress' and method 'OnClick'");
    target.tvShopLocationAddress = finder.castView(view, R.id.tv_shop_location_address, "field 'tvShopLocationAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.tvAddShopLogo = null;
    target.tvTitle = null;
    target.tvAddShopServicePhone = null;
    target.tvAddShopName = null;
    target.scrollview = null;
    target.ivServicePiture = null;
    target.tvShopLeibie = null;
    target.rlAddShopCustomerGrou = null;
    target.tvShopLocationAddress = null;
  }
}
