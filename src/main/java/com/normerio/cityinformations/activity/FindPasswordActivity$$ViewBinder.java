/*
 * Connects FindPasswordActivity's annotated fields to the views in its layout and sends their
 * events back to it. bind looks up each id in source and stores the cast view in the target's
 * field. It then attaches listeners: three views share the target's onClick, and the checkbox
 * passes only its checked state to onChecked. unbind clears the same eight fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // DebouncingOnClickListener drops repeated clicks that arrive too close together, so one tap
    // on the confirm button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sed_code, "field 'btnSedCode' and method 'onClick'");
    target.btnSedCode = finder.castView(view, R.id.btn_sed_code, "field 'btnSedCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ce_member_password, "field 'ceMemberPassword'");
    target.ceMemberPassword = finder.castView(view, R.id.ce_member_password, "field 'ceMemberPassword'");
    view = finder.findRequiredView(source, R.id.ce_member_code, "field 'ceMemberCode'");
    target.ceMemberCode = finder.castView(view, R.id.ce_member_code, "field 'ceMemberCode'");
    view = finder.findRequiredView(source, R.id.ce_member_phone, "field 'ceMemberPhone'");
    target.ceMemberPhone = finder.castView(view, R.id.ce_member_phone, "field 'ceMemberPhone'");
    view = finder.findRequiredView(source, R.id.checkbox_pwd, "field 'checkboxPwd' and method 'onChecked'");
    target.checkboxPwd = finder.castView(view, R.id.checkbox_pwd, "field 'checkboxPwd'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // The CompoundButton argument is discarded; onChecked only needs the new state, which is
          // true when the box has just been ticked.
          target.onChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to the views; the listeners set in bind
    // stay attached to the views themselves.
    target.tvTitle = null;
    target.btnRegister = null;
    target.btnSedCode = null;
    target.ceMemberPassword = null;
    target.ceMemberCode = null;
    target.ceMemberPhone = null;
    target.checkboxPwd = null;
    target.ivTitleBack = null;
  }
}
