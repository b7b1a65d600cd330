/*
 * Lists the products in an order, showing each product's picture, name, current price and
 * quantity.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ProductBean;

import java.util.List;

/**
 * 订单详情中的商品列表
 */
public class MyOrderDetailProductListAdapter extends TextItemAdapter<ProductBean> {

    public MyOrderDetailProductListAdapter(Context context, List<ProductBean> listData) {
        super(context, listData, R.layout.item_order_product, R.id.iv_product_img, R.id.tv_product_name,
                R.id.tv_product_price, R.id.tv_product_num);
    }

    @Override
    protected void bind(ProductBean product, View[] views) {
        // views[0] must be an ImageView because iv_product_img is the first id passed to the
        // constructor.
        Glide.with(mContext).load(product.getProductPicture()).into((ImageView) views[0]);
        text(views[1]).setText(product.getProductName());
        // The price is prefixed with ￥ and the count with x, so a nowPrice of 12.5 and a
        // productNum of 3 show as "￥12.5" and "x3".
        text(views[2]).setText("￥" + product.getNowPrice());
        text(views[3]).setText("x" + product.getProductNum());
    }
}
