/*
 * Attaches PublishJoinUsBuyServiceActivity to its layout. bind finds the four required views by id
 * and stores them in the activity's fields. The back arrow, the buy-service row and the publish
 * button each get a DebouncingOnClickListener that calls the one target.onClick, which tells them
 * apart by view id. unbind sets those four fields back to null.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class PublishJoinUsBuyServiceActivity$$ViewBinder<T extends com.normerio.cityinformations.activity.PublishJoinUsBuyServiceActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The title has no listener; initView sets its text after bind returns.
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
      target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
      view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
      target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_buy_service, "field 'rl_buy_service' and method 'onClick'");
      target.rl_buy_service = finder.castView(view, R.id.rl_buy_service, "field 'rl_buy_service'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tv_title_publish' and method 'onClick'");
      target.tv_title_publish = finder.castView(view, R.id.tv_title_publish, "field 'tv_title_publish'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
      target.tv_title = null;
      target.iv_title_back = null;
      target.rl_buy_service = null;
      target.tv_title_publish = null;
    }
  }
