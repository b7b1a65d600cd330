/*
 * Binds the choose-time screen's title, back button and list to the activity's fields by resource
 * id, failing with the quoted field description if one is missing; unbind sets all three back to
 * null. The activity sets its own click handling.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PublishBusinessInforChooseTimeActivity$$ViewBinder<T extends PublishBusinessInforChooseTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view = finder.findRequiredView(source, R.id.lv_choose_time, "field 'lv_choose_time'");
    target.lv_choose_time = finder.castView(view, R.id.lv_choose_time, "field 'lv_choose_time'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_title_back = null;
    target.lv_choose_time = null;
  }
}
