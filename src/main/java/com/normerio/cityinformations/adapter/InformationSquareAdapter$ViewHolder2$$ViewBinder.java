/*
 * Connects the eleven view fields of InformationSquareAdapter.ViewHolder2 to views in a row
 * inflated from item_information_aqiare_img, and clears them again on unbind. The adapter creates
 * ViewHolder2 only for the row at position 2, so that layout must hold every id here. This
 * includes iv_ADImage for the banner picture, which the ViewHolder1 binding does not look up.
 * ButterKnife.bind in the ViewHolder2 constructor runs bind with that row as source.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;

public class InformationSquareAdapter$ViewHolder2$$ViewBinder<T extends InformationSquareAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-then-cast pair is independent of the others, but any missing id or wrong widget type
   * stops the bind with an error naming the field in quotes. Adding a field to ViewHolder2
   * therefore needs a matching id in item_information_aqiare_img.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'mTvMessageTime'");
    target.mTvMessageTime = finder.castView(view, R.id.tv_message_time, "field 'mTvMessageTime'");
    view = finder.findRequiredView(source, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    target.mIvMessageLeaks = finder.castView(view, R.id.iv_message_leaks, "field 'mIvMessageLeaks'");
    view = finder.findRequiredView(source, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
    target.mFlMessageHeadPortrait = finder.castView(view, R.id.fl_message_head_portrait, "field 'mFlMessageHeadPortrait'");
    // mIvADImage is bound as a plain ImageView, unlike the CircularImage avatar. It is the view
    // the adapter loads banners into and hides when there are none.
    view = finder.findRequiredView(source, R.id.iv_ADImage, "field 'mIvADImage'");
    target.mIvADImage = finder.castView(view, R.id.iv_ADImage, "field 'mIvADImage'");
    view = finder.findRequiredView(source, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_life_leaks, "field 'mTvYhmLifeLeaks'");
    view = finder.findRequiredView(source, R.id.tv_message_comment, "field 'mTvMessageComment'");
    target.mTvMessageComment = finder.castView(view, R.id.tv_message_comment, "field 'mTvMessageComment'");
    view = finder.findRequiredView(source, R.id.gv_message_img, "field 'mGvMessageImg'");
    target.mGvMessageImg = finder.castView(view, R.id.gv_message_img, "field 'mGvMessageImg'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    target.mTvMessageContanct = finder.castView(view, R.id.tv_message_contanct, "field 'mTvMessageContanct'");
    view = finder.findRequiredView(source, R.id.tv_message_contant, "field 'mTvMessageContant'");
    target.mTvMessageContant = finder.castView(view, R.id.tv_message_contant, "field 'mTvMessageContant'");
  }

  /**
   * Nulls the same eleven fields bind set, so the holder stops referencing the row's views; the
   * views are not otherwise changed.
   */
  @Override public void unbind(T target) {
    target.mTvMessageTime = null;
    target.mIvMessageLeaks = null;
    target.mFlMessageHeadPortrait = null;
    target.mIvADImage = null;
    target.mTvYhmLifeLeaks = null;
    target.mTvMessageComment = null;
    target.mGvMessageImg = null;
    target.mTvTag = null;
    target.tvAttention = null;
    target.mTvMessageContanct = null;
    target.mTvMessageContant = null;
  }
}
