/*
 * Binds a PersonCenterGridAdapter.ViewHolder: bind looks up the icon and the label by id in source
 * and casts them to ImageView and TextView, and unbind sets both fields back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PersonCenterGridAdapter$ViewHolder$$ViewBinder<T extends PersonCenterGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The field names in the strings only label error reports, and the two lookups do not depend on
   * each other.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_person_center, "field 'ivPersonCenter'");
    target.ivPersonCenter = (ImageView) finder.castView(view, R.id.iv_person_center, "field 'ivPersonCenter'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_center, "field 'tvPersonCenter'");
    target.tvPersonCenter = (TextView) finder.castView(view, R.id.tv_person_center, "field 'tvPersonCenter'");
  }

  @Override public void unbind(T target) {
    target.ivPersonCenter = null;
    target.tvPersonCenter = null;
  }
}
