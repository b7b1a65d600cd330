/*
 * Shows storefront photos as an image-only grid, one cell per BannerBean, loading each through
 * Glide from the value returned by getBannerImg. The list is held by reference, so photos the
 * caller adds or removes appear after the adapter is notified.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.BannerBean;

import java.util.List;

/**
 * 商家认证时选的门面照片网格（本地图片路径）
 */
public class StorefrontAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<BannerBean> list;

    public StorefrontAdapter(Activity activity, List<BannerBean> list) {
        this.mActivity = activity;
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_display_product_grid, parent, false);
        }
        // Only the image is bound. The placeholder replaces a recycled cell's old photo at once
        // and stays until this item's image loads.
        Glide.with(mActivity).load(list.get(position).getBannerImg())
                .placeholder(R.drawable.ic_load_default_118_118)
                .error(R.drawable.ic_error_default_118_118)
                .into((ImageView) convertView.findViewById(R.id.iv_display_product));
        return convertView;
    }
}
