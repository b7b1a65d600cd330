/*
 * Copies four views out of a product cell layout into a RecommendGvAdapter.ViewHolder and clears
 * them again: bind looks each view up by id and casts it to the field's type, and unbind nulls the
 * same four fields.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class RecommendGvAdapter$ViewHolder$$ViewBinder<T extends RecommendGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source, using the quoted field name in the
     * message, so a layout missing any of these four ids cannot be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_product_pic, "field 'productPicIv'");
        target.productPicIv = finder.castView(view, R.id.iv_product_pic, "field 'productPicIv'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productNameTv'");
        target.productNameTv = finder.castView(view, R.id.tv_product_name, "field 'productNameTv'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'productPriceTv'");
        target.productPriceTv = finder.castView(view, R.id.tv_product_price, "field 'productPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_book, "field 'bookTv'");
        target.bookTv = finder.castView(view, R.id.tv_book, "field 'bookTv'");
    }

    @Override public void unbind(T target) {
        target.productPicIv = null;
        target.productNameTv = null;
        target.productPriceTv = null;
        target.bookTv = null;
    }
}
