/*
 * Connects CityAndZoneListActivity's title, back button, confirm button, select-all button and
 * list to its fields, and routes clicks on the three buttons to its onClick. Each view is found by
 * id in source and cast to the field's declared type. A missing id stops binding with an error
 * naming the field. unbind nulls the five fields again.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class CityAndZoneListActivity$$ViewBinder<T extends CityAndZoneListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
    target.btnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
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
    view = finder.findRequiredView(source, R.id.tv_title_publish, "field 'tv_title_publish' and method 'onClick'");
    target.tv_title_publish = finder.castView(view, R.id.tv_title_publish, "field 'tv_title_publish'");
    // Debounced, so a quick double tap on confirm calls onClick, and with it setResult and finish,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is only bound here; its item clicks go through the listener that the activity's
    // initView sets.
    view = finder.findRequiredView(source, R.id.mlv_city_and_zone_item, "field 'mlvCityAndZoneItem'");
    target.mlvCityAndZoneItem = finder.castView(view, R.id.mlv_city_and_zone_item, "field 'mlvCityAndZoneItem'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnSelectAll = null;
    target.ivTitleBack = null;
    target.tv_title_publish = null;
    target.mlvCityAndZoneItem = null;
  }
}
