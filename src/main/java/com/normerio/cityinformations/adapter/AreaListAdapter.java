/*
 * Fills one name per row from AreaBean, choosing the province, city or zone name by areaFlag; the
 * layout and text view id go to the base adapter.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.AreaBean;

import java.util.List;

/**
 * 省、市、区县列表
 */
public class AreaListAdapter extends TextItemAdapter<AreaBean> {
    /** 1：省，2：市，3：区县 */
    private String areaFlag;

    public AreaListAdapter(Context context, List<AreaBean> listData, String areaFlag) {
        super(context, listData, R.layout.item_area_list, R.id.tv_area_name);
        this.areaFlag = areaFlag;
    }

    @Override
    protected void bind(AreaBean areaBean, View[] views) {
        // Any flag other than "1" or "2", null included, shows the zone name.
        if ("1".equals(areaFlag)) {
            text(views[0]).setText(areaBean.getProvinceName());
        } else if ("2".equals(areaFlag)) {
            text(views[0]).setText(areaBean.getCityName());
        } else {
            text(views[0]).setText(areaBean.getZoneName());
        }
    }
}
