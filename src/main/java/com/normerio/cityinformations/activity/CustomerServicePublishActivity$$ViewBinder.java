/*
 * Wires the publish screen's four layout views into the activity's fields on bind and nulls them
 * on unbind. Unlike the detail binder, it attaches no listeners; the activity registers its own
 * click handling after binding.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CustomerServicePublishActivity$$ViewBinder<T extends CustomerServicePublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ed_customer_content, "field 'edCustomerContent'");
    target.edCustomerContent = finder.castView(view, R.id.ed_customer_content, "field 'edCustomerContent'");
  }

  /**
   * Only the fields are nulled; the click listeners the activity set stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivTitlePublish = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.edCustomerContent = null;
  }
}
