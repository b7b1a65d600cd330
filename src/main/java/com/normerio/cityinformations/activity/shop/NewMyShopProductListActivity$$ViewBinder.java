/*
 * Connects the product-list screen's layout to its activity. bind looks up nine views by id in the
 * given source, casts each one into the matching field of the target, and gives the back, screen
 * and add views a click listener that forwards to the target's onClick. unbind sets the same nine
 * fields back to null, so it belongs after bind, once the views are no longer used.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class NewMyShopProductListActivity$$ViewBinder<T extends NewMyShopProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own lookup and before the next reassignment, or the listener would land on the wrong view.
    View view;
    // findRequiredView throws when the id is absent from the source, so every one of these ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_my_shop_product, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_my_shop_product, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // it calls doClick, which hands the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onClick'");
    target.ivTitleAdd = finder.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_screen, "field 'ivTitleScreen' and method 'onClick'");
    target.ivTitleScreen = finder.castView(view, R.id.iv_title_screen, "field 'ivTitleScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this every bound field is null, so any code that reads them later must not run.
   */
  @Override
  public void unbind(T target) {
    target.mCustomListView = null;
    target.mIvEmpty = null;
    target.ivTitleBack = null;
    target.mLyEmpty = null;
    target.tvTitle = null;
    target.mTvEmpty = null;
    target.ivTitleAdd = null;
    target.mBtnEmpty = null;
    target.ivTitleScreen = null;
  }
}
