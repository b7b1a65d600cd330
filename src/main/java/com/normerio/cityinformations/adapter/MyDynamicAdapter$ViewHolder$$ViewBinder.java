/*
 * Fills and clears the seven view fields of a MyDynamicAdapter.ViewHolder for one row of the
 * dynamic list. bind looks up each resource id under the given source with findRequiredView, then
 * castView converts the found view to the field's declared type. The quoted field name only feeds
 * the finder's failure message when an id is missing. unbind nulls the same seven fields, so it
 * belongs after bind for a given holder.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;

public class MyDynamicAdapter$ViewHolder$$ViewBinder<T extends MyDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout without one of these ids makes the finder fail
   * instead of leaving the field null; for example tv_dynamic_des ends up in tvDynamicDes as a
   * TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dynamic_nickName, "field 'tvDynamicNickName'");
    target.tvDynamicNickName = finder.castView(view, R.id.tv_dynamic_nickName, "field 'tvDynamicNickName'");
    view = finder.findRequiredView(source, R.id.iv_dynamic_des_pic, "field 'ivDynamicDesPic'");
    target.ivDynamicDesPic = finder.castView(view, R.id.iv_dynamic_des_pic, "field 'ivDynamicDesPic'");
    view = finder.findRequiredView(source, R.id.iv_dynamic_head_portrait, "field 'headPortrait'");
    target.headPortrait = finder.castView(view, R.id.iv_dynamic_head_portrait, "field 'headPortrait'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_type, "field 'tvDynamicType'");
    target.tvDynamicType = finder.castView(view, R.id.tv_dynamic_type, "field 'tvDynamicType'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'");
    target.tvDynamicContent = finder.castView(view, R.id.tv_dynamic_content, "field 'tvDynamicContent'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'");
    target.tvDynamicTime = finder.castView(view, R.id.tv_dynamic_time, "field 'tvDynamicTime'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_des, "field 'tvDynamicDes'");
    target.tvDynamicDes = finder.castView(view, R.id.tv_dynamic_des, "field 'tvDynamicDes'");
  }

  /**
   * Drops every reference taken in bind so the holder no longer keeps the row's views reachable;
   * no views are touched, only the fields.
   */
  @Override public void unbind(T target) {
    target.tvDynamicNickName = null;
    target.ivDynamicDesPic = null;
    target.headPortrait = null;
    target.tvDynamicType = null;
    target.tvDynamicContent = null;
    target.tvDynamicTime = null;
    target.tvDynamicDes = null;
  }
}
