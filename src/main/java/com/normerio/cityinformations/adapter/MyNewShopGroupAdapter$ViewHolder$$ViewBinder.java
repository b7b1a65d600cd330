/*
 * Fills and clears the eight view fields of a MyNewShopGroupAdapter.ViewHolder for one
 * merchant-circle row. bind resolves each id under the given source with findRequiredView, then
 * castView converts it to the field's type, for example gv_img_merchant_group into the MyGridView
 * field mGvMessageImg and iv_merchant_head into the CircularImage mIvMessageLeaks. The quoted
 * field name is only used in the finder's failure message. unbind nulls the same eight fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;

public class MyNewShopGroupAdapter$ViewHolder$$ViewBinder<T extends MyNewShopGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All eight ids are required, so the item_new_merchant_group_comment layout must contain each of
   * them or binding fails for that row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
    target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
    view = finder.findRequiredView(source, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
    target.mGvMessageImg = finder.castView(view, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
    view = finder.findRequiredView(source, R.id.tv_attention_merchant_group, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention_merchant_group, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
    target.mTvTimeMerchantGrop = finder.castView(view, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
    view = finder.findRequiredView(source, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
    target.mIvMessageLeaks = finder.castView(view, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
    target.mTvMessageComment = finder.castView(view, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
    view = finder.findRequiredView(source, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
    target.mTvMessageContant = finder.castView(view, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
  }

  /**
   * Releases every view reference taken in bind; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.mTvYhmLifeLeaks = null;
    target.mGvMessageImg = null;
    target.tvAttention = null;
    target.mTvTimeMerchantGrop = null;
    target.mIvMessageLeaks = null;
    target.ivVideo = null;
    target.mTvMessageComment = null;
    target.mTvMessageContant = null;
  }
}
