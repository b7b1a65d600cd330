/*
 * Shows banner thumbnails the same way as the details grid, only smaller, because every new cell
 * is made 80 dp square instead of the parent's default size.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;

import com.normerio.cityinformations.bean.BannerBean;

import java.util.List;

/**
 * 城记信息列表中的图片（小图）
 */
public class CityMessageClassifyGVAdapter extends CityMessageReleaseDetailsGVAdapter {

    public CityMessageClassifyGVAdapter(Context context, List<BannerBean> listData) {
        super(context, listData);
        imageSize = 80;
    }
}
