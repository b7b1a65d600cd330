/*
 * Connects the views of a SelectTemplateActivity layout to its fields and sends clicks to its
 * onClick method. bind looks up each required view by id in the source and casts it into the
 * matching field. The back arrow and the publish text also get a debouncing listener that forwards
 * to target.onClick. unbind clears the same four fields, so the activity keeps no view references
 * after it.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.MyGridView;

public class SelectTemplateActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.SelectTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when the id is absent from the
    // source, so every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'nextTv' and method 'onClick'");
    target.nextTv = finder.castView(view, R.id.tv_title_publish, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_shop_template, "field 'shopTemplateGv'");
    target.shopTemplateGv = finder.castView(view, R.id.gv_shop_template, "field 'shopTemplateGv'");
  }

  @Override
  public void unbind(T target) {
    // These must match the fields set in bind; a field bound there but not cleared here stays
    // referenced.
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.nextTv = null;
    target.shopTemplateGv = null;
  }
}
