package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.AreaBean;

import java.util.List;

/**
 * 省、市、区县列表
 */
public class AreaListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AreaBean> listData;
    /** 1：省，2：市，3：区县 */
    private String areaFlag;

    public AreaListAdapter(Context context, List<AreaBean> listData, String areaFlag) {
        this.mContext = context;
        this.listData = listData;
        this.areaFlag = areaFlag;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_area_list, parent, false);
        }
        TextView tvAreaName = (TextView) convertView.findViewById(R.id.tv_area_name);
        AreaBean areaBean = listData.get(position);
        if ("1".equals(areaFlag)) {
            tvAreaName.setText(areaBean.getProvinceName());
        } else if ("2".equals(areaFlag)) {
            tvAreaName.setText(areaBean.getCityName());
        } else {
            tvAreaName.setText(areaBean.getZoneName());
        }
        return convertView;
    }
}
