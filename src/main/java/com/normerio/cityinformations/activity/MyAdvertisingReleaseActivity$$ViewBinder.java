/*
 * Connects the ad-publishing screen's layout views to its fields and sends its clickable views to
 * one shared click method. bind looks up each view by resource id in the given source, casts it
 * into the matching field of the target, and attaches a debouncing listener where a click is
 * wanted. unbind later clears the same fields. bind must run after the layout has been set,
 * because every lookup is required.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

/**
 * The generic bound lets this binder write the package-visible view fields of
 * MyAdvertisingReleaseActivity or of any subclass.
 */
public class MyAdvertisingReleaseActivity$$ViewBinder<T extends MyAdvertisingReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method so the failure says which binding was missing.
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish' and method 'onClick'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    // The debouncing wrapper blocks repeat clicks that come in quick succession. Every listener
    // here forwards to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_advertisement_deta, "field 'mGvAdvertisementDeta'");
    target.mGvAdvertisementDeta = finder.castView(view, R.id.gv_advertisement_deta, "field 'mGvAdvertisementDeta'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_context, "field 'mTvAdvertisementContext'");
    target.mTvAdvertisementContext = finder.castView(view, R.id.tv_advertisement_context, "field 'mTvAdvertisementContext'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
    target.mTvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_title, "field 'mTvAdvertisementTitle'");
    target.mTvAdvertisementTitle = finder.castView(view, R.id.tv_advertisement_title, "field 'mTvAdvertisementTitle'");
    view = finder.findRequiredView(source, R.id.tv_release_choose, "field 'mTvReleaseChoose'");
    target.mTvReleaseChoose = finder.castView(view, R.id.tv_release_choose, "field 'mTvReleaseChoose'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_release_choose_time, "field 'mTvReleaseChooseTime'");
    target.mTvReleaseChooseTime = finder.castView(view, R.id.tv_release_choose_time, "field 'mTvReleaseChooseTime'");
    view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd' and method 'onClick'");
    target.mIvAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the two chooser rows bind only a click handler, so no field holds them
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_release_choose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_release_choose_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields set in bind; the click listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mTvTitlePublish = null;
    target.mGvAdvertisementDeta = null;
    target.mTvAdvertisementContext = null;
    target.mTvAdvertisementAdd = null;
    target.mTvTitle = null;
    target.mTvAdvertisementTitle = null;
    target.mTvReleaseChoose = null;
    target.scrollview = null;
    target.mTvReleaseChooseTime = null;
    target.mIvAdvertisementAdd = null;
  }
}
