/*
 * Wires the views of SearchResultActivity's layout into its fields and releases them again. bind
 * looks each id up in source through the finder, casts the view to the field's type and assigns
 * it; the back-button view also gets a click listener that forwards to the activity's OnClick.
 * unbind sets the same nine fields back to null, so the two methods must list the same fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, so every view listed here must
   * exist once the layout is inflated; the string argument only names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'imgTitleBack' and method 'OnClick'");
    target.imgTitleBack = finder.castView(view, R.id.iv_title_back, "field 'imgTitleBack'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so rapid
    // taps on back reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'tvTitleSearch'");
    target.tvTitleSearch = finder.castView(view, R.id.iv_title_publish, "field 'tvTitleSearch'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.lv_search_list, "field 'lvSearchList'");
    target.lvSearchList = finder.castView(view, R.id.lv_search_list, "field 'lvSearchList'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.merchant_shop_search, "field 'llMerchangShopSearch'");
    target.llMerchangShopSearch = finder.castView(view, R.id.merchant_shop_search, "field 'llMerchangShopSearch'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'autoCompleteTv'");
    target.autoCompleteTv = finder.castView(view, R.id.tv_title, "field 'autoCompleteTv'");
  }

  @Override public void unbind(T target) {
    target.mBtnEmpty = null;
    target.imgTitleBack = null;
    target.tvTitleSearch = null;
    target.mLyEmpty = null;
    target.mTvEmpty = null;
    target.lvSearchList = null;
    target.mIvEmpty = null;
    target.llMerchangShopSearch = null;
    target.autoCompleteTv = null;
  }
}
