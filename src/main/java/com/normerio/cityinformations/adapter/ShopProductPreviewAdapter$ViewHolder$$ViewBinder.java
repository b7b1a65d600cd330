/*
 * Wires five views of one ShopProductPreviewAdapter row into its ViewHolder: price, image, name,
 * description and like count. unbind sets all five back to null. Each view is found by id in
 * source, cast to the type of its field and stored.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class ShopProductPreviewAdapter$ViewHolder$$ViewBinder<T extends ShopProductPreviewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if an id is missing from source.
        view = finder.findRequiredView(source, R.id.item_business_commodity_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.item_business_commodity_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.item_business_commodity_img, "field 'mIvImage'");
        target.mIvImage = finder.castView(view, R.id.item_business_commodity_img, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.item_business_commodity_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.item_business_commodity_name, "field 'mTvName'");
        // tv_commodity_describe is looked up in the same source as the item_business_commodity
        // ids, so the row layout must contain all five.
        view = finder.findRequiredView(source, R.id.tv_commodity_describe, "field 'tvCommodityDescribe'");
        target.tvCommodityDescribe = finder.castView(view, R.id.tv_commodity_describe, "field 'tvCommodityDescribe'");
        view = finder.findRequiredView(source, R.id.item_business_commodity_zambia, "field 'mTvZambia'");
        target.mTvZambia = finder.castView(view, R.id.item_business_commodity_zambia, "field 'mTvZambia'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind set, so a holder kept after its row is gone holds
        // no views.
        target.mTvMoney = null;
        target.mIvImage = null;
        target.mTvName = null;
        target.tvCommodityDescribe = null;
        target.mTvZambia = null;
    }
}
