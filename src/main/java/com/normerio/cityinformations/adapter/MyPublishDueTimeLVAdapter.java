package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;

import java.util.List;

/**
 * 发布区域与到期时间列表（地区在auditAddress，到期时间在auditStatus）
 */
public class MyPublishDueTimeLVAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyPublishAuditStatusBean> listData;

    public MyPublishDueTimeLVAdapter(Context context, List<MyPublishAuditStatusBean> listData) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_publish_due_time, parent, false);
        }
        MyPublishAuditStatusBean bean = listData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_due_area)).setText(bean.getAuditAddress());
        ((TextView) convertView.findViewById(R.id.tv_due_time)).setText("到期时间：" + bean.getAuditStatus());
        return convertView;
    }
}
