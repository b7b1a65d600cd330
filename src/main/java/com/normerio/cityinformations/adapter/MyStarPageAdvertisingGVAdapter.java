/*
 * Labels each start-page advertisement cell with its bannerPosition and its review state, and
 * leaves the rest of the cell to AdverAdapter.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.normerio.cityinformations.bean.AdverBean;

import java.util.List;

/**
 * 我的启动页广告宫格
 */
public class MyStarPageAdvertisingGVAdapter extends AdverAdapter {

    public MyStarPageAdvertisingGVAdapter(Activity mActivity, List<AdverBean> listData) {
        super(mActivity, listData);
    }

    @Override
    protected void describe(AdverBean bean, TextView tvName, TextView tvState) {
        // A bannerPosition of 2 shows as 位置2. Any isChecked value other than "1", including null,
        // is shown as 待审核.
        tvName.setText("位置" + bean.getBannerPosition());
        // isCheck "1" 已审核, "0" 待审核, as on the star state screen
        tvState.setText("1".equals(bean.getBannerIsChecked()) ? "已审核" : "待审核");
    }
}
