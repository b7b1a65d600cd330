/*
 * Binds the seven views of the join-us category screen to the activity's fields. Clicks on five of
 * them, the back icon and the four category labels, go to the activity's onClick, while the two
 * title text views get no listener. unbind nulls all seven fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class PublishJoinUsChooseType$$ViewBinder<T extends PublishJoinUsChooseType> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish'");
    target.tvTitlePublish = finder.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'");
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_choose_type_attract_invest, "field 'attractInvest' and method 'onClick'");
    target.attractInvest = finder.castView(view, R.id.tv_choose_type_attract_invest, "field 'attractInvest'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. Every listener here passes the clicked
    // view to target.onClick, which tells the views apart by id.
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
    view = finder.findRequiredView(source, R.id.tv_choose_type_shop_join, "field 'shopJoin' and method 'onClick'");
    target.shopJoin = finder.castView(view, R.id.tv_choose_type_shop_join, "field 'shopJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_type_project_invest, "field 'projectInvest' and method 'onClick'");
    target.projectInvest = finder.castView(view, R.id.tv_choose_type_project_invest, "field 'projectInvest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is looked up only to fill the field; no click handling is attached.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_choose_type_brand_agent, "field 'brandAgent' and method 'onClick'");
    target.brandAgent = finder.castView(view, R.id.tv_choose_type_brand_agent, "field 'brandAgent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitlePublish = null;
    target.attractInvest = null;
    target.ivTitleBack = null;
    target.shopJoin = null;
    target.projectInvest = null;
    target.tvTitle = null;
    target.brandAgent = null;
  }
}
