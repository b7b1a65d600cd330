/*
 * Binds the product-list activity's views into its fields and forwards the back, publish and
 * search clicks to the activity's single onClick method. bind must run before the activity touches
 * any of these fields, and unbind nulls every one of them again.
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

// Generated code from Butter Knife. Do not modify!
public class AddShowProductListActivity$$ViewBinder<T extends AddShowProductListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, whose description string is used to report a view
   * missing from the layout. The matching castView call stores the view in the target field under
   * its declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The three clickable views all forward to target.onClick, so the activity tells them apart by
    // view id in one switch. The debouncing listener drops rapid repeat clicks before they reach
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_product, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_product, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.edit_product_name_search, "field 'editProductSearch'");
    target.editProductSearch = finder.castView(view, R.id.edit_product_name_search, "field 'editProductSearch'");
    view = finder.findRequiredView(source, R.id.btn_product_search, "field 'btnProducctSearch' and method 'onClick'");
    target.btnProducctSearch = finder.castView(view, R.id.btn_product_search, "field 'btnProducctSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
  }

  /**
   * Clears exactly the ten fields that bind set, so after this call the target must not use them
   * until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.btnEmpty = null;
    target.lvEmpty = null;
    target.ivTitlePublish = null;
    target.mCustomListView = null;
    target.tvEmpty = null;
    target.editProductSearch = null;
    target.btnProducctSearch = null;
    target.tvTitle = null;
    target.ivEmpty = null;
  }
}
