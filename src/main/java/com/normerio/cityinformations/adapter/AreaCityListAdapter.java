/*
 * Binds AreaBean rows with an area name and a letter header, and shows the header only on the
 * first row of each first-letter group. getView finds that row by turning a position into a
 * section, which is the char code of its sort letter. It then turns the section back into the
 * first position with that letter, so the list must already be grouped by letter.
 */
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
 * 切换城市列表：每组首字母的第一项上方显示该字母。
 */
public class AreaCityListAdapter extends BaseAdapter {

    private List<AreaBean> list;
    private Context mContext;

    public AreaCityListAdapter(Context mContext, List<AreaBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<AreaBean> list) {
        // Replaces the list reference and redraws; the caller's list is used as is, not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_area_city_list, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_area_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AreaBean area = list.get(position);
        // 该项是其首字母的第一项时显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(area.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(area.getAreaName());
        return view;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 某一项的首字母的char值
     */
    public int getSectionForPosition(int position) {
        // Each sort letter must be non-empty, since charAt(0) throws on an empty string.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 某个首字母第一次出现的位置，没有则为 -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Uppercases each item's first letter before comparing; the scan runs on every row
            // bind, so its cost grows with list length.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
