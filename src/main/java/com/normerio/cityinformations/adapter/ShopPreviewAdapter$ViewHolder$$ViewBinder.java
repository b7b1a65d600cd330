/*
 * Binds the description text and the product grid of one ShopPreviewAdapter row into its
 * ViewHolder, and sets both fields back to null in unbind.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class ShopPreviewAdapter$ViewHolder$$ViewBinder<T extends ShopPreviewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field, if its id is missing from source, so the row
        // layout must contain both ids.
        view = finder.findRequiredView(source, R.id.gv_commodity_img, "field 'mGvCommodityImg'");
        target.mGvCommodityImg = finder.castView(view, R.id.gv_commodity_img, "field 'mGvCommodityImg'");
        view = finder.findRequiredView(source, R.id.tv_commodity_describe, "field 'tvCommodityDescribe'");
        target.tvCommodityDescribe = finder.castView(view, R.id.tv_commodity_describe, "field 'tvCommodityDescribe'");
    }

    @Override
    public void unbind(T target) {
        target.mGvCommodityImg = null;
        target.tvCommodityDescribe = null;
    }
}
