/*
 * Connects VideoChooseActivity's view fields to views found by id in the given source, and wires
 * its two listeners. Each id is looked up as a required view and then cast to the field's type.
 * Clicks on the back image go through a debouncing listener to target.OnClick. Grid item clicks
 * hand only the position to target.onItemClick.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class VideoChooseActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.VideoChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.video_back, "field 'imgBack' and method 'OnClick'");
    target.imgBack = finder.castView(view, R.id.video_back, "field 'imgBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // delivered, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.gr_video, "field 'gridVideo' and method 'onItemClick'");
    target.gridVideo = finder.castView(view, R.id.gr_video, "field 'gridVideo'");
    ((AdapterView<?>)view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
        // Only the position reaches the activity; the parent view, item view and row id are
        // dropped.
        target.onItemClick(p2);
        }
      });
  }

  /**
   * Clears the six fields but leaves the listeners attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLyEmpty = null;
    target.mBtnEmpty = null;
    target.imgBack = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.gridVideo = null;
  }
}
