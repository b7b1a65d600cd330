/*
 * Lists a shop's custom product categories. Each row shows an icon loaded by Glide, the category
 * name and its text description. The rows are inflated from the shop category layout and recycled
 * as the list scrolls.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.NewProdcutTypeBean;

import java.util.List;

/**
 * 店铺自定义商品分类列表Adapter
 */
public class NewShopCustomProductTypeAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<NewProdcutTypeBean> listData;

    public NewShopCustomProductTypeAdapter(Activity activity, List<NewProdcutTypeBean> listData) {
        this.mActivity = activity;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return listData.size();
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_shop_custom_product_type, parent, false);
        }
        NewProdcutTypeBean bean = listData.get(position);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_product_type_icon);
        ((TextView) convertView.findViewById(R.id.tv_product_type_name)).setText(bean.getChildName());
        ((TextView) convertView.findViewById(R.id.tv_product_type_desc)).setText(bean.getChildTextDes());
        // The placeholder shows while the icon loads, and the error image shows if the load fails.
        // Glide ties each load to its target view, so this request replaces any earlier one still
        // pending on a recycled row.
        Glide.with(mActivity).load(bean.getChildIcon())
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .into(ivIcon);
        return convertView;
    }
}
