/*
 * Lists spending and recharge records, showing the record type, the time and the amount. Each
 * value is taken from the bean as it is, with no formatting or conversion in this adapter.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyTreasureDetailBean;

import java.util.List;

/**
 * 消费明细列表：说明、时间、金额。
 */
public class MyTreasureDetailLVAdapter extends TextItemAdapter<MyTreasureDetailBean> {

    public MyTreasureDetailLVAdapter(Context context, List<MyTreasureDetailBean> listData) {
        super(context, listData, R.layout.item_my_treasure_detail, R.id.tv_treasure_type, R.id.tv_treasure_time, R.id.tv_treasure_cost);
    }

    @Override
    protected void bind(MyTreasureDetailBean bean, View[] views) {
        text(views[0]).setText(bean.getDicCostRechargeType());
        text(views[1]).setText(bean.getDetailTime());
        text(views[2]).setText(bean.getCost());
    }
}
