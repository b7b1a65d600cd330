/*
 * Lists the replies in a customer-service thread, naming each speaker from isCustomerService and
 * then showing the reply text and its time.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.CustomerServiceReplyBean;

import java.util.List;

/**
 * 客服留言的回复列表：回复人(客服/我)、内容、时间。
 */
public class CustomerServiceReplyAdapter extends TextItemAdapter<CustomerServiceReplyBean> {

    public CustomerServiceReplyAdapter(Context context, List<CustomerServiceReplyBean> listData) {
        super(context, listData, R.layout.item_customer_service_reply, R.id.tv_reply_name, R.id.tv_reply_content, R.id.tv_reply_time);
    }

    @Override
    protected void bind(CustomerServiceReplyBean bean, View[] views) {
        // Only the exact string "1" marks a staff reply; any other value, including null, is shown
        // as the user's own.
        text(views[0]).setText("1".equals(bean.getIsCustomerService()) ? "客服：" : "我：");
        text(views[1]).setText(bean.getReplyContent());
        text(views[2]).setText(bean.getReplyTime());
    }
}
