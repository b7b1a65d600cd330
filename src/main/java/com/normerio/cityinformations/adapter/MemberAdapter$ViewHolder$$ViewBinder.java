/*
 * Looks up the four views that MemberAdapter.ViewHolder needs in an inflated member row and stores
 * them in the holder's fields. On unbind it clears those fields, so the holder no longer refers to
 * the row's views.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MemberAdapter$ViewHolder$$ViewBinder<T extends MemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source layout, and the quoted field name
    // appears only in that error message. castView converts the view to the declared type of the
    // field, such as CircularImage for the head picture.
    view = finder.findRequiredView(source, R.id.tv_main_group, "field 'tvMainGroup'");
    target.tvMainGroup = finder.castView(view, R.id.tv_main_group, "field 'tvMainGroup'");
    view = finder.findRequiredView(source, R.id.iv_member_del, "field 'ivMemberDel'");
    target.ivMemberDel = finder.castView(view, R.id.iv_member_del, "field 'ivMemberDel'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.member_head_pic, "field 'ivMemberHeadPic'");
    target.ivMemberHeadPic = finder.castView(view, R.id.member_head_pic, "field 'ivMemberHeadPic'");
  }

  @Override public void unbind(T target) {
    target.tvMainGroup = null;
    target.ivMemberDel = null;
    target.tvMemberName = null;
    target.ivMemberHeadPic = null;
  }
}
