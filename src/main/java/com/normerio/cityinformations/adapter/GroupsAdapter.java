package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;

import java.util.List;
import java.util.Map;

/**
 * 我的群组列表：群名、类型、人数。
 */
public class GroupsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, String>> listData;

    public GroupsAdapter(Context context, List<Map<String, String>> listData) {
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_joined_groups, null);
            holder = new ViewHolder();
            holder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.tvGroupMemberNum = (TextView) convertView.findViewById(R.id.tv_group_member_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> group = listData.get(position);
        holder.tvGroupName.setText(group.get("groupName"));
        holder.tvTypeName.setText(group.get("typeName"));
        holder.tvGroupMemberNum.setText(group.get("groupMemberNum") + "人");
        return convertView;
    }

    static class ViewHolder {
        TextView tvGroupName;
        TextView tvTypeName;
        TextView tvGroupMemberNum;
    }
}
