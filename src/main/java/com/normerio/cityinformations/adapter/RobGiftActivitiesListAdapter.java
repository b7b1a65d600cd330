/*
 * Shows one text row per session by joining its start and end time with a hyphen, reusing
 * TextItemAdapter with a single text view.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.RobGiftActivitiesListBean;

import java.util.List;

/**
 * 抢礼物场次列表，一行一场："开始时间-结束时间"。
 */
public class RobGiftActivitiesListAdapter extends TextItemAdapter<RobGiftActivitiesListBean> {

    public RobGiftActivitiesListAdapter(Activity activity, List<RobGiftActivitiesListBean> listData) {
        super(activity, listData, R.layout.item_search_text, R.id.search_text_name);
    }

    @Override
    protected void bind(RobGiftActivitiesListBean bean, View[] views) {
        // Both values are concatenated unchanged, so a start of "10:00" and an end of "11:00" show
        // as "10:00-11:00".
        text(views[0]).setText(bean.getStartTime() + "-" + bean.getEndTime());
    }
}
