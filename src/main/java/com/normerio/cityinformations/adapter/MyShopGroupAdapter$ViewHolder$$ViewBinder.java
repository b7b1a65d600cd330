/*
 * Binds the seven widgets of one merchant-group list row to the matching
 * MyShopGroupAdapter.ViewHolder fields, and clears them again on unbind. bind looks up each view
 * by resource id in the source row through ButterKnife's Finder and then casts it to the field's
 * declared type. unbind sets the same seven fields back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;

public class MyShopGroupAdapter$ViewHolder$$ViewBinder<T extends MyShopGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so a row layout that lacks one of these ids makes binding fail;
        // the quoted field name is used in that error message.
        view = finder.findRequiredView(source, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
        target.mTvYhmLifeLeaks = finder.castView(view, R.id.tv_yhm_merchant_group, "field 'mTvYhmLifeLeaks'");
        view = finder.findRequiredView(source, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
        target.mTvMessageContant = finder.castView(view, R.id.tv_contant_merchant_group, "field 'mTvMessageContant'");
        view = finder.findRequiredView(source, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
        target.mTvMessageComment = finder.castView(view, R.id.tv_comment_merchant_group, "field 'mTvMessageComment'");
        view = finder.findRequiredView(source, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
        target.mGvMessageImg = finder.castView(view, R.id.gv_img_merchant_group, "field 'mGvMessageImg'");
        view = finder.findRequiredView(source, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
        target.mIvMessageLeaks = finder.castView(view, R.id.iv_merchant_head, "field 'mIvMessageLeaks'");
        view = finder.findRequiredView(source, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
        target.mTvTimeMerchantGrop = finder.castView(view, R.id.tv_time_merchant_group, "field 'mTvTimeMerchantGrop'");
        view = finder.findRequiredView(source, R.id.tv_attention_merchant_group, "field 'tvAttention'");
        target.tvAttention = finder.castView(view, R.id.tv_attention_merchant_group, "field 'tvAttention'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the holder drop its references to the row's views once it is
        // unbound.
        target.mTvYhmLifeLeaks = null;
        target.mTvMessageContant = null;
        target.mTvMessageComment = null;
        target.mGvMessageImg = null;
        target.mIvMessageLeaks = null;
        target.mTvTimeMerchantGrop = null;
        target.tvAttention = null;
    }
}
