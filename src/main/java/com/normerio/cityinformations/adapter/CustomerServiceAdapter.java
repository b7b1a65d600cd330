/*
 * Lists customer-service entries as a coloured type label, the content and the creation time; the
 * label's text and colour come from customerServiceType.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.CustomerServiceBean;

import java.util.List;

/**
 * 小秘书列表：类型标签(投诉/留言)、内容、时间。
 */
public class CustomerServiceAdapter extends TextItemAdapter<CustomerServiceBean> {

    public CustomerServiceAdapter(Context context, List<CustomerServiceBean> listData) {
        super(context, listData, R.layout.item_customer_service, R.id.tv_service_type, R.id.tv_content, R.id.tv_time);
    }

    @Override
    protected void bind(CustomerServiceBean bean, View[] views) {
        // "1" gives a red 投诉 label, and any other value, null included, falls through to the blue
        // 留言 label. Both branches set text and background, so a recycled row never keeps the other
        // type's colour.
        if ("1".equals(bean.getCustomerServiceType())) {
            text(views[0]).setText("投诉");
            views[0].setBackgroundResource(R.drawable.corners_label_red);
        } else {
            text(views[0]).setText("留言");
            views[0].setBackgroundResource(R.drawable.corners_label_blue);
        }
        text(views[1]).setText(bean.getContent());
        text(views[2]).setText(bean.getCreateTime());
    }
}
