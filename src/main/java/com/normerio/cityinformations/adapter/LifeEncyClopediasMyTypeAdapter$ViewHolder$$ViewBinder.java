/*
 * Connects the delete image button and the type-name button of a LifeEncyClopediasMyTypeAdapter
 * row holder to its views by id. bind looks each view up as required, so a missing id fails with
 * the quoted field description, then casts it into the holder field; unbind sets both fields back
 * to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class LifeEncyClopediasMyTypeAdapter$ViewHolder$$ViewBinder<T extends LifeEncyClopediasMyTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete'");
    target.ibDelete = finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
    view = finder.findRequiredView(source, R.id.btn_information_type_name, "field 'btnInformationTypeName'");
    target.btnInformationTypeName = finder.castView(view, R.id.btn_information_type_name, "field 'btnInformationTypeName'");
  }

  @Override public void unbind(T target) {
    target.ibDelete = null;
    target.btnInformationTypeName = null;
  }
}
