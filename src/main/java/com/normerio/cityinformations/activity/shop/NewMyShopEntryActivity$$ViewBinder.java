/*
 * Wires the shop entry screen's views to its activity. For each of four layout ids, bind looks up
 * a required view in the source, casts it to the field's type and stores it on the target. The
 * publish and back icons also get a click listener that forwards to the target's onClick. unbind
 * clears the same four fields, so bind has to run after the layout exists.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyGridView;

public class NewMyShopEntryActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewMyShopEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_publish_grid, "field 'myGridView'");
    target.myGridView = finder.<MyGridView>castView(view, R.id.my_publish_grid, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.<ImageView>castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // The listener goes on the looked-up view itself, and the debouncing base class drops a second
    // click that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.<ImageView>castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the activity drop its view references; the click listeners stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.myGridView = null;
    target.mTvTitle = null;
    target.ivTitlePublish = null;
    target.mIvTitleBack = null;
  }
}
