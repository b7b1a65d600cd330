package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ProductBean;

import java.util.List;

/**
 * 订单详情中的商品列表
 */
public class MyOrderDetailProductListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductBean> listData;

    public MyOrderDetailProductListAdapter(Context context, List<ProductBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_product, parent, false);
        }
        ProductBean product = listData.get(position);
        Glide.with(mContext).load(product.getProductPicture()).into((ImageView) convertView.findViewById(R.id.iv_product_img));
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_product_price)).setText("￥" + product.getNowPrice());
        ((TextView) convertView.findViewById(R.id.tv_product_num)).setText("x" + product.getProductNum());
        return convertView;
    }
}
