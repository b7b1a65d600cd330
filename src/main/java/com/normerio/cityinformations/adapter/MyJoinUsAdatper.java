package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.bean.JoinUsBean;

import java.util.List;

/**
 * 我的招商加盟列表：标题与审核状态（1待审核 2待发布 3已发布 4审核未通过）
 */
public class MyJoinUsAdatper extends BaseAdapter {
    private Context mContext;
    private List<JoinUsBean> listData;

    public MyJoinUsAdatper(Context context, List<JoinUsBean> listData) {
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
        JoinUsBean bean = listData.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getTitle());
        String state = bean.getPublishState();
        String stateName = "";
        if ("1".equals(state)) {
            stateName = "待审核";
        } else if ("2".equals(state)) {
            stateName = "待发布";
        } else if ("3".equals(state)) {
            stateName = "已发布";
        } else if ("4".equals(state)) {
            stateName = "审核未通过";
        }
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(stateName);
        return convertView;
    }
}
