/*
 * Connects the annotated view fields of MyShopGroupPersonActivity to the views of a layout, and
 * sends clicks on three of those views to its OnClick method. bind looks up each id in the source
 * through the Finder, casts the view to the field's type and stores it on the target. unbind
 * clears the same twelve fields afterwards.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyShopGroupPersonActivity$$ViewBinder<T extends MyShopGroupPersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source through the Finder and cast to its field's type.
   * findRequiredView fails if a view is absent, and the description string names the field or
   * method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_one_lines, "field 'tvOneLines'");
    target.tvOneLines = finder.castView(view, R.id.tv_one_lines, "field 'tvOneLines'");
    // Clicks on the black-list, back and all-members views go to target.OnClick through a
    // DebouncingOnClickListener, which drops further clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.black_list, "field 'tvBlackList' and method 'OnClick'");
    target.tvBlackList = finder.castView(view, R.id.black_list, "field 'tvBlackList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_member, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_member, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_member, "field 'tvAllMember' and method 'OnClick'");
    target.tvAllMember = finder.castView(view, R.id.tv_all_member, "field 'tvAllMember'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_two_lines, "field 'tvTwoLines'");
    target.tvTwoLines = finder.castView(view, R.id.tv_two_lines, "field 'tvTwoLines'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Nulls the same twelve fields that bind set, so the target keeps no reference to the views. The
   * click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitlePublish = null;
    target.btnEmpty = null;
    target.ivEmpty = null;
    target.tvOneLines = null;
    target.tvBlackList = null;
    target.mCustomListView = null;
    target.ivTitleBack = null;
    target.tvAllMember = null;
    target.lvEmpty = null;
    target.tvTwoLines = null;
    target.tvEmpty = null;
    target.tvTitle = null;
  }
}
