/*
 * Binds the four views of the add-type screen onto the activity's fields by id, wires the back
 * icon to the activity's OnClick, and sets those fields back to null on unbind. findRequiredView
 * fails when an id is absent from the inflated layout, and the string passed with each id names
 * the field in that failure.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyGridView;

public class LifeEncyclopediasAddTypeActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.LifeEncyclopediasAddTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables, so a fast double
    // tap on the back icon reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.OnClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_my_all_type, "field 'AllGridView'");
    target.AllGridView = finder.castView(view, R.id.lv_my_all_type, "field 'AllGridView'");
    view = finder.findRequiredView(source, R.id.my_information_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.my_information_grid_view, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.AllGridView = null;
    target.mGridView = null;
  }
}
