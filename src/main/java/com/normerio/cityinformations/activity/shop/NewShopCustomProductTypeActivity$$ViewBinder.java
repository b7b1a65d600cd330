/*
 * Connects NewShopCustomProductTypeActivity's fields to the views in its layout and routes clicks
 * on the add and back icons to onClick. Item clicks on the type grid go to onItemClick with only
 * the position. unbind clears each field that bind set.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewShopCustomProductTypeActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewShopCustomProductTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its quoted description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    // The add icon uses the id iv_title_publish but is stored in ivTitleAdd; onClick switches on
    // that id.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitleAdd' and method 'onClick'");
    target.ivTitleAdd = finder.castView(view, R.id.iv_title_publish, "field 'ivTitleAdd'");
    // Debouncing drops clicks that arrive right after a handled one until the main thread runs
    // again, so one tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.lv_shop_custom_product_type, "field 'myGridView' and method 'onItemClick'");
    target.myGridView = finder.castView(view, R.id.lv_shop_custom_product_type, "field 'myGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvEmpty = null;
    target.mIvEmpty = null;
    target.tvTitle = null;
    target.mLyEmpty = null;
    target.ivTitleAdd = null;
    target.ivTitleBack = null;
    target.mBtnEmpty = null;
    target.myGridView = null;
  }
}
