/*
 * Wires the four views of one search-result row into a SearchCommodityAdapter.ViewHolder, and lets
 * them go again. bind finds each id in the given source, casts the view to the type of its field
 * and stores it. unbind sets the same four fields back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class SearchCommodityAdapter$ViewHolder$$ViewBinder<T extends SearchCommodityAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in source, and the quoted field name goes into
        // that error message, so the row layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.item_tv_search_commodity_zambia, "field 'tvCommodityZambia'");
        target.tvCommodityZambia = finder.castView(view, R.id.item_tv_search_commodity_zambia, "field 'tvCommodityZambia'");
        view = finder.findRequiredView(source, R.id.item_tv_search_commodity_name, "field 'tvCommodityName'");
        target.tvCommodityName = finder.castView(view, R.id.item_tv_search_commodity_name, "field 'tvCommodityName'");
        view = finder.findRequiredView(source, R.id.item_tv_search_commodity_money, "field 'tvCommodityMoney'");
        target.tvCommodityMoney = finder.castView(view, R.id.item_tv_search_commodity_money, "field 'tvCommodityMoney'");
        view = finder.findRequiredView(source, R.id.item_img_search_commodity_picture, "field 'imgCommodityPicture'");
        target.imgCommodityPicture = finder.castView(view, R.id.item_img_search_commodity_picture, "field 'imgCommodityPicture'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so a holder kept after its row is gone holds no
        // views.
        target.tvCommodityZambia = null;
        target.tvCommodityName = null;
        target.tvCommodityMoney = null;
        target.imgCommodityPicture = null;
    }
}
