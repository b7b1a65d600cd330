/*
 * Binds the five views of a shop member grid cell to a
 * PersonCenterShopMemberGridAdapter.ViewHolder: bind finds each id in the source view, casts it to
 * the field's type and assigns it, and unbind sets all five fields back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.normerio.cityinformations.R;

public class PersonCenterShopMemberGridAdapter$ViewHolder$$ViewBinder<T extends PersonCenterShopMemberGridAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_view, "field 'layoutView'");
    target.layoutView = finder.castView(view, R.id.layout_view, "field 'layoutView'");
    // The lock icon id iv_shop_lock is stored in the field ivShopLook; the quoted description uses
    // the field name, so a missing-view failure names ivShopLook.
    view = finder.findRequiredView(source, R.id.iv_shop_lock, "field 'ivShopLook'");
    target.ivShopLook = finder.castView(view, R.id.iv_shop_lock, "field 'ivShopLook'");
    view = finder.findRequiredView(source, R.id.tv_tip_number, "field 'tvTipNumber'");
    target.tvTipNumber = finder.castView(view, R.id.tv_tip_number, "field 'tvTipNumber'");
    view = finder.findRequiredView(source, R.id.iv_shop_member_person_center, "field 'ivShopMemberPersonCenter'");
    target.ivShopMemberPersonCenter = finder.castView(view, R.id.iv_shop_member_person_center, "field 'ivShopMemberPersonCenter'");
    view = finder.findRequiredView(source, R.id.tv_shop_member_person_center, "field 'tvShopMemberPersonCenter'");
    target.tvShopMemberPersonCenter = finder.castView(view, R.id.tv_shop_member_person_center, "field 'tvShopMemberPersonCenter'");
  }

  /**
   * Clears the fields in the same order they were bound, dropping the holder's references to the
   * cell's views.
   */
  @Override public void unbind(T target) {
    target.layoutView = null;
    target.ivShopLook = null;
    target.tvTipNumber = null;
    target.ivShopMemberPersonCenter = null;
    target.tvShopMemberPersonCenter = null;
  }
}
