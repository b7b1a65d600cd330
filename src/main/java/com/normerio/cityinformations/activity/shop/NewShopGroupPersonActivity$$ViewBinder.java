/*
 * Binds the views of the group-member screen to fields of the activity as ButterKnife's generated
 * binder. bind looks up each id in the source, casts the view to the field's type and stores it,
 * and wires three of those views to the activity's single OnClick method. unbind nulls every field
 * that bind set. The activity reaches bind through ButterKnife.bind(this) after setContentView, so
 * the layout must already be inflated at that point.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewShopGroupPersonActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewShopGroupPersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the source, findRequiredView fails with an
   * error naming the field in the quoted text, so all twelve ids must exist in the layout the
   * activity sets.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener ignores further clicks until a re-enabling task it posts to the main
    // thread has run, so a quick double tap reaches target.OnClick once. The back icon, the
    // black-list tab and the all-member tab all route to OnClick, which tells them apart by view
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.black_list, "field 'tvBlackList' and method 'OnClick'");
    target.tvBlackList = finder.castView(view, R.id.black_list, "field 'tvBlackList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_two_lines, "field 'tvTwoLines'");
    target.tvTwoLines = finder.castView(view, R.id.tv_two_lines, "field 'tvTwoLines'");
    view = finder.findRequiredView(source, R.id.tv_all_member, "field 'tvAllMember' and method 'OnClick'");
    target.tvAllMember = finder.castView(view, R.id.tv_all_member, "field 'tvAllMember'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_one_lines, "field 'tvOneLines'");
    target.tvOneLines = finder.castView(view, R.id.tv_one_lines, "field 'tvOneLines'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_member, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_member, "field 'mCustomListView'");
  }

  /**
   * Clears the same twelve fields that bind filled so the activity no longer holds the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnEmpty = null;
    target.ivEmpty = null;
    target.ivTitleBack = null;
    target.tvBlackList = null;
    target.tvEmpty = null;
    target.lvEmpty = null;
    target.tvTwoLines = null;
    target.tvAllMember = null;
    target.tvOneLines = null;
    target.tvTitlePublish = null;
    target.tvTitle = null;
    target.mCustomListView = null;
  }
}
