/*
 * Connects the views of EditProductActivity's layout to its fields by id, and sends clicks on the
 * back, picture and publish views to the activity's OnClick method. bind looks up each view with
 * the ButterKnife finder and casts it to the field's type. It attaches a debouncing listener only
 * where a click handler is declared. unbind clears the same six fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class EditProductActivity$$ViewBinder<T extends EditProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method that need this view, and is used in the error
    // raised when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // ButterKnife's debouncing listener ignores clicks that arrive right after one it has just
    // passed on, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit_product_price, "field 'editProductPrice'");
    target.editProductPrice = finder.castView(view, R.id.et_edit_product_price, "field 'editProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_edit_product_picture, "field 'ivEditProductPicture' and method 'OnClick'");
    target.ivEditProductPicture = finder.castView(view, R.id.iv_edit_product_picture, "field 'ivEditProductPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit_product_name, "field 'editProductName'");
    target.editProductName = finder.castView(view, R.id.et_edit_product_name, "field 'editProductName'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulling every bound field means the activity holds no references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.editProductPrice = null;
    target.tvTitle = null;
    target.ivEditProductPicture = null;
    target.editProductName = null;
    target.ivTitlePublish = null;
  }
}
