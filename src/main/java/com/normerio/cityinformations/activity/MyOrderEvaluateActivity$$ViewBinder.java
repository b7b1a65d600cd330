/*
 * Connects MyOrderEvaluateActivity's view fields to its layout and click handling. bind looks up
 * each required view by id in source, casts it into the target's field, and gives the back icon
 * and the publish text a DebouncingOnClickListener that passes the click to target.onClick. unbind
 * clears the same four fields so the target no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyOrderEvaluateActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyOrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title and list views get no listener; they are only stored on the target.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_my_order_evaluate, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_my_order_evaluate, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvTitlePublish = null;
    target.tvTitle = null;
    target.mListView = null;
  }
}
