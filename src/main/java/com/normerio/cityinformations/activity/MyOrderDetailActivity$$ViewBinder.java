/*
 * Connects the order detail activity's fields to the views in its layout and routes clicks back to
 * the activity. bind looks up each view by resource id in source, casts it to the field's declared
 * type and stores it on target. Five views also get a click listener that forwards to
 * target.onClick, and one of them, the phone icon, has no field. unbind clears the fields that
 * bind set, so it is meant to follow a bind on the same target.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

/**
 * Typed on T so the binder also works for subclasses of the activity; every write goes straight to
 * the activity's package-visible fields.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted field if the id is not in the
    // layout, so a missing view stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    // castView converts the view to the field's type, so a view of the wrong class in the layout
    // fails at this point.
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_real_total, "field 'tvRealTotal'");
    target.tvRealTotal = finder.castView(view, R.id.tv_real_total, "field 'tvRealTotal'");
    view = finder.findRequiredView(source, R.id.lv_product_info, "field 'lvProductInfo'");
    target.lvProductInfo = finder.castView(view, R.id.lv_product_info, "field 'lvProductInfo'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_return_rate, "field 'tvReturnRate'");
    target.tvReturnRate = finder.castView(view, R.id.tv_return_rate, "field 'tvReturnRate'");
    // The description names both the field and the handler because this one view feeds both.
    view = finder.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onClick'");
    target.tvCheckCode = finder.castView(view, R.id.tv_check_code, "field 'tvCheckCode'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not open two dialogs or screens; the anonymous class captures target, which is why the
    // parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onClick'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custom_tel, "field 'tvCustomTel'");
    target.tvCustomTel = finder.castView(view, R.id.tv_custom_tel, "field 'tvCustomTel'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_product_total_num, "field 'tvProductTotalNum'");
    target.tvProductTotalNum = finder.castView(view, R.id.tv_product_total_num, "field 'tvProductTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, because the activity has no field for this icon; unbind
    // therefore has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_telphone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvRealTotal = null;
    target.lvProductInfo = null;
    target.tvTotal = null;
    target.tvCreateTime = null;
    target.tvReturnRate = null;
    target.tvCheckCode = null;
    target.tvEvaluate = null;
    target.tvCustomTel = null;
    target.tvOrderNum = null;
    target.tvProductTotalNum = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.tvDistance = null;
  }
}
