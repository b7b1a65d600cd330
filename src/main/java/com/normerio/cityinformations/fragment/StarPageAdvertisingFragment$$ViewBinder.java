/*
 * Looks up the fragment's four empty-state views by resource id and stores them in its
 * package-visible fields, then sets those fields back to null on unbind. Each findRequiredView
 * call gets a description string naming the field, which identifies the field when a lookup fails.
 */
package com.normerio.cityinformations.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class StarPageAdvertisingFragment$$ViewBinder<T extends com.normerio.cityinformations.fragment.StarPageAdvertisingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields stay null until bind runs again for a new view.
    target.btnEmpty = null;
    target.tvEmpty = null;
    target.lvEmpty = null;
    target.ivEmpty = null;
  }
}
