/*
 * Binds the charging-list screen's views into the activity's fields, including the empty-state
 * layout, image, text and reload button, and sends back-arrow taps to its OnClick(View). Each view
 * is required and type-checked before it is assigned. unbind nulls the same seven fields.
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

public class MyPromotionCharginActivity$$ViewBinder<T extends MyPromotionCharginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // lvBuyMoney is bound to the money_buy id, which must be a ListView or castView fails.
    view = finder.findRequiredView(source, R.id.money_buy, "field 'lvBuyMoney'");
    target.lvBuyMoney = (ListView) finder.castView(view, R.id.money_buy, "field 'lvBuyMoney'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    // Only the back arrow gets a debounced click listener here; the activity's error handlers set
    // the reload button's listener at runtime.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Listeners stay attached to the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mBtnEmpty = null;
    target.mIvEmpty = null;
    target.tvTitle = null;
    target.lvBuyMoney = null;
    target.mTvEmpty = null;
    target.mLyEmpty = null;
    target.ivTitleBack = null;
  }
}
