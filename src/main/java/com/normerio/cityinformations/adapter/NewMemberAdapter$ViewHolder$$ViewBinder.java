/*
 * Resolves the six views of a group-member row by id and assigns them to the holder's fields, then
 * nulls them on unbind. This lets the adapter reach the name, avatar, delete icon and action
 * labels without repeated lookups.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewMemberAdapter$ViewHolder$$ViewBinder<T extends NewMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a member layout missing any of these ids, or using an incompatible
   * view type, fails when the holder is built. The quoted field name is what appears in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_member_del, "field 'ivMemberDel'");
    target.ivMemberDel = finder.castView(view, R.id.iv_member_del, "field 'ivMemberDel'");
    view = finder.findRequiredView(source, R.id.tv_main_group, "field 'tvMainGroup'");
    target.tvMainGroup = finder.castView(view, R.id.tv_main_group, "field 'tvMainGroup'");
    view = finder.findRequiredView(source, R.id.member_head_pic, "field 'ivMemberHeadPic'");
    target.ivMemberHeadPic = finder.castView(view, R.id.member_head_pic, "field 'ivMemberHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.tv_is_word, "field 'tvIsWord'");
    target.tvIsWord = finder.castView(view, R.id.tv_is_word, "field 'tvIsWord'");
    view = finder.findRequiredView(source, R.id.tv_pull_black, "field 'tvPullBlack'");
    target.tvPullBlack = finder.castView(view, R.id.tv_pull_black, "field 'tvPullBlack'");
  }

  /**
   * Clearing all six fields releases the holder's references to the member row's views.
   */
  @Override public void unbind(T target) {
    target.ivMemberDel = null;
    target.tvMainGroup = null;
    target.ivMemberHeadPic = null;
    target.tvMemberName = null;
    target.tvIsWord = null;
    target.tvPullBlack = null;
  }
}
