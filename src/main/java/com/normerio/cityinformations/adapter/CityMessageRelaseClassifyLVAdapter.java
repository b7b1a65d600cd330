package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.bean.CityMessageReleaseClassifyBean;

import java.util.List;

/**
 * 发布信息时的信息类别列表；不可再用的类别（isUsed 为 false）灰色显示。
 */
public class CityMessageRelaseClassifyLVAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<CityMessageReleaseClassifyBean> listData;

    public CityMessageRelaseClassifyLVAdapter(Activity mActivity, List<CityMessageReleaseClassifyBean> listData) {
        this.mActivity = mActivity;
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
            convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(android.R.id.text1);
        tvName.setText(listData.get(position).getReleaseName());
        tvName.setTextColor(listData.get(position).getIsUsed() ? Color.BLACK : Color.GRAY);
        return convertView;
    }
}
