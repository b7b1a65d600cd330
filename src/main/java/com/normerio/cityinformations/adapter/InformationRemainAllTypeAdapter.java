/*
 * Shows the information categories the user has not yet added, each as a button. A click calls
 * getAddOrDeleteInfoType on HotsPotAddTypeActivity with the row position and the category's
 * menuTypeId, plus "2" and an empty string. The adapter only reads the list it is given and never
 * changes it.
 */
package com.normerio.cityinformations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.HotsPotAddTypeActivity;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import java.util.List;

/**
 * 热点话题资讯剩余类型（点击添加到我的频道）
 */
public class InformationRemainAllTypeAdapter extends BaseAdapter {

	private HotsPotAddTypeActivity mActivity;
	private List<HorizontalMenuBean> listData;

	public InformationRemainAllTypeAdapter(HotsPotAddTypeActivity activity, List<HorizontalMenuBean> listData) {
		this.mActivity = activity;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// Both a null list and an empty one give a count of zero.
		return (listData != null && !listData.isEmpty()) ? listData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_information_type, parent, false);
		}
		Button btnInformationTypeName = (Button) convertView.findViewById(R.id.btn_information_type_name);
		// The row layout has a delete button, which is hidden on every bind so these rows show
		// only the name button.
		convertView.findViewById(R.id.ib_delete).setVisibility(View.GONE);
		btnInformationTypeName.setText(listData.get(position).getMenuTypeName());
		btnInformationTypeName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are forwarded only when isClickAllowed, given the activity and 1000,
				// returns true; all other taps are dropped.
				if (ButtonTimeUtil.isClickAllowed(mActivity, 1000)) {
					mActivity.getAddOrDeleteInfoType(position, listData.get(position).getMenuTypeId(), "2", "");
				}
			}
		});
		return convertView;
	}
}
