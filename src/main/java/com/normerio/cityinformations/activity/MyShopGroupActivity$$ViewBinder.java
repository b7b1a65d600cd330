/*
 * Wires the activity's views and listeners from a layout source: bind looks up each required view
 * by resource id, casts it to the target field's type, stores it, and attaches listeners that
 * forward events to the activity. Three image views share one debounced click handler,
 * target.OnClick, which picks its branch by the view id. The list forwards only the item position
 * to target.onItemClick. Because every lookup is required, bind must run after the layout is in
 * place, and unbind later clears the ten view fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyShopGroupActivity$$ViewBinder<T extends MyShopGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, and the method where one is bound, so a missing
    // view reports which binding failed.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_news_release, "field 'ivNewsRelease' and method 'OnClick'");
    target.ivNewsRelease = finder.castView(view, R.id.btn_news_release, "field 'ivNewsRelease'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_merchant_group, "field 'customListView' and method 'onItemClick'");
    target.customListView = finder.castView(view, R.id.lv_merchant_group, "field 'customListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.my_shop_group_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.my_shop_group_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_my_shop_group, "field 'ivShopGroup' and method 'OnClick'");
    target.ivShopGroup = finder.castView(view, R.id.iv_my_shop_group, "field 'ivShopGroup'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_scroll_top_view, "field 'tvScrollView'");
    target.tvScrollView = finder.castView(view, R.id.tv_scroll_top_view, "field 'tvScrollView'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.mBtnEmpty = null;
    target.mLyEmpty = null;
    target.mIvEmpty = null;
    target.ivTitleBack = null;
    target.mTvEmpty = null;
    target.ivNewsRelease = null;
    target.customListView = null;
    target.tvTitle = null;
    target.ivShopGroup = null;
    target.tvScrollView = null;
  }
}
