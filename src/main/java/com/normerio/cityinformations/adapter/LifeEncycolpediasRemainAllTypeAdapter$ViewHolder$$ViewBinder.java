/*
 * Connects the type-name button of a LifeEncycolpediasRemainAllTypeAdapter row holder to its view
 * by id; bind fails with the quoted field description if the view is missing, and unbind sets the
 * field back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class LifeEncycolpediasRemainAllTypeAdapter$ViewHolder$$ViewBinder<T extends LifeEncycolpediasRemainAllTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_information_type_name, "field 'btnInformationTypeName'");
    target.btnInformationTypeName = finder.castView(view, R.id.btn_information_type_name, "field 'btnInformationTypeName'");
  }

  @Override public void unbind(T target) {
    target.btnInformationTypeName = null;
  }
}
