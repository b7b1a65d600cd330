/*
 * Binds MyMessageActivity's view fields to the layout by resource id, and sends taps on the title
 * back icon to the activity's onClick. bind fills seven fields and unbind clears the same seven,
 * so the two lists must stay in step when a field is added or removed.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyMessageActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so every one of
    // these views must exist in activity_my_message.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_my_essage, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_my_essage, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener ignores taps that arrive before the first one is handled, so a quick
    // double tap on back reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
  }

  /**
   * Nulls every reference that bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivEmpty = null;
    target.tvTitle = null;
    target.mCustomListView = null;
    target.lvEmpty = null;
    target.tvEmpty = null;
    target.ivTitleBack = null;
    target.btnEmpty = null;
  }
}
