package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;

import java.util.List;

/**
 * 筛选对话框（OrderDialog）的选项列表，一行一个选项文字。
 */
public class OrderSelectListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<String> listData;

    public OrderSelectListAdapter(Activity activity, List<String> listData) {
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
        ((TextView) convertView.findViewById(R.id.search_text_name)).setText(listData.get(position));
        return convertView;
    }
}
