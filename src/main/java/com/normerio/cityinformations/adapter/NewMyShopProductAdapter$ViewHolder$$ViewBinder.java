/*
 * Wires the six views of one NewMyShopProductAdapter row into its ViewHolder and releases them.
 * bind finds each id in the row view, stops with an error naming the quoted field if one is
 * missing, and casts it to the field's type; unbind sets the same six fields back to null.
 */
package com.normerio.cityinformations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class NewMyShopProductAdapter$ViewHolder$$ViewBinder<T extends NewMyShopProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.iv_below_jia, "field 'ivBelowJia'");
        target.ivBelowJia = finder.castView(view, R.id.iv_below_jia, "field 'ivBelowJia'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_below_jia, "field 'tvBelowJia'");
        target.tvBelowJia = finder.castView(view, R.id.tv_below_jia, "field 'tvBelowJia'");
        view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
        target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
        // The id and the field name differ here: iv_product_picture fills ivProductPrcture, so
        // renaming either side means changing this pair of lines, the unbind line below and the
        // holder's declaration together.
        view = finder.findRequiredView(source, R.id.iv_product_picture, "field 'ivProductPrcture'");
        target.ivProductPrcture = finder.castView(view, R.id.iv_product_picture, "field 'ivProductPrcture'");
    }

    @Override public void unbind(T target) {
        target.tvProductPrice = null;
        target.ivBelowJia = null;
        target.tvProductName = null;
        target.tvBelowJia = null;
        target.tvRecommend = null;
        target.ivProductPrcture = null;
    }
}
