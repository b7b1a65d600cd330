/*
 * Binds the views of MyAdverStarStateActivity by resource id into its fields and sends clicks on
 * three of them to its OnClick method. bind looks up each view in the source and fails if a
 * required id is absent. It then casts the view and stores it in the matching field. unbind clears
 * those same seven fields so the activity no longer holds the views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdverStarStateActivity$$ViewBinder<T extends MyAdverStarStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The content text is both a field and a click target, so its listener passes the clicked view
    // to OnClick, which branches on the view's id.
    view = finder.findRequiredView(source, R.id.tv_adver_context, "field 'tvAdverContext' and method 'OnClick'");
    target.tvAdverContext = finder.castView(view, R.id.tv_adver_context, "field 'tvAdverContext'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap starts only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adver_end_time, "field 'tvAdverEndTime'");
    target.tvAdverEndTime = finder.castView(view, R.id.tv_adver_end_time, "field 'tvAdverEndTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_adver_state, "field 'tvAdverState'");
    target.tvAdverState = finder.castView(view, R.id.tv_adver_state, "field 'tvAdverState'");
    // The assignment uses the field name rlAderEndTime exactly as the activity declares it.
    // Renaming that field means changing this line and the matching line in unbind.
    view = finder.findRequiredView(source, R.id.rl_adver_end_time, "field 'rlAderEndTime' and method 'OnClick'");
    target.rlAderEndTime = finder.castView(view, R.id.rl_adver_end_time, "field 'rlAderEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_adver_state, "field 'rlAdverState'");
    target.rlAdverState = finder.castView(view, R.id.rl_adver_state, "field 'rlAdverState'");
  }

  /**
   * Nulls every field that bind set, so a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tvAdverContext = null;
    target.tvAdverEndTime = null;
    target.tvTitle = null;
    target.tvAdverState = null;
    target.rlAderEndTime = null;
    target.ivTitleBack = null;
    target.rlAdverState = null;
  }
}
