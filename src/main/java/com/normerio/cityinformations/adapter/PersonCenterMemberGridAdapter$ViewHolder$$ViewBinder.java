/*
 * Binds the three views of a member grid cell to a PersonCenterMemberGridAdapter.ViewHolder and
 * clears them again: bind looks up each view by id in the source and casts it to the field's type,
 * and unbind nulls the same fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.normerio.cityinformations.R;

public class PersonCenterMemberGridAdapter$ViewHolder$$ViewBinder<T extends PersonCenterMemberGridAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the cell
    // layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.iv_member_person_center, "field 'ivMemberPersonCenter'");
    target.ivMemberPersonCenter = finder.castView(view, R.id.iv_member_person_center, "field 'ivMemberPersonCenter'");
    view = finder.findRequiredView(source, R.id.layout_member_view, "field 'layoutMemberView'");
    target.layoutMemberView = finder.castView(view, R.id.layout_member_view, "field 'layoutMemberView'");
    view = finder.findRequiredView(source, R.id.tv_member_person_center, "field 'tvMemberPersonCenter'");
    target.tvMemberPersonCenter = finder.castView(view, R.id.tv_member_person_center, "field 'tvMemberPersonCenter'");
  }

  /**
   * Nulls every bound field so the holder no longer references the cell's views.
   */
  @Override public void unbind(T target) {
    target.ivMemberPersonCenter = null;
    target.layoutMemberView = null;
    target.tvMemberPersonCenter = null;
  }
}
