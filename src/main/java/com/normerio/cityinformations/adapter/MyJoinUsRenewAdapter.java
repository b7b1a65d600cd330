/*
 * Shows renewal rows for join-us entries with exactly the layout and bindings of the due-time
 * list, adding no behaviour of its own.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;

import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;

import java.util.List;

/**
 * 招商加盟续费列表：投放城市（auditAddress）与到期时间（auditStatus），与到期时间列表同样显示
 */
public class MyJoinUsRenewAdapter extends MyPublishDueTimeLVAdapter {

    public MyJoinUsRenewAdapter(Context context, List<MyPublishAuditStatusBean> listData) {
        super(context, listData);
    }
}
