/*
 * Looks up the three views the choose-time screen needs in the source, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.normerio.cityinformations.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PublishJoinUsChooseTimeActivity$$ViewBinder<T extends PublishJoinUsChooseTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a field
    // is set only after its view is found; castView converts the view to the field's declared
    // type.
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
