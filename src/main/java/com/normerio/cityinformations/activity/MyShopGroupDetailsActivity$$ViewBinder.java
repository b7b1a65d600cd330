/*
 * Binds the group details screen's views to the activity's fields. For each layout id it finds the
 * view in the source, casts it to the field's type and stores it on the target. The back arrow
 * view is also given a debouncing click listener that forwards to the activity's OnClick. unbind
 * clears the same eleven fields. bind must run after the layout is inflated into the source,
 * because every lookup is a required one.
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

public class MyShopGroupDetailsActivity$$ViewBinder<T extends MyShopGroupDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the field, so a missing or mismatched view raises an
   * error that says which field failed. This lets a layout change be traced to the right id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_data_grade, "field 'tvGroupDataGrade'");
    target.tvGroupDataGrade = finder.castView(view, R.id.group_data_grade, "field 'tvGroupDataGrade'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.group_data_person, "field 'tvGroupDataPerson'");
    target.tvGroupDataPerson = finder.castView(view, R.id.group_data_person, "field 'tvGroupDataPerson'");
    view = finder.findRequiredView(source, R.id.group_data_type, "field 'tvGroupDataType'");
    target.tvGroupDataType = finder.castView(view, R.id.group_data_type, "field 'tvGroupDataType'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    // One lookup feeds both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    // DebouncingOnClickListener drops taps that arrive in quick succession. A rapid double tap on
    // the back arrow therefore reaches OnClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_main_view, "field 'lvMainView'");
    target.lvMainView = finder.castView(view, R.id.lv_main_view, "field 'lvMainView'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.group_data_phone, "field 'tvGroupDataPhone'");
    target.tvGroupDataPhone = finder.castView(view, R.id.group_data_phone, "field 'tvGroupDataPhone'");
  }

  /**
   * Only the field references are released here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvGroupDataGrade = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.tvGroupDataPerson = null;
    target.tvGroupDataType = null;
    target.mBtnEmpty = null;
    target.ivBack = null;
    target.lvMainView = null;
    target.mLyEmpty = null;
    target.tvTitle = null;
    target.tvGroupDataPhone = null;
  }
}
