/*
 * Connects each view field of BusinessOrderDetailActivity to its view in the layout, wires two
 * click handlers, and clears those fields again on unbind. bind looks up every id in the source
 * with findRequiredView, casts the view to the field's type and stores it on the target. The back
 * arrow and the confirm button also get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind is meant to follow bind and only nulls the fields, leaving the listeners
 * on the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class BusinessOrderDetailActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.BusinessOrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required, so a layout that lacks any of these ids fails at bind
        // time instead of leaving a null field. The quoted text names the field and method for
        // that failure message.
        View view;
        view = finder.findRequiredView(source, R.id.tv_custom_tel, "field 'tvCustomTel'");
        target.tvCustomTel = finder.castView(view, R.id.tv_custom_tel, "field 'tvCustomTel'");
        view = finder.findRequiredView(source, R.id.lv_product_info, "field 'lvProductInfo'");
        target.lvProductInfo = finder.castView(view, R.id.lv_product_info, "field 'lvProductInfo'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
        // Both clickable views use the same forwarding listener, and target.onClick tells them
        // apart by view id. A click binding added here also needs a matching case in that switch.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_product_total_num, "field 'tvProductTotalNum'");
        target.tvProductTotalNum = finder.castView(view, R.id.tv_product_total_num, "field 'tvProductTotalNum'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_return_rate, "field 'tvReturnRate'");
        target.tvReturnRate = finder.castView(view, R.id.tv_return_rate, "field 'tvReturnRate'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_real_total, "field 'tvRealTotal'");
        target.tvRealTotal = finder.castView(view, R.id.tv_real_total, "field 'tvRealTotal'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    }

    @Override
    public void unbind(T target) {
        target.tvCustomTel = null;
        target.lvProductInfo = null;
        target.ivTitleBack = null;
        target.tvProductTotalNum = null;
        target.tvConfirm = null;
        target.tvCreateTime = null;
        target.tvReturnRate = null;
        target.tvTotal = null;
        target.tvTitle = null;
        target.tvRealTotal = null;
        target.tvOrderNum = null;
    }
}
