/*
 * Lists the user's join-us entries, showing each title with a status name mapped from
 * publishState.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.bean.JoinUsBean;

import java.util.List;

/**
 * 我的招商加盟列表：标题与审核状态（1待审核 2待发布 3已发布 4审核未通过）
 */
public class MyJoinUsAdatper extends TextItemAdapter<JoinUsBean> {

    public MyJoinUsAdatper(Context context, List<JoinUsBean> listData) {
        super(context, listData, android.R.layout.simple_list_item_2, android.R.id.text1, android.R.id.text2);
    }

    @Override
    protected void bind(JoinUsBean bean, View[] views) {
        text(views[0]).setText(bean.getTitle());
        String state = bean.getPublishState();
        // Starting from an empty string means an unknown or null state shows blank text, which
        // also clears any status left in a recycled row. For example, "3" shows 已发布 and "7" shows
        // nothing.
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
        text(views[1]).setText(stateName);
    }
}
