package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.HorizontalMenuBean;

import java.util.List;

/**
 * 发布时选择的资讯分类列表
 */
public class HotspotInforListAdapter extends BaseAdapter {

	private Context mContext;
	private List<HorizontalMenuBean> listData;

	public HotspotInforListAdapter(Context context, List<HorizontalMenuBean> listData) {
		this.mContext = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hotspot_infor_type, parent, false);
		}
		TextView tvInforTypeName = (TextView) convertView.findViewById(R.id.tv_infor_type_name);
		tvInforTypeName.setText(listData.get(position).getMenuTypeName());
		return convertView;
	}
}
