/*
 * Connects MyHomeAdverStateActivity to its layout. bind looks up nine views by resource id and
 * stores each in the matching field of the target. It attaches click listeners to six of them, all
 * forwarding to the target's single OnClick method, which branches on the view id. unbind clears
 * the same nine fields, so after it runs none of them may be used.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import com.normerio.cityinformations.R;

public class MyHomeAdverStateActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyHomeAdverStateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from the
    // layout. Every id here must therefore exist in the content view that the activity set before
    // binding.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener ignores further clicks until the main thread's queue runs again
    // after a handled click, so a quick double tap does not start the same screen twice. Each
    // listener hands over the clicked view so OnClick can switch on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_adver_context, "field 'tvAdverContext' and method 'OnClick'");
    target.tvAdverContext = finder.castView(view, R.id.tv_adver_context, "field 'tvAdverContext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_adver_end_time, "field 'rlAderEndTime' and method 'OnClick'");
    target.rlAderEndTime = finder.castView(view, R.id.rl_adver_end_time, "field 'rlAderEndTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The state, title and end-time text views only get fields. They have no listener, so clicks
    // on them never reach OnClick.
    view = finder.findRequiredView(source, R.id.tv_adver_state, "field 'tvAdverState'");
    target.tvAdverState = finder.castView(view, R.id.tv_adver_state, "field 'tvAdverState'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_adver_deta, "field 'tvAdverDeta' and method 'OnClick'");
    target.tvAdverDeta = finder.castView(view, R.id.tv_adver_deta, "field 'tvAdverDeta'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_adver_end_time, "field 'tvAdverEndTime'");
    target.tvAdverEndTime = finder.castView(view, R.id.tv_adver_end_time, "field 'tvAdverEndTime'");
    view = finder.findRequiredView(source, R.id.rl_adver_state, "field 'rlAdverState' and method 'OnClick'");
    target.rlAdverState = finder.castView(view, R.id.rl_adver_state, "field 'rlAdverState'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Drops every view reference bound above, including the six that carry listeners, so the target
   * no longer holds its view tree.
   */
  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvAdverContext = null;
    target.rlAderEndTime = null;
    target.tvTitlePublish = null;
    target.tvAdverState = null;
    target.tvTitle = null;
    target.tvAdverDeta = null;
    target.tvAdverEndTime = null;
    target.rlAdverState = null;
  }
}
