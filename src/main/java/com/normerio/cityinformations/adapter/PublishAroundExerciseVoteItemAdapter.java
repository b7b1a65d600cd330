/*
 * Lists the vote options added so far as numbered text rows. The list is held by reference, so
 * options the caller appends show up after the adapter is notified. The numbers shown always
 * follow list order, not the option's stored sequence field.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.bean.AroundExerciseVoteBean;

import java.util.List;

/**
 * 发布投票活动时已添加的投票选项，按添加顺序编号
 */
public class PublishAroundExerciseVoteItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<AroundExerciseVoteBean> listData;

    public PublishAroundExerciseVoteItemAdapter(Context context, List<AroundExerciseVoteBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any option exists.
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
        // Numbering is one-based from the position: index 0 shows as "1.Title" and index 2 as
        // "3.Title". Removing an option renumbers the rest on the next redraw.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((position + 1) + "." + listData.get(position).getTitle());
        return convertView;
    }
}
