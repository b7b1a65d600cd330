/*
 * Fills a grid with one cell per NewShopChildBean, showing its icon and child name. The adapter
 * only renders and sets no listeners itself, so item clicks belong to whoever owns the grid. The
 * list is held by reference and must not be null.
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
import com.normerio.cityinformations.bean.NewShopChildBean;

import java.util.List;

/**
 * 店铺详情中的商品分类表格：分类图标和名称，点击由 NewShopDetailActivity 处理。
 */
public class ShopTypeGvAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<NewShopChildBean> listData;

    public ShopTypeGvAdapter(Activity activity, List<NewShopChildBean> listData) {
        this.mActivity = activity;
        this.listData = listData;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_gallery_type, null);
        }
        // The same drawable serves as both placeholder and error image, so a cell looks the same
        // while the icon loads as when loading fails.
        Glide.with(mActivity).load(listData.get(position).getChildIcon()).placeholder(R.drawable.ic_load_default_110_110)
                .error(R.drawable.ic_load_default_110_110).into((ImageView) convertView.findViewById(R.id.iv_type_picture));
        ((TextView) convertView.findViewById(R.id.tv_type_name)).setText(listData.get(position).getChildName());
        return convertView;
    }
}
