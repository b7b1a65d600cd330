/*
 * Fills the seven view fields of MerchantGroupCommentAdapter.ViewHolder from an inflated comment
 * row and nulls them again on unbind. Each field is found by its layout id, so the row layout must
 * contain every id used here.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class MerchantGroupCommentAdapter$ViewHolder$$ViewBinder<T extends MerchantGroupCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast come in pairs. findRequiredView throws when the id is missing and names
    // the quoted field in the error. castView then converts the view to the field's declared type,
    // such as MyGridView for the image grid.
    view = finder.findRequiredView(source, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
    target.mTvMessageContant = finder.castView(view, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
    view = finder.findRequiredView(source, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
    target.mTvTimeMerchantGrop = finder.castView(view, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
    view = finder.findRequiredView(source, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
    target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
    view = finder.findRequiredView(source, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
    target.mTvMessageComment = finder.castView(view, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
    view = finder.findRequiredView(source, R.id.tv_attention_merchant_group, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention_merchant_group, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
    target.mIvMessageLeaks = finder.castView(view, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
    view = finder.findRequiredView(source, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
    target.mGvMessageImg = finder.castView(view, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
  }

  /**
   * Clearing every field means the holder keeps none of the row's views reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvMessageContant = null;
    target.mTvTimeMerchantGrop = null;
    target.mTvYhmLifeLeaks = null;
    target.mTvMessageComment = null;
    target.tvAttention = null;
    target.mIvMessageLeaks = null;
    target.mGvMessageImg = null;
  }
}
