/*
 * Connects ShopDetailsActivity's annotated view fields to the inflated layout and routes clicks
 * back to it. bind looks up each view by resource id in the source, casts it to the field's
 * declared type and stores it on the target. For three of those views it also attaches a
 * debouncing click listener that forwards to the target's OnClick handler. unbind later sets every
 * field it filled back to null, so bind must run before the fields are used.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a human-readable description; if a required id is missing from the layout,
   * the finder fails with that text instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup, so each listener is attached right after its
    // own lookup, before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.edit_shop_name, "field 'rlEditShopName'");
    target.rlEditShopName = finder.castView(view, R.id.edit_shop_name, "field 'rlEditShopName'");
    // The honor row is both stored as a field and made clickable; the debouncing listener drops
    // rapid repeat taps before they reach target.OnClick.
    view = finder.findRequiredView(source, R.id.shop_details_honor, "field 'rlShopDetailsHonor' and method 'OnClick'");
    target.rlShopDetailsHonor = finder.castView(view, R.id.shop_details_honor, "field 'rlShopDetailsHonor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_shop_service_phone, "field 'rlEditShopServicePhone'");
    target.rlEditShopServicePhone = finder.castView(view, R.id.edit_shop_service_phone, "field 'rlEditShopServicePhone'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.edit_shop_address, "field 'rlEditShopAddress'");
    target.rlEditShopAddress = finder.castView(view, R.id.edit_shop_address, "field 'rlEditShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_grade, "field 'tvShopGrade'");
    target.tvShopGrade = finder.castView(view, R.id.tv_shop_grade, "field 'tvShopGrade'");
    view = finder.findRequiredView(source, R.id.iv_shop_pic, "field 'ivShopPic'");
    target.ivShopPic = finder.castView(view, R.id.iv_shop_pic, "field 'ivShopPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The title bar's publish text view is stored as editShopContext, and its clicks go to the
    // same OnClick method, which tells the three sources apart by view id.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'editShopContext' and method 'OnClick'");
    target.editShopContext = finder.castView(view, R.id.tv_title_publish, "field 'editShopContext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_shop_type, "field 'rlEditShopType'");
    target.rlEditShopType = finder.castView(view, R.id.edit_shop_type, "field 'rlEditShopType'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone'");
    target.tvShopPhone = finder.castView(view, R.id.tv_shop_phone, "field 'tvShopPhone'");
  }

  /**
   * Only the field references are cleared here; the fields must not be read again after this call.
   */
  @Override public void unbind(T target) {
    target.tvShopAddress = null;
    target.rlEditShopName = null;
    target.rlShopDetailsHonor = null;
    target.rlEditShopServicePhone = null;
    target.tvShopName = null;
    target.rlEditShopAddress = null;
    target.tvShopGrade = null;
    target.ivShopPic = null;
    target.tvTitle = null;
    target.editShopContext = null;
    target.rlEditShopType = null;
    target.ivTitleBack = null;
    target.tvShopType = null;
    target.tvShopPhone = null;
  }
}
