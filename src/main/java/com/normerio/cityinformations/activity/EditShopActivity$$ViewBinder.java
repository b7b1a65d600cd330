/*
 * Connects EditShopActivity's title, publish button, product group list, back button and scroll
 * view to its fields by id. Clicks on the back and publish views go to the activity's onClick
 * method. The activity's btnOk field is bound to the iv_title_publish view. Each lookup is
 * required, so binding fails if the layout lacks any of these ids. unbind sets the same five
 * fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class EditShopActivity$$ViewBinder<T extends EditShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.iv_title_publish, "field 'btnOk'");
    // The debouncing listener passes on a single click from a quick double tap, so one tap on
    // publish starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_edit_shop, "field 'editShopLv'");
    target.editShopLv = finder.castView(view, R.id.lv_edit_shop, "field 'editShopLv'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_edit_shop, "field 'scEditShop'");
    target.scEditShop = finder.castView(view, R.id.sc_edit_shop, "field 'scEditShop'");
  }

  /**
   * After this the activity holds no references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnOk = null;
    target.editShopLv = null;
    target.ivTitleBack = null;
    target.scEditShop = null;
  }
}
