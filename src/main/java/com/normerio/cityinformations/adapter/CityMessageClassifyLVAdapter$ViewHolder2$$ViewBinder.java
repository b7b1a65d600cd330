/*
 * Wires the eleven views of a ViewHolder2 row, the same ten that ViewHolder1 gets plus the ad
 * image under iv_ADImage. bind looks each one up by id in the source through the finder, casts it
 * to the field's type and stores it on the holder. unbind nulls all eleven fields again. Every id
 * is required, so a layout missing any of them makes bind fail with a message naming the field.
 * ButterKnife.bind in the ViewHolder2 constructor reaches this class by its name.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class CityMessageClassifyLVAdapter$ViewHolder2$$ViewBinder<T extends CityMessageClassifyLVAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'mTvMessageTime'");
    target.mTvMessageTime = finder.castView(view, R.id.tv_message_time, "field 'mTvMessageTime'");
    // This is the one lookup ViewHolder1 lacks. It is required too, so the layout inflated for
    // this holder must contain the ad image view.
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.tv_message_comment, "field 'mTvMessageComment'");
    target.mTvMessageComment = finder.castView(view, R.id.tv_message_comment, "field 'mTvMessageComment'");
    view = finder.findRequiredView(source, R.id.tv_message_contant, "field 'mTvMessageContant'");
    target.mTvMessageContant = finder.castView(view, R.id.tv_message_contant, "field 'mTvMessageContant'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.gv_message_img, "field 'mGvMessageImg'");
    target.mGvMessageImg = finder.castView(view, R.id.gv_message_img, "field 'mGvMessageImg'");
    view = finder.findRequiredView(source, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    target.mTvMessageContanct = finder.castView(view, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    view = finder.findRequiredView(source, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
    target.mFlMessageHeadPortrait = finder.castView(view, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
    view = finder.findRequiredView(source, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    target.mIvMessageLeaks = finder.castView(view, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
  }

  /**
   * Nulls the same eleven fields that bind set, in the same order, releasing the holder's hold on
   * the row views. They stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvYhmLifeLeaks = null;
    target.mTvMessageTime = null;
    target.mIvADImage = null;
    target.mTvMessageComment = null;
    target.mTvMessageContant = null;
    target.tvAttention = null;
    target.mGvMessageImg = null;
    target.mTvMessageContanct = null;
    target.mFlMessageHeadPortrait = null;
    target.mIvMessageLeaks = null;
    target.mTvTag = null;
  }
}
