/*
 * Connects a MyCollectionActivity instance to its layout. It fills seven fields with required
 * views found by id. It sends back-icon clicks to onClick and list item clicks to onItemClick.
 * unbind nulls the same seven fields but leaves the listeners attached.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names both the field and onItemClick, so a missing list id reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.lv_my_collection, "field 'lvMyCollection' and method 'onItemClick'");
    target.lvMyCollection = finder.castView(view, R.id.lv_my_collection, "field 'lvMyCollection'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the raw position p2 is forwarded; the target subtracts one before indexing its
        // data.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The empty-state views get no listener here; the activity sets the button's listener at
    // runtime when it shows a network failure.
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
  }

  @Override public void unbind(T target) {
    target.mLyEmpty = null;
    target.ivTitleBack = null;
    target.lvMyCollection = null;
    target.tvTitle = null;
    target.mBtnEmpty = null;
    target.mTvEmpty = null;
    target.mIvEmpty = null;
  }
}
