/*
 * Connects each view field of InformationSquareAdapter.ViewHolder1 to the view with the matching
 * id in a row inflated from item_information_aqiare_lv, and later clears those fields.
 * ButterKnife.bind(this, view) in the ViewHolder1 constructor reaches bind here, with the row view
 * as source. Each field is filled by a find-then-cast pair, and unbind nulls exactly the ten
 * fields that bind set.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;

public class InformationSquareAdapter$ViewHolder1$$ViewBinder<T extends InformationSquareAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when the row lacks an id, and castView fails when the found
   * view is not the field's declared type. A layout mismatch therefore shows up here rather than
   * as a later null or cast error, and the quoted text names the field in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    target.mTvMessageContanct = finder.castView(view, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    view = finder.findRequiredView(source, R.id.tv_message_comment, "field 'mTvMessageComment'");
    target.mTvMessageComment = finder.castView(view, R.id.tv_message_comment, "field 'mTvMessageComment'");
    view = finder.findRequiredView(source, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    view = finder.findRequiredView(source, R.id.gv_message_img, "field 'mGvMessageImg'");
    target.mGvMessageImg = finder.castView(view, R.id.gv_message_img, "field 'mGvMessageImg'");
    view = finder.findRequiredView(source, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    target.mIvMessageLeaks = finder.castView(view, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'mTvMessageTime'");
    target.mTvMessageTime = finder.castView(view, R.id.tv_message_time, "field 'mTvMessageTime'");
    view = finder.findRequiredView(source, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
    target.mFlMessageHeadPortrait = finder.castView(view, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
    view = finder.findRequiredView(source, R.id.tv_message_contant, "field 'mTvMessageContant'");
    target.mTvMessageContant = finder.castView(view, R.id.tv_message_contant, "field 'mTvMessageContant'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
  }

  /**
   * Only the holder's references are dropped; the views themselves and any listeners the adapter
   * set on them are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTvMessageContanct = null;
    target.mTvMessageComment = null;
    target.mTvYhmLifeLeaks = null;
    target.mGvMessageImg = null;
    target.mIvMessageLeaks = null;
    target.tvAttention = null;
    target.mTvMessageTime = null;
    target.mFlMessageHeadPortrait = null;
    target.mTvMessageContant = null;
    target.mTvTag = null;
  }
}
