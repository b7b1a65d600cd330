/*
 * Finds each required view of the billing-mode picker by id and assigns it to the target activity,
 * cast to the field's type; unbind sets the same seven fields back to null. Several field names
 * differ from their ids: for example, tv_empty fills mTvEmpty and lv_choose_pay_type fills
 * mListView. The quoted field name is what a lookup failure reports.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityServiceBuyLablePaymentActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.CityServiceBuyLablePaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from source makes findRequiredView throw, so the list and all empty-state views
   * are set once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.lv_choose_pay_type, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_choose_pay_type, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
  }

  @Override public void unbind(T target) {
    target.iv_title_back = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
    target.tv_title = null;
    target.mBtnEmpty = null;
    target.mListView = null;
    target.mIvEmpty = null;
  }
}
