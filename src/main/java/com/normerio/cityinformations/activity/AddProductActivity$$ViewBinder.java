/*
 * Binds the six views of an AddProductActivity to its fields through ButterKnife's Finder. It
 * sends clicks on the three image views to the activity's single onClick, which tells them apart
 * by view id. bind has to run after the activity's layout is set, because findRequiredView looks
 * each id up in source. unbind clears the same six fields so the activity stops holding the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class AddProductActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.AddProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'editProductName'");
    target.editProductName = finder.castView(view, R.id.et_product_name, "field 'editProductName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view gets both a field and a click listener, so its description string names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_product_picture, "field 'ivProductPicture' and method 'onClick'");
    target.ivProductPicture = finder.castView(view, R.id.iv_product_picture, "field 'ivProductPicture'");
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.et_product_price, "field 'editProductPrice'");
    target.editProductPrice = finder.castView(view, R.id.et_product_price, "field 'editProductPrice'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.editProductName = null;
    target.tvTitle = null;
    target.ivProductPicture = null;
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.editProductPrice = null;
  }
}
