/*
 * Connects BusinessOrderListActivity to its layout: bind looks up fourteen views by resource id
 * and stores each in the matching package-visible field of the activity. It also attaches click
 * forwarding to four of those views, and unbind later clears the same fields. The description
 * string passed with each id only feeds the error raised when a required view is absent, so bind
 * must run after the activity's content view is set. Because every listener calls target.onClick,
 * the activity's switch on view id decides what each tap does.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class BusinessOrderListActivity$$ViewBinder<T extends BusinessOrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each findRequiredView fails at once if its
   * id is missing from source, and castView converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_line2, "field 'iv_line2'");
    target.iv_line2 = finder.castView(view, R.id.iv_line2, "field 'iv_line2'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, which hands the
    // view back so onClick can branch on its id; the same wrapper is repeated for the other three
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.iv_line1, "field 'iv_line1'");
    target.iv_line1 = finder.castView(view, R.id.iv_line1, "field 'iv_line1'");
    view = finder.findRequiredView(source, R.id.rl_completed, "field 'rlCompleted' and method 'onClick'");
    target.rlCompleted = finder.castView(view, R.id.rl_completed, "field 'rlCompleted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivTitlePublish' and method 'onClick'");
    target.ivTitlePublish = finder.castView(view, R.id.iv_title_publish, "field 'ivTitlePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // mCustomListView is the list that the activity later fills through an adapter and drives for
    // pull-to-refresh and load-more.
    view = finder.findRequiredView(source, R.id.clv_business_order, "field 'mCustomListView'");
    target.mCustomListView = finder.castView(view, R.id.clv_business_order, "field 'mCustomListView'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
    target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.rl_wait_transaction, "field 'rlWaitTransaction' and method 'onClick'");
    target.rlWaitTransaction = finder.castView(view, R.id.rl_wait_transaction, "field 'rlWaitTransaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Nulls exactly the fourteen fields that bind filled; the click listeners set on the views are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.btnEmpty = null;
    target.lvEmpty = null;
    target.iv_line2 = null;
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.ivEmpty = null;
    target.iv_line1 = null;
    target.rlCompleted = null;
    target.ivTitlePublish = null;
    target.mCustomListView = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.rlWaitTransaction = null;
    target.tvEmpty = null;
  }
}
