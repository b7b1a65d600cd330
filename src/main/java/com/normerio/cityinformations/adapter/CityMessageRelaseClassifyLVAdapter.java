/*
 * Fills a one-line list of release categories, showing each category's name and greying out the
 * ones whose isUsed flag is false.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.normerio.cityinformations.bean.CityMessageReleaseClassifyBean;

import java.util.List;

/**
 * 发布信息时的信息类别列表；不可再用的类别（isUsed 为 false）灰色显示。
 */
public class CityMessageRelaseClassifyLVAdapter extends TextItemAdapter<CityMessageReleaseClassifyBean> {

    public CityMessageRelaseClassifyLVAdapter(Activity mActivity, List<CityMessageReleaseClassifyBean> listData) {
        super(mActivity, listData, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    protected void bind(CityMessageReleaseClassifyBean bean, View[] views) {
        text(views[0]).setText(bean.getReleaseName());
        // Both colours are set on every bind, so a recycled row that was grey turns black again
        // when it shows a usable category.
        text(views[0]).setTextColor(bean.getIsUsed() ? Color.BLACK : Color.GRAY);
    }
}
