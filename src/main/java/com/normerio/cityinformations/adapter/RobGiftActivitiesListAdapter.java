package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.RobGiftActivitiesListBean;

import java.util.List;

/**
 * 抢礼物场次列表，一行一场："开始时间-结束时间"。
 */
public class RobGiftActivitiesListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<RobGiftActivitiesListBean> listData;

    public RobGiftActivitiesListAdapter(Activity activity, List<RobGiftActivitiesListBean> listData) {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_search_text, null);
        }
        ((TextView) convertView.findViewById(R.id.search_text_name)).setText(
                listData.get(position).getStartTime() + "-" + listData.get(position).getEndTime());
        return convertView;
    }
}
