/*
 * Connects the advertisement-publishing screen to its inflated layout: bind looks up each required
 * view by id, casts it into the matching field of the target screen, and attaches click handlers
 * that all forward to the target's single onClick. unbind clears the same fields afterwards, so
 * bind must run after the layout is set and before any field is used.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewMyAdvertisingReleaseActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.NewMyAdvertisingReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once with the quoted description when the id is missing
   * from the layout, so a renamed or removed view is reported here rather than later as a null
   * field. The same local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_context, "field 'mTvAdvertisementContext'");
    target.mTvAdvertisementContext = finder.castView(view, R.id.tv_advertisement_context, "field 'mTvAdvertisementContext'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_title, "field 'mTvAdvertisementTitle'");
    target.mTvAdvertisementTitle = finder.castView(view, R.id.tv_advertisement_title, "field 'mTvAdvertisementTitle'");
    view = finder.findRequiredView(source, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
    target.mTvAdvertisementAdd = finder.castView(view, R.id.tv_advertisement_add, "field 'mTvAdvertisementAdd'");
    // This view is both stored in a field and given a click listener, so the listener is attached
    // to the same instance that was cast. The DebouncingOnClickListener drops clicks that arrive
    // in quick succession, so a double tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd' and method 'onClick'");
    target.mIvAdvertisementAdd = finder.castView(view, R.id.iv_advertisement_add, "field 'mIvAdvertisementAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'mTvTitlePublish' and method 'onClick'");
    target.mTvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'mTvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_advertisement_deta, "field 'mGvAdvertisementDeta'");
    target.mGvAdvertisementDeta = finder.castView(view, R.id.gv_advertisement_deta, "field 'mGvAdvertisementDeta'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_release_choose, "field 'mTvReleaseChoose'");
    target.mTvReleaseChoose = finder.castView(view, R.id.tv_release_choose, "field 'mTvReleaseChoose'");
    // The back arrow and the location row are only wired for clicks and get no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_release_choose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the nine stored view fields; listeners set in bind stay on the views, and the
   * target must not read these fields after this call.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvAdvertisementContext = null;
    target.mTvAdvertisementTitle = null;
    target.mTvAdvertisementAdd = null;
    target.mIvAdvertisementAdd = null;
    target.mTvTitlePublish = null;
    target.mGvAdvertisementDeta = null;
    target.scrollview = null;
    target.mTvReleaseChoose = null;
  }
}
