/*
 * Binds the account settings views to an AccountSettingActivity. bind looks up each required view
 * by id, stores it in the target field, and attaches debounced click listeners to the back icon,
 * the password row and the change-account row, each calling target.onClick. unbind nulls the same
 * six fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_password, "field 'tvUpdatePassword' and method 'onClick'");
    target.tvUpdatePassword = finder.castView(view, R.id.tv_update_password, "field 'tvUpdatePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    // The rl_change_account view is cast into tvChangeAccount, whose declared type is
    // RelativeLayout. The layout view must be of that type for castView to succeed.
    view = finder.findRequiredView(source, R.id.rl_change_account, "field 'tvChangeAccount' and method 'onClick'");
    target.tvChangeAccount = finder.castView(view, R.id.rl_change_account, "field 'tvChangeAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status text and the arrow icon have no listener; the activity updates them from the
    // audit query result.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  @Override public void unbind(T target) {
    target.ivTitleBack = null;
    target.tvUpdatePassword = null;
    target.tvTitle = null;
    target.ivNext = null;
    target.tvChangeAccount = null;
    target.tv_status = null;
  }
}
