/*
 * Wires the ten views of a ViewHolder1 row. bind looks each one up by id in the source through the
 * finder, casts it to the field's declared type and stores it on the holder, and unbind sets the
 * same ten fields back to null. findRequiredView fails with an error naming the field when an id
 * is absent, so every listed id must exist in the inflated row layout. ButterKnife.bind in the
 * ViewHolder1 constructor reaches this class by its name, so the class name and the holder's field
 * names must stay in step with it.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityMessageClassifyLVAdapter$ViewHolder1$$ViewBinder<T extends CityMessageClassifyLVAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each call only feeds the failure message. The single view local is reused
   * for every lookup, and each id is looked up on its own, so the order of the pairs does not
   * change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    target.mIvMessageLeaks = finder.castView(view, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    view = finder.findRequiredView(source, R.id.gv_message_img, "field 'mGvMessageImg'");
    target.mGvMessageImg = finder.castView(view, R.id.gv_message_img, "field 'mGvMessageImg'");
    view = finder.findRequiredView(source, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    target.mTvMessageContanct = finder.castView(view, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'mTvMessageTime'");
    target.mTvMessageTime = finder.castView(view, R.id.tv_message_time, "field 'mTvMessageTime'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.tv_message_comment, "field 'mTvMessageComment'");
    target.mTvMessageComment = finder.castView(view, R.id.tv_message_comment, "field 'mTvMessageComment'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    view = finder.findRequiredView(source, R.id.tv_message_contant, "field 'mTvMessageContant'");
    target.mTvMessageContant = finder.castView(view, R.id.tv_message_contant, "field 'mTvMessageContant'");
    view = finder.findRequiredView(source, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
    target.mFlMessageHeadPortrait = finder.castView(view, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views. Any use of these fields
   * before another bind call finds null.
   */
  @Override public void unbind(T target) {
    target.mIvMessageLeaks = null;
    target.mGvMessageImg = null;
    target.mTvMessageContanct = null;
    target.mTvMessageTime = null;
    target.mTvTag = null;
    target.mTvMessageComment = null;
    target.tvAttention = null;
    target.mTvYhmLifeLeaks = null;
    target.mTvMessageContant = null;
    target.mFlMessageHeadPortrait = null;
  }
}
