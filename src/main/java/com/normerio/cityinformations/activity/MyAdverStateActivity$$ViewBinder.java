/*
 * Binds the eight views of MyAdverStateActivity by resource id into its fields and sends clicks on
 * four of them to its OnClick method. bind looks up each view in the source and fails if a
 * required id is missing. It then casts the view and stores it in the matching field. unbind sets
 * all eight fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdverStateActivity$$ViewBinder<T extends MyAdverStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view gets its own debouncing listener. The listener drops rapid repeat taps
    // and passes the clicked view to OnClick, which branches on the view's id.
    view = finder.findRequiredView(source, R.id.rl_adver_end_time, "field 'rlAderEndTime' and method 'OnClick'");
    target.rlAderEndTime = finder.castView(view, R.id.rl_adver_end_time, "field 'rlAderEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_adver_state, "field 'rlAdverState'");
    target.rlAdverState = finder.castView(view, R.id.rl_adver_state, "field 'rlAdverState'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_adver_state, "field 'tvAdverState'");
    target.tvAdverState = finder.castView(view, R.id.tv_adver_state, "field 'tvAdverState'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The details link exists only in this screen's bindings. When clicked, OnClick opens
    // MyAdvertisingDetailsActivity for the current bannerId.
    view = finder.findRequiredView(source, R.id.tv_adver_deta, "field 'tvAdverDeta' and method 'OnClick'");
    target.tvAdverDeta = finder.castView(view, R.id.tv_adver_deta, "field 'tvAdverDeta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adver_context, "field 'tvAdverContext' and method 'OnClick'");
    target.tvAdverContext = finder.castView(view, R.id.tv_adver_context, "field 'tvAdverContext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The end-time text gets no listener here. Only its row, rl_adver_end_time, is clickable.
    view = finder.findRequiredView(source, R.id.tv_adver_end_time, "field 'tvAdverEndTime'");
    target.tvAdverEndTime = finder.castView(view, R.id.tv_adver_end_time, "field 'tvAdverEndTime'");
  }

  /**
   * Clears the same eight fields that bind set. The activity's handler checks tvAdverEndTime for
   * null, so a message delivered after unbinding does not touch a cleared field.
   */
  @Override public void unbind(T target) {
    target.rlAderEndTime = null;
    target.rlAdverState = null;
    target.tvTitle = null;
    target.tvAdverState = null;
    target.ivTitleBack = null;
    target.tvAdverDeta = null;
    target.tvAdverContext = null;
    target.tvAdverEndTime = null;
  }
}
