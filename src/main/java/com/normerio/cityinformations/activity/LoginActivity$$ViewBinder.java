/*
 * Connects LoginActivity's annotated view fields to the inflated layout and sends clicks on three
 * of them to the activity's single onClick handler. bind finds each required view by id through
 * the Finder and casts it into the target field. For the clickable views it also installs a
 * listener. unbind clears the same five fields so the activity no longer holds those views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain all five of these ids.
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    // The listener forwards to target.onClick, which dispatches on the view id; the debouncing
    // base class drops rapid repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    // The two input fields get no listener; the activity only reads their text in validate and
    // login.
    view = finder.findRequiredView(source, R.id.ce_member_pwd, "field 'ceMemberPwd'");
    target.ceMemberPwd = finder.castView(view, R.id.ce_member_pwd, "field 'ceMemberPwd'");
    view = finder.findRequiredView(source, R.id.ce_member_phone, "field 'ceMemberPhone'");
    target.ceMemberPhone = finder.castView(view, R.id.ce_member_phone, "field 'ceMemberPhone'");
    view = finder.findRequiredView(source, R.id.btn_find_password, "field 'btnFindPassword' and method 'onClick'");
    target.btnFindPassword = finder.castView(view, R.id.btn_find_password, "field 'btnFindPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    target.tvRegister = null;
    target.ceMemberPwd = null;
    target.ceMemberPhone = null;
    target.btnFindPassword = null;
    target.btnLogin = null;
  }
}
