/*
 * Connects DatingCommunityActivity's annotated fields to views in its inflated layout. Each view
 * is looked up by id and cast into the matching field, and a missing id makes the lookup fail with
 * the quoted field description. The back and publish icons also get a click listener that forwards
 * to the activity's onClick. bind must run after the layout is set, and unbind clears every
 * reference that bind stored.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class DatingCommunityActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.DatingCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.lv_life_leaks, "field 'lvLifeLeaks'");
    target.lvLifeLeaks = finder.castView(view, R.id.lv_life_leaks, "field 'lvLifeLeaks'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = finder.castView(view, R.id.iv_title_back, "field 'ivToolbarBack'");
    // DebouncingOnClickListener filters out rapid repeat taps before handing the click to
    // target.onClick, so one tap on the back or publish icon yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivToolbarPublish' and method 'onClick'");
    target.ivToolbarPublish = finder.castView(view, R.id.iv_title_publish, "field 'ivToolbarPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_title, "field 'tvToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned so the activity no longer holds the views; the click
    // listeners set on the views are not removed here.
    target.btnEmpty = null;
    target.lvLifeLeaks = null;
    target.ivToolbarBack = null;
    target.ivEmpty = null;
    target.lvEmpty = null;
    target.tvEmpty = null;
    target.ivToolbarPublish = null;
    target.tvToolbarTitle = null;
  }
}
