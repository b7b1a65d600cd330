/*
 * Looks up each view the group-data screen needs by its layout id, casts it to the field's type
 * and stores it on the activity. It also wires the back image and the right-hand title text to the
 * activity's OnClick method through debouncing listeners. bind must run after the layout has been
 * set, because every lookup is required and a missing id fails at once. unbind clears the same
 * fourteen fields, so the activity no longer holds its views.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normerio.cityinformations.R;

public class GroupDataActivity$$ViewBinder<T extends GroupDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field, and the method where there is one,
   * so a failed lookup or cast reports which binding broke. The single view local is reused for
   * every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    // This view is both stored and clickable, so its listener is attached to the view just found,
    // before the local is overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'OnClick'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    // DebouncingOnClickListener ignores further clicks until the current one has been passed on,
    // so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.group_data_grade, "field 'tvGroupDataGrade'");
    target.tvGroupDataGrade = finder.castView(view, R.id.group_data_grade, "field 'tvGroupDataGrade'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'mBtnEmpty'");
    target.mBtnEmpty = finder.castView(view, R.id.btn_empty, "field 'mBtnEmpty'");
    view = finder.findRequiredView(source, R.id.group_data_phone, "field 'tvGroupDataPhone'");
    target.tvGroupDataPhone = finder.castView(view, R.id.group_data_phone, "field 'tvGroupDataPhone'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'mLyEmpty'");
    target.mLyEmpty = finder.castView(view, R.id.ly_empty, "field 'mLyEmpty'");
    view = finder.findRequiredView(source, R.id.group_data_head_portrait_user, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.group_data_head_portrait_user, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.tv_group_data_detail_name, "field 'tvGroupDataName'");
    target.tvGroupDataName = finder.castView(view, R.id.tv_group_data_detail_name, "field 'tvGroupDataName'");
    // The back image shares the same OnClick method as the right-hand title; the activity tells
    // the two apart by view id.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = finder.castView(view, R.id.iv_title_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_data_type, "field 'tvGroupDataType'");
    target.tvGroupDataType = finder.castView(view, R.id.group_data_type, "field 'tvGroupDataType'");
    view = finder.findRequiredView(source, R.id.group_data_person, "field 'tvGroupDataPerson'");
    target.tvGroupDataPerson = finder.castView(view, R.id.group_data_person, "field 'tvGroupDataPerson'");
    view = finder.findRequiredView(source, R.id.layout_group_data, "field 'layoutGroupData'");
    target.layoutGroupData = finder.castView(view, R.id.layout_group_data, "field 'layoutGroupData'");
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mTvEmpty = null;
    target.tvRightTitle = null;
    target.tvTitle = null;
    target.tvGroupDataGrade = null;
    target.mBtnEmpty = null;
    target.tvGroupDataPhone = null;
    target.mIvEmpty = null;
    target.mLyEmpty = null;
    target.ivHeadPortrait = null;
    target.tvGroupDataName = null;
    target.ivBack = null;
    target.tvGroupDataType = null;
    target.tvGroupDataPerson = null;
    target.layoutGroupData = null;
  }
}
