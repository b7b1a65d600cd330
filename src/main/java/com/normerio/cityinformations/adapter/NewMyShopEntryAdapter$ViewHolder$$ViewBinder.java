/*
 * Wires the five views of one NewMyShopEntryAdapter grid cell into its ViewHolder and releases
 * them again. ButterKnife.bind in the holder's constructor reaches bind, which looks up each id
 * inside the cell view and casts it to the field's declared type. unbind sets the same five fields
 * back to null so the holder no longer refers to the views.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewMyShopEntryAdapter$ViewHolder$$ViewBinder<T extends NewMyShopEntryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops with an error naming the quoted field when the cell layout lacks
        // this id, so a renamed or removed id fails here rather than as a later null field.
        view = finder.findRequiredView(source, R.id.iv_my_shop_lock, "field 'ivMyShopLock'");
        target.ivMyShopLock = finder.castView(view, R.id.iv_my_shop_lock, "field 'ivMyShopLock'");
        view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
        target.tvShopType = finder.castView(view, R.id.tv_shop_type, "field 'tvShopType'");
        view = finder.findRequiredView(source, R.id.iv_shop_type_pic, "field 'ivShopTypePic'");
        target.ivShopTypePic = finder.castView(view, R.id.iv_shop_type_pic, "field 'ivShopTypePic'");
        view = finder.findRequiredView(source, R.id.tv_order_notice, "field 'tvOrderNotice'");
        target.tvOrderNotice = finder.castView(view, R.id.tv_order_notice, "field 'tvOrderNotice'");
        view = finder.findRequiredView(source, R.id.layout_view_grid, "field 'layoutViewGrid'");
        target.layoutViewGrid = finder.castView(view, R.id.layout_view_grid, "field 'layoutViewGrid'");
    }

    @Override public void unbind(T target) {
        target.ivMyShopLock = null;
        target.tvShopType = null;
        target.ivShopTypePic = null;
        target.tvOrderNotice = null;
        target.layoutViewGrid = null;
    }
}
