/*
 * Generated ButterKnife binder for MyAdvertisingActivity. bind looks up each required view in the
 * given source by resource id and casts it into the matching activity field. It also hooks five of
 * those views to the activity's single onClick handler, and unbind clears the fields again.
 * Binding must run after the activity's layout is set, because every lookup is required and fails
 * when the id is absent. The description strings only feed the error message that names which
 * field or method needed the missing view.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdvertisingActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyAdvertisingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides where the views come from, so the same code serves whatever source
   * ButterKnife passes in; the local view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_line2, "field 'iv_line2'");
    target.iv_line2 = finder.castView(view, R.id.iv_line2, "field 'iv_line2'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tv_title3'");
    target.tv_title3 = finder.castView(view, R.id.tv_title3, "field 'tv_title3'");
    // This view serves both a field and the click handler, so after the cast it also gets a
    // listener. Every listener forwards to target.onClick, which tells the views apart by their
    // id.
    view = finder.findRequiredView(source, R.id.rl_my_advertising_1, "field 'rlMyAdvertising1' and method 'onClick'");
    target.rlMyAdvertising1 = finder.castView(view, R.id.rl_my_advertising_1, "field 'rlMyAdvertising1'");
    // DebouncingOnClickListener drops taps that land before the previous click has been handled,
    // and only then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_line1, "field 'iv_line1'");
    target.iv_line1 = finder.castView(view, R.id.iv_line1, "field 'iv_line1'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
    target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
    view = finder.findRequiredView(source, R.id.rl_my_advertising_2, "field 'rlMyAdvertising2' and method 'onClick'");
    target.rlMyAdvertising2 = finder.castView(view, R.id.rl_my_advertising_2, "field 'rlMyAdvertising2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'mIvTitlePublish' and method 'onClick'");
    target.mIvTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'mIvTitlePublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
    view = finder.findRequiredView(source, R.id.rl_my_advertising_3, "field 'rlMyAdvertising3' and method 'onClick'");
    target.rlMyAdvertising3 = finder.castView(view, R.id.rl_my_advertising_3, "field 'rlMyAdvertising3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_line3, "field 'iv_line3'");
    target.iv_line3 = finder.castView(view, R.id.iv_line3, "field 'iv_line3'");
    // The back arrow is bound only for its click and has no field, so unbind below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field set in bind so the activity holds no view references after unbinding; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.iv_line2 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.rlMyAdvertising1 = null;
    target.iv_line1 = null;
    target.tv_title1 = null;
    target.rlMyAdvertising2 = null;
    target.mIvTitlePublish = null;
    target.mFragmentContainer = null;
    target.rlMyAdvertising3 = null;
    target.iv_line3 = null;
  }
}
