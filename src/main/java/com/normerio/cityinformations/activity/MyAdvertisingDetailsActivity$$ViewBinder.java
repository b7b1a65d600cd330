/*
 * Resolves each view of the MyAdvertisingDetailsActivity screen by resource id in the given
 * source, casts it and assigns it to the matching field on the target. It fails with the quoted
 * field name if a view is missing or of the wrong type. unbind nulls the same six fields, and the
 * activity's handler checks for that null to skip updates after teardown.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdvertisingDetailsActivity$$ViewBinder<T extends MyAdvertisingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comm_detail, "field 'tvCommDetail'");
    target.tvCommDetail = finder.castView(view, R.id.tv_comm_detail, "field 'tvCommDetail'");
    // The back arrow is stored and also given a debounced listener that forwards each click to
    // target.OnClick, which this class can call because it shares the activity's package.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_gallery, "field 'lvGallery'");
    target.lvGallery = finder.castView(view, R.id.iv_gallery, "field 'lvGallery'");
    view = finder.findRequiredView(source, R.id.tv_info_title, "field 'tvInfoTitle'");
    target.tvInfoTitle = finder.castView(view, R.id.tv_info_title, "field 'tvInfoTitle'");
  }

  @Override public void unbind(T target) {
    target.tvCommDetail = null;
    target.ivTitleBack = null;
    target.tvPublishName = null;
    target.tvTitle = null;
    target.lvGallery = null;
    target.tvInfoTitle = null;
  }
}
