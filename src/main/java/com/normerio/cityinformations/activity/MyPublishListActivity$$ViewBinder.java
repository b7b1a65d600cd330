/*
 * Connects MyPublishListActivity's view fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each required view by id in source, casts it into the matching target
 * field, and attaches listeners to the two title images and the list that forward to the activity.
 * unbind sets the same eight fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyPublishListActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyPublishListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text only names the
    // field in that error. Every view in this method is required.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTillePublish' and method 'onClick'");
    target.mIvTillePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTillePublish'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = finder.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'");
    // Both title images share target.onClick, which tells them apart by view id, so adding a case
    // there is enough to handle another bound id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_publish, "field 'mLvPublish' and method 'onItemClick'");
    target.mLvPublish = finder.castView(view, R.id.lv_publish, "field 'mLvPublish'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the raw position p2 is passed on. The activity subtracts one from it to get the
        // data index.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * This nulls exactly the eight fields that bind assigned. The click listeners stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mBtnEmpty = null;
    target.mLyEmpty = null;
    target.mIvTillePublish = null;
    target.mIvTitleBack = null;
    target.mLvPublish = null;
    target.mTvTitle = null;
  }
}
