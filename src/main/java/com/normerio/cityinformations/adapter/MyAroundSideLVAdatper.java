package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.bean.MyPublishBean;

import java.util.List;

/**
 * 我的周边活动列表：活动标题与发布时间
 */
public class MyAroundSideLVAdatper extends BaseAdapter {
    private Context mContext;
    private List<MyPublishBean> listData;

    public MyAroundSideLVAdatper(Context context, List<MyPublishBean> listData) {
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
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MyPublishBean bean = listData.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getPublishTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getPublishTime());
        return convertView;
    }
}
