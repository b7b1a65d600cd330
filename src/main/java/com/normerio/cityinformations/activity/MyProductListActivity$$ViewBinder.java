/*
 * Connects the views of the product list activity's layout to its annotated fields and sends
 * clicks on the publish icon, back icon and search button to the activity's onClick. bind must run
 * after the layout is set, and unbind releases the field references afterwards.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.CustomListView;

public class MyProductListActivity$$ViewBinder<T extends MyProductListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first looked up by id in source and then cast to its field's type. The quoted
   * description appears in the error raised when an id is missing or the type does not match, so
   * every view listed here is required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description mentions both the field and onClick because this one lookup serves the field
    // assignment and the click listener attached just below.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    // Butter Knife's debouncing listener drops a rapid repeat click, and its doClick forwards the
    // clicked view to the activity's shared onClick. That onClick tells the three buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_product_name_search, "field 'editProductSearch'");
    target.editProductSearch = finder.castView(view, R.id.edit_product_name_search, "field 'editProductSearch'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    // The lv_product id is bound to the custom list view that pages products and reports
    // pull-refresh and load-more events to the activity.
    view = finder.findRequiredView(source, R.id.lv_product, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_product, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.btn_product_search, "field 'btnProducctSearch' and method 'onClick'");
    target.btnProducctSearch = finder.castView(view, R.id.btn_product_search, "field 'btnProducctSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Clears every field assigned in bind so the activity no longer holds the views. The click
   * listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lvEmpty = null;
    target.ivEmpty = null;
    target.tvTitle = null;
    target.ivTitlePublish = null;
    target.editProductSearch = null;
    target.ivTitleBack = null;
    target.btnEmpty = null;
    target.mCustomListView = null;
    target.btnProducctSearch = null;
    target.tvEmpty = null;
  }
}
