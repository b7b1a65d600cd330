/*
 * Shows each selected area as one text row built from its province, city and zone names, using the
 * shared TextItemAdapter row handling with the platform's one-line list layout.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.bean.AreaBean;

import java.util.List;

/**
 * 发布周边活动时所选的投放区域：省、市、区
 */
public class PublishAroundAreaItemAdapter extends TextItemAdapter<AreaBean> {

    public PublishAroundAreaItemAdapter(Context context, List<AreaBean> listData) {
        super(context, listData, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected void bind(AreaBean bean, View[] views) {
        // A missing zone name becomes empty text, so province "P", city "C" and zone null reads
        // "PC" and does not end in "null".
        String zoneName = bean.getZoneName() == null ? "" : bean.getZoneName();
        text(views[0]).setText(bean.getProvinceName() + bean.getCityName() + zoneName);
    }
}
