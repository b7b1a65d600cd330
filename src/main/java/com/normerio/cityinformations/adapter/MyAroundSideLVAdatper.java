/*
 * Lists the user's published nearby activities in the platform's two-line row, with the title on
 * the first line and the publish time on the second.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.bean.MyPublishBean;

import java.util.List;

/**
 * 我的周边活动列表：活动标题与发布时间
 */
public class MyAroundSideLVAdatper extends TextItemAdapter<MyPublishBean> {

    public MyAroundSideLVAdatper(Context context, List<MyPublishBean> listData) {
        super(context, listData, android.R.layout.simple_list_item_2, android.R.id.text1, android.R.id.text2);
    }

    @Override
    protected void bind(MyPublishBean bean, View[] views) {
        text(views[0]).setText(bean.getPublishTitle());
        text(views[1]).setText(bean.getPublishTime());
    }
}
