/*
 * Fills the three views of one grid cell's holder from the inflated cell layout. Each view is
 * found by id in source, cast and stored on target, and binding fails if one is missing. The
 * holder's constructor runs this once per inflated cell, so recycled cells keep the fields already
 * set, and unbind nulls the same three fields.
 */
package com.normerio.cityinformations.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class ShopHonoraryLabelActivity$ShopHonoraryLabelAdapter$ViewHolder$$ViewBinder<T extends com.normerio.cityinformations.activity.ShopHonoraryLabelActivity.ShopHonoraryLabelAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_shop_honorary_label_time, "field 'tvShopHonoraryLabelTime'");
        target.tvShopHonoraryLabelTime = finder.castView(view, R.id.tv_shop_honorary_label_time, "field 'tvShopHonoraryLabelTime'");
        view = finder.findRequiredView(source, R.id.tv_shop_honorary_label, "field 'tvShopHonoraryLabel'");
        target.tvShopHonoraryLabel = finder.castView(view, R.id.tv_shop_honorary_label, "field 'tvShopHonoraryLabel'");
        view = finder.findRequiredView(source, R.id.iv_shop_honorary_label, "field 'ivShopHonoraryLabel'");
        target.ivShopHonoraryLabel = finder.castView(view, R.id.iv_shop_honorary_label, "field 'ivShopHonoraryLabel'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared; the views themselves are left as they are.
        target.tvShopHonoraryLabelTime = null;
        target.tvShopHonoraryLabel = null;
        target.ivShopHonoraryLabel = null;
    }
}
