/*
 * Wires the search screen's views into a MerchantShopSearchActivity: bind looks up six required
 * views in the source by id, casts each to its field's type, stores it on the target and attaches
 * the title-search click handler, while unbind clears those same six fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyGridView;

public class MerchantShopSearchActivity$$ViewBinder<T extends MerchantShopSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, and ButterKnife puts it in the
    // error it raises when the view is absent.
    view = finder.findRequiredView(source, R.id.tv_title_search, "field 'tvTitleSearch' and method 'OnClick'");
    target.tvTitleSearch = finder.castView(view, R.id.tv_title_search, "field 'tvTitleSearch'");
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass, and forwards each accepted click to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'");
    target.gvHot = finder.castView(view, R.id.gv_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.lv_search_list, "field 'lvSearchList'");
    target.lvSearchList = finder.castView(view, R.id.lv_search_list, "field 'lvSearchList'");
    // The EditText with id ed_title_search is stored in the field named autoCompleteTv.
    view = finder.findRequiredView(source, R.id.ed_title_search, "field 'autoCompleteTv'");
    target.autoCompleteTv = finder.castView(view, R.id.ed_title_search, "field 'autoCompleteTv'");
    view = finder.findRequiredView(source, R.id.tv_search_product_type, "field 'tvSearchProductType'");
    target.tvSearchProductType = finder.castView(view, R.id.tv_search_product_type, "field 'tvSearchProductType'");
  }

  @Override public void unbind(T target) {
    target.tvTitleSearch = null;
    target.gvHot = null;
    target.tvHot = null;
    target.lvSearchList = null;
    target.autoCompleteTv = null;
    target.tvSearchProductType = null;
  }
}
