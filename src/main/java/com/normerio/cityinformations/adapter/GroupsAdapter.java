/*
 * Lists the groups the user has joined from plain string maps, reading the groupName, typeName and
 * groupMemberNum keys. The member count is followed by 人, so a value of 12 shows as "12人".
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;

import java.util.List;
import java.util.Map;

/**
 * 我的群组列表：群名、类型、人数。
 */
public class GroupsAdapter extends TextItemAdapter<Map<String, String>> {

    public GroupsAdapter(Context context, List<Map<String, String>> listData) {
        super(context, listData, R.layout.item_joined_groups, R.id.tv_group_name, R.id.tv_type_name, R.id.tv_group_member_num);
    }

    @Override
    protected void bind(Map<String, String> group, View[] views) {
        text(views[0]).setText(group.get("groupName"));
        text(views[1]).setText(group.get("typeName"));
        text(views[2]).setText(group.get("groupMemberNum") + "人");
    }
}
