/*
 * Wires the like count, image, price and name views of one ShopPreviewProductAdapter grid cell
 * into its ViewHolder, and sets all four back to null in unbind. bind finds each id in source,
 * casts it to the type of its field and stores it.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class ShopPreviewProductAdapter$ViewHolder$$ViewBinder<T extends ShopPreviewProductAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the id is absent, so
        // item_business_commodity must contain all four ids.
        view = finder.findRequiredView(source, R.id.item_business_commodity_zambia, "field 'mTvZambia'");
        target.mTvZambia = finder.castView(view, R.id.item_business_commodity_zambia, "field 'mTvZambia'");
        view = finder.findRequiredView(source, R.id.item_business_commodity_img, "field 'mIvImage'");
        target.mIvImage = finder.castView(view, R.id.item_business_commodity_img, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.item_business_commodity_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.item_business_commodity_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.item_business_commodity_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.item_business_commodity_name, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind set, so a holder kept after its view is gone
        // holds no views.
        target.mTvZambia = null;
        target.mIvImage = null;
        target.mTvMoney = null;
        target.mTvName = null;
    }
}
