/*
 * Shows template choices as a grid of image and name cells, reading each item from a string map
 * rather than a bean. Only the keys "tempImg" and "tempName" are read, so maps built by the caller
 * must use exactly these keys.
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

import java.util.List;
import java.util.Map;

/**
 * 店铺模板网格：模板图片和名称
 */
public class ShopTemplateAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<Map<String, String>> listData;

    public ShopTemplateAdapter(Activity activity, List<Map<String, String>> listData) {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_template, parent, false);
        }
        // Both values are looked up again on every bind, so a recycled cell always gets this
        // position's image and name.
        Map<String, String> map = listData.get(position);
        // Glide shows the placeholder while the image loads and the error drawable if the load
        // fails. Loading into a reused ImageView replaces any request still running for the
        // previous item.
        Glide.with(mActivity).load(map.get("tempImg"))
                .placeholder(R.drawable.ic_load_default_178_178)
                .error(R.drawable.ic_error_default_178_178)
                .into((ImageView) convertView.findViewById(R.id.iv_template_img));
        ((TextView) convertView.findViewById(R.id.tv_template_name)).setText(map.get("tempName"));
        return convertView;
    }
}
