/*
 * Binds the fragment's four empty-state views (text, container, button and image) from the layout
 * into its fields, and clears those fields again on unbind.
 */
package com.normerio.cityinformations.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class ModuleAdvertisingFragment$$ViewBinder<T extends ModuleAdvertisingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name is only
    // used in that error text, so it stays as 'lvEmpty' even though the id is ly_empty.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.<TextView>castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.<LinearLayout>castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.<Button>castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.<ImageView>castView(view, R.id.iv_empty, "field 'ivEmpty'");
  }

  /**
   * Nulling the fields drops the fragment's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.lvEmpty = null;
    target.btnEmpty = null;
    target.ivEmpty = null;
  }
}
