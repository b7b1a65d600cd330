/*
 * Lists service categories by name, and flag decides whether each row shows a trailing arrow: "1"
 * adds the ic_next drawable on the right, and any other value, including null, shows none.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.CityClassifyBean;

import java.util.List;

/**
 * 服务类别列表；flag "1" 为一级类别（右侧有箭头，点开看二级），"2" 为二级类别。
 */
public class CityServiceClassifyDetailsLVAdatper extends TextItemAdapter<CityClassifyBean> {

    private String flag;

    public CityServiceClassifyDetailsLVAdatper(Activity mActivity, List<CityClassifyBean> listData, String flag) {
        super(mActivity, listData, android.R.layout.simple_list_item_1, android.R.id.text1);
        this.flag = flag;
    }

    @Override
    protected void bind(CityClassifyBean bean, View[] views) {
        text(views[0]).setText(bean.getClassifyName());
        // Passing 0 clears the right-hand drawable, so a recycled row that had an arrow loses it
        // when flag is not "1".
        text(views[0]).setCompoundDrawablesWithIntrinsicBounds(0, 0, "1".equals(flag) ? R.drawable.ic_next : 0, 0);
    }
}
