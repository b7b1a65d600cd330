/*
 * Binds the views of a NewShopTypeActivity to its fields and later clears them. bind looks up
 * eight view ids in the source and stores each cast view in the matching target field. It also
 * attaches a debounced click listener to the two clickable views. unbind resets the same eight
 * fields to null.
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

public class NewShopTypeActivity$$ViewBinder<T extends NewShopTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. The quoted third argument is the description ButterKnife uses in its
   * error when a view with that id is missing or has the wrong type, so a layout lacking any of
   * these ids fails during bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_sort, "field 'icSort' and method 'onClick'");
    target.icSort = finder.castView(view, R.id.ic_sort, "field 'icSort'");
    // The sort icon and the back arrow both forward to the same target.onClick, which chooses its
    // action by view id. DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_shop_up_type, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.lv_shop_up_type, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
  }

  /**
   * Only the eight fields are cleared; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.icSort = null;
    target.mTvEmpty = null;
    target.ivTitleBack = null;
    target.mCustomListView = null;
    target.tvTitle = null;
    target.mIvEmpty = null;
    target.mBtnEmpty = null;
    target.mLyEmpty = null;
  }
}
