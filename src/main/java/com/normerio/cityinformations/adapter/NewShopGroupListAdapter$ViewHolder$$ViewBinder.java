/*
 * Wires the eight view fields of NewShopGroupListAdapter.ViewHolder to the views of one list row,
 * and clears them again. bind runs against a row view (the source). For each field it asks the
 * ButterKnife Finder for the view with a given resource id, then casts that view to the field's
 * declared type. unbind sets the same fields back to null. The quoted field names are only labels
 * the Finder puts in its error messages.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;

public class NewShopGroupListAdapter$ViewHolder$$ViewBinder<T extends NewShopGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout that lacks any of these ids fails here
   * instead of leaving a null field. The resource id is passed again to castView so that a type
   * mismatch is reported against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
    target.mGvMessageImg = finder.castView(view, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
    view = finder.findRequiredView(source, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
    target.mIvMessageLeaks = finder.castView(view, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
    view = finder.findRequiredView(source, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
    target.mTvMessageComment = finder.castView(view, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
    view = finder.findRequiredView(source, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
    target.mTvMessageContant = finder.castView(view, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
    view = finder.findRequiredView(source, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
    target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
    view = finder.findRequiredView(source, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
    target.mTvTimeMerchantGrop = finder.castView(view, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
    view = finder.findRequiredView(source, R.id.tv_attention_merchant_group, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention_merchant_group, "field 'tvAttention'");
  }

  /**
   * Drops the holder's references to the row's views. The fields cleared here are exactly the ones
   * bind sets.
   */
  @Override public void unbind(T target) {
    target.ivVideo = null;
    target.mGvMessageImg = null;
    target.mIvMessageLeaks = null;
    target.mTvMessageComment = null;
    target.mTvMessageContant = null;
    target.mTvYhmLifeLeaks = null;
    target.mTvTimeMerchantGrop = null;
    target.tvAttention = null;
  }
}
