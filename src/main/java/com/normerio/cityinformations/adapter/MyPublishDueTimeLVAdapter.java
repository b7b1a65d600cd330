/*
 * Lists publishing regions with their expiry. auditAddress is shown as the region and auditStatus
 * as the due time.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;

import java.util.List;

/**
 * 发布区域与到期时间列表（地区在auditAddress，到期时间在auditStatus）
 */
public class MyPublishDueTimeLVAdapter extends TextItemAdapter<MyPublishAuditStatusBean> {

    public MyPublishDueTimeLVAdapter(Context context, List<MyPublishAuditStatusBean> listData) {
        super(context, listData, R.layout.item_publish_due_time, R.id.tv_due_area, R.id.tv_due_time);
    }

    @Override
    protected void bind(MyPublishAuditStatusBean bean, View[] views) {
        text(views[0]).setText(bean.getAuditAddress());
        // The due time appears as 到期时间： followed by whatever auditStatus holds, with no
        // formatting.
        text(views[1]).setText("到期时间：" + bean.getAuditStatus());
    }
}
