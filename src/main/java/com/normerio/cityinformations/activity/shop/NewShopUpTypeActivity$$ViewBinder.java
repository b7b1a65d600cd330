/*
 * Connects the activity's layout views to its fields by resource id, and sets the back icon to
 * call the activity's onClick. bind fills each field from the view tree and needs that tree to be
 * in place first. unbind sets the same fields back to null afterwards.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewShopUpTypeActivity$$ViewBinder<T extends NewShopUpTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single view variable is reused for each lookup. Each findRequiredView call gets a text
    // naming the field, which the finder uses to report a required id that is missing.
    View view;
    view = finder.findRequiredView(source, R.id.ic_sort, "field 'ivSort'");
    target.ivSort = finder.castView(view, R.id.ic_sort, "field 'ivSort'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // ButterKnife's debouncing listener filters out rapid repeat taps before doClick passes the
    // view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_shop_up_type, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_shop_up_type, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields bound above are cleared. The click listener stays attached to the back view.
    target.ivSort = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.mBtnEmpty = null;
    target.mIvEmpty = null;
    target.mCustomListView = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
  }
}
