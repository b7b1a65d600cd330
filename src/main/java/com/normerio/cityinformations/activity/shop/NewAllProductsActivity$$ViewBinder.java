/*
 * Connects the activity's view fields to views in the inflated source and sends two title-bar
 * clicks to its onClick. bind looks up each id, casts it to the field's type and stores it on the
 * target. unbind nulls the same eight fields, so the target must not touch them after unbinding.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class NewAllProductsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewAllProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is read from it just after it is assigned,
    // before the next lookup replaces it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.pull_refresh_product_gv, "field 'allProductsGv'");
    target.allProductsGv = (PullToRefreshGridView) finder.castView(view, R.id.pull_refresh_product_gv, "field 'allProductsGv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    // The description names both a field and a method because this view is stored on the target
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'filterIv' and method 'onClick'");
    target.filterIv = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'filterIv'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, which
    // forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is wired the same way as the filter icon and goes to the same onClick method.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Each field set in bind is cleared here, so the activity's views are no longer reachable
   * through the target.
   */
  @Override
  public void unbind(T target) {
    target.btnEmpty = null;
    target.lvEmpty = null;
    target.allProductsGv = null;
    target.titleTv = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.filterIv = null;
    target.ivTitleBack = null;
  }
}
