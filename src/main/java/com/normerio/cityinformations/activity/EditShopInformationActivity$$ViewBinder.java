/*
 * Binds the views of the shop-editing screen to the fields of an EditShopInformationActivity and
 * routes clicks on five of them to its OnClick method. bind looks up each id in source, casts the
 * view into the matching field and, for clickable views, installs a debouncing listener that
 * forwards the clicked view, so OnClick can switch on its id. unbind clears the nine view fields
 * but leaves the click listeners on the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class EditShopInformationActivity$$ViewBinder<T extends EditShopInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this description if the id is missing from the
    // layout, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_add_shop_customer_group, "field 'rlAddShopCustomerGroup' and method 'OnClick'");
    target.rlAddShopCustomerGroup = finder.castView(view, R.id.rl_add_shop_customer_group, "field 'rlAddShopCustomerGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_service_phone, "field 'edShopServicePhone'");
    target.edShopServicePhone = finder.castView(view, R.id.tv_shop_service_phone, "field 'edShopServicePhone'");
    view = finder.findRequiredView(source, R.id.tv_shop_location_address, "field 'tvShopAddress' and method 'OnClick'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_location_address, "field 'tvShopAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // publish does not start two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_shop_name, "field 'edAddShopName'");
    target.edAddShopName = finder.castView(view, R.id.tv_add_shop_name, "field 'edAddShopName'");
    view = finder.findRequiredView(source, R.id.iv_service_picture, "field 'tvServicePicture'");
    target.tvServicePicture = finder.castView(view, R.id.iv_service_picture, "field 'tvServicePicture'");
    view = finder.findRequiredView(source, R.id.tv_shop_leibie, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_leibie, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The logo button is bound only for its click: the activity keeps no field for it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_add_shop_logo, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views; the listeners set in bind
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.rlAddShopCustomerGroup = null;
    target.edShopServicePhone = null;
    target.tvShopAddress = null;
    target.ivTitlePublish = null;
    target.edAddShopName = null;
    target.tvServicePicture = null;
    target.tvShopType = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
  }
}
