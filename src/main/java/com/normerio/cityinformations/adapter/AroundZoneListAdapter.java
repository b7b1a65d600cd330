/*
 * Keeps a checked flag per row position, all false at the start, and binds zone names and
 * checkboxes from it. selectAll and disSelectAll overwrite every flag and redraw, and
 * getIsSelectedMap hands out the live map.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.AreaBean;

import java.util.HashMap;
import java.util.List;

/**
 * 区县多选列表：每项一个勾选框，选中状态按位置记在 isSelectedMap 里。
 */
public class AroundZoneListAdapter extends BaseAdapter {

    private Context mContext;
    private List<AreaBean> listData;
    /**
     * Keys are positions, not zones, so the flags only cover positions that existed when selectAll
     * or disSelectAll last ran.
     */
    private HashMap<Integer, Boolean> isSelectedMap = new HashMap<Integer, Boolean>();

    public AroundZoneListAdapter(Context context, List<AreaBean> listData) {
        this.mContext = context;
        this.listData = listData;
        // Every position gets an explicit false entry at construction.
        disSelectAll();
    }

    public HashMap<Integer, Boolean> getIsSelectedMap() {
        // Returns the map itself, so changes made through it are what getView shows on the next
        // redraw.
        return isSelectedMap;
    }

    public void selectAll() {
        for (int i = 0; i < listData.size(); i++) {
            isSelectedMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void disSelectAll() {
        for (int i = 0; i < listData.size(); i++) {
            isSelectedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // listData must be non-null; the constructor already iterates it.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_around_zone_list, null);
            holder = new ViewHolder();
            holder.tvZoneName = (TextView) convertView.findViewById(R.id.tv_zone_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_zone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvZoneName.setText(listData.get(position).getZoneName());
        // A position with no entry reads as unchecked, because Boolean.TRUE.equals(null) is false.
        holder.checkBox.setChecked(Boolean.TRUE.equals(isSelectedMap.get(position)));
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvZoneName;
        public CheckBox checkBox;
    }
}
