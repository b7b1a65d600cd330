/*
 * Binds the activity's views by id into its fields and wires their clicks, then clears those
 * fields again. bind looks up each required view in the source and casts it into the matching
 * field. For the back icon and the register and download texts it also installs a listener that
 * forwards to the activity's onClick. unbind nulls the same five fields, so the fields are only
 * usable between bind and unbind.
 */
package com.normerio.cityinformations.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class NewBusinessQrCodeActivity$$ViewBinder<T extends NewBusinessQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error ButterKnife raises when the layout lacks this
    // id, so a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_extension_number, "field 'tvExtemsionNumber'");
    target.tvExtemsionNumber = finder.castView(view, R.id.tv_extension_number, "field 'tvExtemsionNumber'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener lets only one of several rapid clicks through, so a double tap
        // reaches onClick once.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_extension_register, "field 'tvExtensionRegister' and method 'onClick'");
    target.tvExtensionRegister = finder.castView(view, R.id.tv_extension_register, "field 'tvExtensionRegister'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_download_apk, "field 'tvDownloadApk' and method 'onClick'");
    target.tvDownloadApk = finder.castView(view, R.id.tv_download_apk, "field 'tvDownloadApk'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvExtemsionNumber = null;
    target.ivTitleBack = null;
    target.tvExtensionRegister = null;
    target.tvDownloadApk = null;
    target.tvTitle = null;
  }
}
