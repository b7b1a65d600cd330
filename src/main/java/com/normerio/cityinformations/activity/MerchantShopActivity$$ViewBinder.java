/*
 * Binds MerchantShopActivity's annotated fields to the views with matching ids in the source, and
 * routes their events back to the activity. bind looks up each required view and casts it into the
 * matching target field. For the back, search and sort icons it installs a debouncing listener
 * that calls target.onClick. Item clicks on the shop list go to target.onItemClick with only the
 * position. unbind clears the same nine fields, so both methods must name the same fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MerchantShopActivity$$ViewBinder<T extends MerchantShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when the id is absent, so every id
    // bound here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.ic_sort, "field 'ivSort' and method 'onClick'");
    target.ivSort = finder.castView(view, R.id.ic_sort, "field 'ivSort'");
    // The debouncing listener calls target.onClick, which decides by view id what to do; the back
    // and search icons share the same entry point.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = finder.castView(view, R.id.iv_title_back, "field 'ivToolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_shop_list, "field 'merchantShopList' and method 'onItemClick'");
    target.merchantShopList = finder.castView(view, R.id.merchant_shop_list, "field 'merchantShopList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the adapter position p2 is forwarded and the row view and id are dropped, so
          // onItemClick has to map the position to its own data, including any header rows.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_search, "field 'ivTitleSearch' and method 'onClick'");
    target.ivTitleSearch = finder.castView(view, R.id.iv_title_search, "field 'ivTitleSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Only the field references are nulled; the listeners installed in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.lvEmpty = null;
    target.btnEmpty = null;
    target.ivEmpty = null;
    target.ivSort = null;
    target.tvToolbarTitle = null;
    target.ivToolbarBack = null;
    target.merchantShopList = null;
    target.ivTitleSearch = null;
    target.tvEmpty = null;
  }
}
