/*
 * Lists group notices with their content and creation time, plus an enabled-state label. The
 * label's text comes from isCheckedName and its colour from isChecked.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.NoticeBean;

import java.util.List;

/**
 * 群公告列表Adapter：内容、发布时间和启用状态
 */
public class NoticeAdapter extends BaseAdapter {

    private Context mContext;
    private List<NoticeBean> listData;

    public NoticeAdapter(Context context, List<NoticeBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // listData must not be null, since its size is read directly.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
        }
        NoticeBean bean = listData.get(position);
        ((TextView) convertView.findViewById(R.id.notice_context)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.notice_deta_time)).setText(bean.getCreateTime());
        TextView tvEnable = (TextView) convertView.findViewById(R.id.notice_enable);
        tvEnable.setText(bean.getIsCheckedName());
        // Only "1" gets the normal username colour, and every other value, null included, shows in
        // red. The colour is set on every bind, so a recycled row never keeps the previous
        // notice's colour.
        tvEnable.setTextColor(mContext.getResources().getColor(
                "1".equals(bean.getIsChecked()) ? R.color.color_tv_username : R.color.color_red));
        return convertView;
    }
}
