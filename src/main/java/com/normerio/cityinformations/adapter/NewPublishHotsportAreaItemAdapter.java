/*
 * Lists the areas chosen for a publication, with each row showing the province, city and zone
 * names and a delete control. The adapter never changes listData itself. A tap on delete only
 * reports the row's position to the registered listener, which must remove the item and refresh
 * the list.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.AreaBean;

import java.util.List;

/**
 * 发布热点话题、生活百科时选中的投放地区；每行可删除.
 */
public class NewPublishHotsportAreaItemAdapter extends BaseAdapter {

	/**
	 * 点击某行的删除.
	 */
	public interface OnAddClickListener {
		void onItemClick(int position);
	}

	private Context mContext;
	private List<AreaBean> listData;
	private OnAddClickListener onAddClickListener;

	public NewPublishHotsportAreaItemAdapter(Context context, List<AreaBean> listData) {
		this.mContext = context;
		this.listData = listData;
	}

	public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
		this.onAddClickListener = onAddClickListener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_publish_area, parent, false);
		}
		// The three names are joined with no separator between them.
		AreaBean areaBean = listData.get(position);
		((TextView) convertView.findViewById(R.id.tv_publish_area_name)).setText(
				areaBean.getProvinceName() + areaBean.getCityName() + areaBean.getZoneName());
		// The listener is replaced on every bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		convertView.findViewById(R.id.tv_publish_area_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps on delete are ignored.
				if (onAddClickListener != null) {
					onAddClickListener.onItemClick(position);
				}
			}
		});
		return convertView;
	}
}
