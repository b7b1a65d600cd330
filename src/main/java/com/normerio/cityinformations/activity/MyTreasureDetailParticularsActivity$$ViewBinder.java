/*
 * Connects MyTreasureDetailParticularsActivity's seven annotated views to the searched source and
 * routes clicks on the back icon to the activity's onClick. Each required lookup fails, with the
 * quoted field or method name, if the id is missing or the view has the wrong type. unbind nulls
 * the view fields but leaves the click listener on the back icon in place.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyTreasureDetailParticularsActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.MyTreasureDetailParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id and casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_serial_number, "field 'mTvSerialNumber'");
    target.mTvSerialNumber = finder.castView(view, R.id.tv_serial_number, "field 'mTvSerialNumber'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTvPayment'");
    target.mTvPayment = finder.castView(view, R.id.tv_payment, "field 'mTvPayment'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rl_payment, "field 'mRlPayment'");
    target.mRlPayment = finder.castView(view, R.id.rl_payment, "field 'mRlPayment'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvMoney = null;
    target.mTvSerialNumber = null;
    target.mTvTitle = null;
    target.mTvPayment = null;
    target.mTvTime = null;
    target.mRlPayment = null;
    target.mTvRemark = null;
  }
}
