/*
 * Binds the two view fields of InformationMyTypeAdapter.ViewHolder for ButterKnife. bind looks up
 * each required view by id in the source and casts it into its field, and unbind sets both fields
 * back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class InformationMyTypeAdapter$ViewHolder$$ViewBinder<T extends InformationMyTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_information_type_name, "field 'btnInformationTypeName'");
    target.btnInformationTypeName = finder.castView(view, R.id.btn_information_type_name, "field 'btnInformationTypeName'");
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete'");
    target.ibDelete = finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
  }

  @Override public void unbind(T target) {
    target.btnInformationTypeName = null;
    target.ibDelete = null;
  }
}
