/*
 * Wires the detail screen's layout views into the activity's fields when ButterKnife binds it, and
 * clears them again on unbind. bind looks up each of the seven ids in source, casts each view to
 * its field's type and assigns it. The back image also gets a click listener that forwards to the
 * activity's onClick.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyListView;

public class CustomerServiceDetailActivity$$ViewBinder<T extends CustomerServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_customer_comment, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_customer_comment, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeat taps
    // on back do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg_type_name, "field 'tvMsgTypeName'");
    target.tvMsgTypeName = finder.castView(view, R.id.tv_msg_type_name, "field 'tvMsgTypeName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.tv_service_type, "field 'tvServiceType'");
  }

  /**
   * Only the fields are cleared; the listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvTitle = null;
    target.listView = null;
    target.ivTitleBack = null;
    target.tvMsgTypeName = null;
    target.tvTime = null;
    target.tvServiceType = null;
  }
}
