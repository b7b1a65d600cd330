/*
 * Binds the about screen's views to an AboutActivity. bind looks up each required view by id from
 * the source, casts it into the matching target field, and gives the clickable ones a debounced
 * listener that forwards to target.onClick. unbind clears the same fields so the activity no
 * longer holds view references, so its field list must match the one in bind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the id is missing, so every id
   * here must exist in the inflated layout. The single view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_disclaimer, "field 'btnDisclaimer' and method 'onClick'");
    target.btnDisclaimer = finder.castView(view, R.id.btn_disclaimer, "field 'btnDisclaimer'");
    // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks. All buttons
    // share the one onClick dispatcher, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_statistics, "field 'btnStatistics' and method 'onClick'");
    target.btnStatistics = finder.castView(view, R.id.btn_statistics, "field 'btnStatistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_law, "field 'btnLaw' and method 'onClick'");
    target.btnLaw = finder.castView(view, R.id.btn_law, "field 'btnLaw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version and title text views get no listener; the activity only fills in their text.
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_permit, "field 'btnPermit' and method 'onClick'");
    target.btnPermit = finder.castView(view, R.id.btn_permit, "field 'btnPermit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnDisclaimer = null;
    target.btnStatistics = null;
    target.btnLaw = null;
    target.tvAppVersion = null;
    target.tvTitle = null;
    target.btnUpdate = null;
    target.btnPermit = null;
    target.ivTitleBack = null;
  }
}
