/*
 * Connects the views of the pay-mode list screen to the fields of its Activity. bind finds each of
 * seven views by id in source, casts it to the field's declared type and assigns it. unbind sets
 * the same seven fields back to null, so the Activity stops holding them.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PublishLifeEncyclopediasChoosePayModeActivity$$ViewBinder<T extends PublishLifeEncyclopediasChoosePayModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if a view id is absent from source, the lookup fails with the
    // quoted field text instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.lv_choose_pay_type, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_choose_pay_type, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    // Once this has run, any later use of these fields in the Activity sees null.
    target.mListView = null;
    target.tv_title = null;
    target.btnEmpty = null;
    target.ivEmpty = null;
    target.lvEmpty = null;
    target.iv_title_back = null;
    target.tvEmpty = null;
  }
}
