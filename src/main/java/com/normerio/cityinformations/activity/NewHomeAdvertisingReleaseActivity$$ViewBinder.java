/*
 * Connects the advertising-release screen's layout views to the activity's fields and its single
 * click handler. bind looks up each view by resource id in the source, casts it into the matching
 * field, and attaches click listeners to the publish text, the cover image and the back icon, all
 * routed to onClick. unbind later nulls the same eight fields so the activity stops holding
 * references to those views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewHomeAdvertisingReleaseActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.NewHomeAdvertisingReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish' and method 'onClick'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    // The debouncing listener drops a click that follows another too closely, which keeps rapid
    // repeated taps on publish from all reaching onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.gv_advertisement_deta, "field 'mGvAdvertisementDeta'");
    target.mGvAdvertisementDeta = finder.castView(view, R.id.gv_advertisement_deta, "field 'mGvAdvertisementDeta'");
    view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd' and method 'onClick'");
    target.mIvAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_advertisement_title, "field 'mTvAdvertisementTitle'");
    target.mTvAdvertisementTitle = finder.castView(view, R.id.tv_advertisement_title, "field 'mTvAdvertisementTitle'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_subtitle, "field 'mTvAdvertisementSubtitle'");
    target.mTvAdvertisementSubtitle = finder.castView(view, R.id.tv_advertisement_subtitle, "field 'mTvAdvertisementSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
    target.mTvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
    // The back icon is bound only for its click, so no field is assigned for it and unbind has
    // nothing to clear.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the eight fields assigned in bind; the click listeners attached there are not
   * removed.
   */
  @Override
  public void unbind(T target) {
    target.scrollview = null;
    target.mTvTitlePublish = null;
    target.mTvTitle = null;
    target.mGvAdvertisementDeta = null;
    target.mIvAdvertisementAdd = null;
    target.mTvAdvertisementTitle = null;
    target.mTvAdvertisementSubtitle = null;
    target.mTvAdvertisementAdd = null;
  }
}
