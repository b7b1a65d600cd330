/*
 * Fills a grid with one cell per ShopCommodityBean, showing its image, name and price. The list is
 * held by reference, so the count and rows follow whatever the caller puts in it before notifying
 * the adapter. Each getView call rewrites every visible field of the cell, because a recycled cell
 * otherwise keeps the previous item's picture and text.
 */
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
import com.normerio.cityinformations.bean.ShopCommodityBean;

import java.util.List;

/**
 * 店铺预览中一个商品组的商品网格：图片、名称、价格
 */
public class ProductPreviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopCommodityBean> list;

    public ProductPreviewAdapter(Context context, List<ShopCommodityBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false lets the item layout's own layout
            // parameters apply, while the grid stays the one that adds the cell.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_commodity, parent, false);
        }
        ShopCommodityBean bean = list.get(position);
        Glide.with(mContext).load(bean.getCommodityOneImg())
                .placeholder(R.drawable.ic_load_default_178_178)
                .error(R.drawable.ic_error_default_178_178)
                .into((ImageView) convertView.findViewById(R.id.item_business_commodity_img));
        ((TextView) convertView.findViewById(R.id.item_business_commodity_name)).setText(bean.getCommodityOneName());
        ((TextView) convertView.findViewById(R.id.item_business_commodity_money)).setText(bean.getCommodityOneMoney() + "元");
        // The view with id item_business_commodity_zambia is hidden on every bind, recycled cells
        // included, so this grid never shows it.
        convertView.findViewById(R.id.item_business_commodity_zambia).setVisibility(View.GONE);
        return convertView;
    }
}
