/*
 * Lists the information categories offered when publishing, showing only the type name from each
 * menu bean in a single text view.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.HorizontalMenuBean;

import java.util.List;

/**
 * 发布时选择的资讯分类列表
 */
public class HotspotInforListAdapter extends TextItemAdapter<HorizontalMenuBean> {

	public HotspotInforListAdapter(Context context, List<HorizontalMenuBean> listData) {
		super(context, listData, R.layout.item_hotspot_infor_type, R.id.tv_infor_type_name);
	}

	@Override
	protected void bind(HorizontalMenuBean bean, View[] views) {
		text(views[0]).setText(bean.getMenuTypeName());
	}
}
