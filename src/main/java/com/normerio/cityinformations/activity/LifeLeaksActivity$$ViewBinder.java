/*
 * Connects LifeLeaksActivity's fields to the views of its layout. bind looks up each view by id in
 * source through the Finder, casts it to the field's type and stores it on target. It also puts
 * click listeners on the back and publish images, and these forward to target.onClick. unbind
 * clears the same eight fields but leaves the listeners on the views. bind must run after the
 * layout is set, since every lookup is required.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CustomListView;

public class LifeLeaksActivity$$ViewBinder<T extends LifeLeaksActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the text names the field and method so the
    // error shows which binding broke.
    view = finder.findRequiredView(source, R.id.iv_title_publish, "field 'ivToolbarPublish' and method 'onClick'");
    target.ivToolbarPublish = (ImageView) finder.castView(view, R.id.iv_title_publish, "field 'ivToolbarPublish'");
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
    // double tap on publish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lvEmpty'");
    target.lvEmpty = (LinearLayout) finder.castView(view, R.id.ly_empty, "field 'lvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty'");
    target.btnEmpty = (Button) finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'ivToolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_life_leaks, "field 'lvLifeLeaks'");
    target.lvLifeLeaks = (CustomListView) finder.castView(view, R.id.lv_life_leaks, "field 'lvLifeLeaks'");
  }

  /**
   * Nulls exactly the eight fields bind set, so the activity stops holding the views; the views
   * keep their listeners.
   */
  @Override public void unbind(T target) {
    target.ivToolbarPublish = null;
    target.lvEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.tvToolbarTitle = null;
    target.ivToolbarBack = null;
    target.lvLifeLeaks = null;
  }
}
