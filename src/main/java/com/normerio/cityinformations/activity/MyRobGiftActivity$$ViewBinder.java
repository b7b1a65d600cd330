/*
 * Connects MyRobGiftActivity's annotated fields to the views of its inflated layout and routes the
 * clicks of four views to its OnClick method. bind runs once per target: it looks up each id
 * through the Finder, casts the view to the field's type and stores it. unbind later clears the
 * same nine fields, so the activity stops holding the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class MyRobGiftActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyRobGiftActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when an id is absent
   * from source, so every id here must exist in the layout the activity set before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'OnClick'");
    target.btnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    // The four clickable views (btn_empty, iv_title_add, iv_title_back and iv_title_screen) all
    // call the same target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_add, "field 'ivTitlePublish' and method 'OnClick'");
    target.ivTitlePublish = (ImageView) finder.castView(view, R.id.iv_title_add, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The ly_empty container is stored in the field lvEmpty, so the field name and the id differ
    // when tracing this view.
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_my_rob_gift_list, "field 'lvMyRobGiftList'");
    target.lvMyRobGiftList = (CustomListView) finder.castView(view, R.id.lv_my_rob_gift_list, "field 'lvMyRobGiftList'");
    view = finder.findRequiredView(source, R.id.iv_title_screen, "field 'ivTitleSaoYiSao' and method 'OnClick'");
    target.ivTitleSaoYiSao = (ImageView) finder.castView(view, R.id.iv_title_screen, "field 'ivTitleSaoYiSao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnEmpty = null;
    target.tvTitle = null;
    target.ivTitlePublish = null;
    target.lvEmpty = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.ivTitleBack = null;
    target.lvMyRobGiftList = null;
    target.ivTitleSaoYiSao = null;
  }
}
