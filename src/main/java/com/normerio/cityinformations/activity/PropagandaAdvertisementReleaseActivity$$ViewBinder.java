/*
 * Connects the activity's view fields to the views of its inflated layout and routes clicks on
 * three of them to the activity. bind looks up each id with findRequiredView, casts the view to
 * the field's type and assigns it. The title publish button, the day-choosing row and the back
 * arrow also get a click listener that calls the activity's single OnClick method. unbind clears
 * the same seven fields that bind set, so bind must run before any field is used and unbind after
 * the last use.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class PropagandaAdvertisementReleaseActivity$$ViewBinder<T extends PropagandaAdvertisementReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'OnClick'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still pending, so
    // a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells the views apart by id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_next, "field 'tvTimeNext'");
    target.tvTimeNext = finder.castView(view, R.id.tv_time_next, "field 'tvTimeNext'");
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'tvPayTotalMoney'");
    target.tvPayTotalMoney = finder.castView(view, R.id.pay_total_money, "field 'tvPayTotalMoney'");
    view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'rlChooseTime' and method 'OnClick'");
    target.rlChooseTime = finder.castView(view, R.id.rl_choose_time, "field 'rlChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'OnClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.tvTitle = null;
    target.tvTitlePublish = null;
    target.tvTimeNext = null;
    target.tvPayTotalMoney = null;
    target.rlChooseTime = null;
    target.ivTitleBack = null;
    target.tvPayMoney = null;
  }
}
