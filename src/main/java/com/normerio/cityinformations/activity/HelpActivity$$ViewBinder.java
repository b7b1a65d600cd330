/*
 * Wires a HelpActivity's web view, title text and back icon to its fields, and routes back-icon
 * clicks to its onClick method. unbind nulls the three fields and leaves the click listener on the
 * view.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_help, "field 'webViewHelp'");
    target.webViewHelp = finder.castView(view, R.id.wv_help, "field 'webViewHelp'");
    // The same back view is both stored and given the debounced click listener.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.webViewHelp = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
  }
}
