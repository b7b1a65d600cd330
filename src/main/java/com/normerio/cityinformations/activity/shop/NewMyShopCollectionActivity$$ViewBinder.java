/*
 * Connects the activity's views to its fields and listeners. bind looks up each view by its layout
 * id, casts it to the field's type and stores it on the target. It also attaches a debouncing
 * click listener to the back icon that forwards to target.onClick. unbind clears every field bound
 * here, so bind must run before the fields are read.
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

public class NewMyShopCollectionActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.shop.NewMyShopCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing or the cast fails, ButterKnife throws, and the
    // quoted description names the field in the error message.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so the back icon cannot fire onClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.lv_my_collection, "field 'mCustomListView'");
    target.mCustomListView = (CustomListView) finder.castView(view, R.id.lv_my_collection, "field 'mCustomListView'");
    view = (View) finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
  }

  /**
   * Nulls only the view fields; the click listener stays on the back icon view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
    target.mIvEmpty = null;
    target.mCustomListView = null;
    target.mBtnEmpty = null;
  }
}
