/*
 * Binds the six views of ChangeAroundStepOneActivity's layout to its fields and sends clicks on
 * three of them to the activity's single onClick. bind looks up each view by id in source and
 * casts it to the field's type. For the back, next and send-code views, it also installs a
 * debouncing click listener. unbind clears the same six fields so the activity stops holding its
 * views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class ChangeAroundStepOneActivity$$ViewBinder<T extends ChangeAroundStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.ce_member_code, "field 'ceMemberCode'");
    target.ceMemberCode = finder.castView(view, R.id.ce_member_code, "field 'ceMemberCode'");
    view = finder.findRequiredView(source, R.id.btn_sed_code, "field 'btnSedCode' and method 'onClick'");
    target.btnSedCode = finder.castView(view, R.id.btn_sed_code, "field 'btnSedCode'");
    // The debouncing listener ignores a second click that arrives before the first has been handed
    // back to the main thread, so a double tap on the send-code button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ce_member_phone, "field 'ceMemberPhone'");
    target.ceMemberPhone = finder.castView(view, R.id.ce_member_phone, "field 'ceMemberPhone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ceMemberCode = null;
    target.btnSedCode = null;
    target.ceMemberPhone = null;
    target.tvTitle = null;
    target.tvTitlePublish = null;
    target.ivTitleBack = null;
  }
}
