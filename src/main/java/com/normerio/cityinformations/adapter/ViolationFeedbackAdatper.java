/*
 * Shows each feedback entry as four text fields through TextItemAdapter: title, type, content and
 * creation time.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ViolationFeedbackBean;

import java.util.List;

/**
 * 违规反馈列表：信息标题、违规类型、内容、时间。
 */
public class ViolationFeedbackAdatper extends TextItemAdapter<ViolationFeedbackBean> {

    public ViolationFeedbackAdatper(Context context, List<ViolationFeedbackBean> listData) {
        super(context, listData, R.layout.item_violation_feedback, R.id.tv_violation_title, R.id.tv_violation_type,
                R.id.tv_violation_content, R.id.tv_violation_time);
    }

    @Override
    protected void bind(ViolationFeedbackBean bean, View[] views) {
        // Indexes 0 to 3 match the id order passed to the constructor. Changing the order in only
        // one of the two places swaps the fields shown.
        text(views[0]).setText(bean.getTitle());
        text(views[1]).setText(bean.getFeedbackType());
        text(views[2]).setText(bean.getContent());
        text(views[3]).setText(bean.getCreateTime());
    }
}
