/*
 * Connects BusinessActivity's annotated view fields to the views of its inflated layout, and sends
 * taps on the back, share and group title icons to its OnClick method. bind must run after the
 * layout is set, because every lookup is required. unbind clears the same eleven fields so the
 * activity no longer holds those views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

// CHECKSTYLE:OFF
public class BusinessActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.BusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted field description when
   * the id is absent, and is then cast to the field's declared type. A layout missing any one of
   * these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_business, "field 'llBusiness'");
    target.llBusiness = (RelativeLayout) finder.castView(view, R.id.ll_business, "field 'llBusiness'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been dispatched, so a rapid double tap on the back icon reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_business_shop_goods, "field 'lvCommodity'");
    target.lvCommodity = (ListView) finder.castView(view, R.id.lv_business_shop_goods, "field 'lvCommodity'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The share and group icons get the same listener form. All three icons call one OnClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_title_share, "field 'ivShare' and method 'OnClick'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_title_share, "field 'ivShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_go_group, "field 'ivGroup' and method 'OnClick'");
    target.ivGroup = (ImageView) finder.castView(view, R.id.iv_title_go_group, "field 'ivGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_include_title, "field 'layoutIncludeTitle'");
    target.layoutIncludeTitle = (RelativeLayout) finder.castView(view, R.id.layout_include_title, "field 'layoutIncludeTitle'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
  }

  /**
   * Only the field references are cleared; click listeners already set on those views stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.llBusiness = null;
    target.ivTitleBack = null;
    target.lvCommodity = null;
    target.mBtnEmpty = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivGroup = null;
    target.layoutIncludeTitle = null;
    target.mLyEmpty = null;
    target.mTvEmpty = null;
    target.mIvEmpty = null;
  }
}
