/*
 * Looks up each view the MyAdvertisingAdmentChooseTime screen needs by resource id in the given
 * source, casts it to the field's type and stores it on the target activity, then sends the back
 * arrow's clicks to the activity's OnClick method. The quoted text passed with each lookup names
 * the field in the error raised when a view is absent or of the wrong type. unbind later clears
 * the same seven fields so the activity stops holding its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class MyAdvertisingAdmentChooseTime$$ViewBinder<T extends MyAdvertisingAdmentChooseTime> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so every field below is non-null once
    // bind returns.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.money_buy, "field 'lvBuyMoney'");
    target.lvBuyMoney = finder.castView(view, R.id.money_buy, "field 'lvBuyMoney'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // The back arrow is both stored and wired: its debounced listener forwards each accepted click
    // to target.OnClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvEmpty = null;
    target.mLyEmpty = null;
    target.mBtnEmpty = null;
    target.lvBuyMoney = null;
    target.tvTitle = null;
    target.mTvEmpty = null;
    target.ivTitleBack = null;
  }
}
