/*
 * Connects the age-editing screen's layout to its fields. bind finds and casts the age input, the
 * title, the back arrow and the confirm icon, and unbind nulls all four. Both icons get debouncing
 * listeners that forward to the same onClick, which tells them apart by view id.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class BaseInfoAgeActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.BaseInfoAgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ce_age, "field 'ceAge'");
    target.ceAge = finder.castView(view, R.id.ce_age, "field 'ceAge'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The confirm icon reuses the title bar's publish view; if that id is missing, the lookup
    // fails with the quoted description.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the views, but the click listeners set in bind stay attached.
   */
  @Override public void unbind(T target) {
    target.ceAge = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.ivTitlePublish = null;
  }
}
