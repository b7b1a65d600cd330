package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.bean.AreaBean;

import java.util.List;

/**
 * 发布周边活动时所选的投放区域：省、市、区
 */
public class PublishAroundAreaItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<AreaBean> listData;

    public PublishAroundAreaItemAdapter(Context context, List<AreaBean> listData) {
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
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        AreaBean bean = listData.get(position);
        String zoneName = bean.getZoneName() == null ? "" : bean.getZoneName();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getProvinceName() + bean.getCityName() + zoneName);
        return convertView;
    }
}
