/*
 * Fills the activity's view fields from its inflated layout and later clears them. bind looks up
 * each view by its resource id as a required view, casts it to the field's declared type and
 * stores it on the target; unbind sets every one of those fields back to null. bind has to run
 * before any of these fields is read. unbind drops the activity's references to its views, so
 * fields read after it are null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MyPubllicRenewPaymentActivity$$ViewBinder<T extends MyPubllicRenewPaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, so a view that is missing from the layout
   * or has the wrong type can be reported against that field. The field is assigned only after the
   * lookup and cast both succeed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    view = finder.findRequiredView(source, R.id.rl_choose_payment, "field 'rl_choose_payment'");
    target.rl_choose_payment = (RelativeLayout) finder.castView(view, R.id.rl_choose_payment, "field 'rl_choose_payment'");
    view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'rl_choose_time'");
    target.rl_choose_time = (RelativeLayout) finder.castView(view, R.id.rl_choose_time, "field 'rl_choose_time'");
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'iv_title_publish'");
    target.iv_title_publish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'iv_title_publish'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time_next, "field 'tv_time_next'");
    target.tv_time_next = (TextView) finder.castView(view, R.id.tv_time_next, "field 'tv_time_next'");
    view = finder.findRequiredView(source, R.id.tv_pay_next, "field 'tv_pay_next'");
    target.tv_pay_next = (TextView) finder.castView(view, R.id.tv_pay_next, "field 'tv_pay_next'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
    target.iv_title_back = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
  }

  /**
   * Clears exactly the nine fields that bind set. Any field added to bind needs a matching line
   * here, or the activity keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.tv_pay_money = null;
    target.rl_choose_payment = null;
    target.rl_choose_time = null;
    target.iv_title_publish = null;
    target.tv_title = null;
    target.tv_time_next = null;
    target.tv_pay_next = null;
    target.iv_title_back = null;
    target.tv_total_money = null;
  }
}
