/*
 * Connects eight views of a SettingActivity layout to its fields and forwards clicks from five of
 * them to target.onClick. bind fetches each required view by id and casts it into its field. The
 * back arrow, about, account settings, clear cache and logout views get a
 * DebouncingOnClickListener. The notification toggle and the cache size and title texts get no
 * listener here. unbind sets all eight fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ToggleButton;

public class SettingActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field and method names, so every id
    // listed here must be in the layout.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // The debouncing listener ignores further clicks that follow in rapid succession after one is
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_abot, "field 'btnAbot' and method 'onClick'");
    target.btnAbot = finder.castView(view, R.id.btn_abot, "field 'btnAbot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_settings, "field 'tvAccountSettings' and method 'onClick'");
    target.tvAccountSettings = finder.castView(view, R.id.tv_account_settings, "field 'tvAccountSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; SettingActivity attaches its own toggle callback to this view.
    view = finder.findRequiredView(source, R.id.message_notification, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.message_notification, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'cacheSizeTv'");
    target.cacheSizeTv = finder.castView(view, R.id.tv_cache_size, "field 'cacheSizeTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind assigned, so after unbind the activity holds none of
    // these views.
    target.ivTitleBack = null;
    target.btnAbot = null;
    target.tvAccountSettings = null;
    target.toggleButton = null;
    target.rlClearCache = null;
    target.cacheSizeTv = null;
    target.tvTitle = null;
    target.btnLogout = null;
  }
}
