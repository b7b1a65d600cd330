/*
 * Lists the chosen paid plan entries on the join-us payment screen, one row per bean showing
 * "city-zone" and a duration. Each row's delete icon lowers the activity's running total by that
 * entry's cost, shows the new total, removes the entry from the activity's static joinUsListData
 * and refreshes the activity's mAdapter, so the list and the total stay in step.
 */
package com.normerio.cityinformations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.PublishJoinUsPayActivity;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;

import java.text.DecimalFormat;
import java.util.List;

public class JoinUsPlanItemAdapter extends BaseAdapter{

	private PublishJoinUsPayActivity mActivity;
	private List<JoinUsPayStandardBean> listData;
	private LayoutInflater mInflater;
	
	public JoinUsPlanItemAdapter(PublishJoinUsPayActivity joinUsPayActivity,
			List<JoinUsPayStandardBean> list) {
		this.mActivity = joinUsPayActivity;
		this.listData = list;
		mInflater = LayoutInflater.from(mActivity);
	}
	
	@Override
	public int getCount() {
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
		ViewHodler holder = null;
		if (convertView == null) {
			holder = new ViewHodler();
			convertView = mInflater.inflate(R.layout.item_business_infor_plan, null);
			holder.iv_delete_icon = (ImageView) convertView.findViewById(R.id.iv_delete_icon);
			holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHodler) convertView.getTag();
		}
		
		holder.tv_area.setText(listData.get(position).getCityName()+"-"+listData.get(position).getZoneName());
		// Mode type picks the unit after timeNumber: "1" day, "2" month, "3" quarter, and any
		// other value, null included, year; e.g. timeNumber 3 with mode "2" shows "3月".
		if("1".equals(listData.get(position).getModeType())){
			holder.tv_time.setText(listData.get(position).getTimeNumber()+"日");
		}else if("2".equals(listData.get(position).getModeType())){
			holder.tv_time.setText(listData.get(position).getTimeNumber()+"月");
		}else if("3".equals(listData.get(position).getModeType())){
			holder.tv_time.setText(listData.get(position).getTimeNumber()+"季");
		}else {
			holder.tv_time.setText(listData.get(position).getTimeNumber()+"年");
		}
		// A new listener is set on every bind so the captured position matches the row now shown
		// in a recycled view.
		holder.iv_delete_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cost is read before the entry at the same index is removed, since removal
				// shifts later entries down; e.g. total 30.0 minus cost 10.0 leaves 20.0, shown as
				// "￥20.00".
				mActivity.totalMoney = mActivity.totalMoney - PublishJoinUsPayActivity.joinUsListData.get(position).getNumCost();
				// A zero total is written as "0.00" because the "#.00" pattern drops the integer
				// digit and would give ".00".
				if(mActivity.totalMoney == 0.00){
					mActivity.totalMoney1 = "0.00";
				}else{
					DecimalFormat df = new DecimalFormat("#.00");
					mActivity.totalMoney1 = df.format(mActivity.totalMoney);
				}
				mActivity.payTotal.setText("￥"+mActivity.totalMoney1);
				PublishJoinUsPayActivity.joinUsListData.remove(position);
				mActivity.mAdapter.notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	class ViewHodler{
		public ImageView iv_delete_icon;
		public TextView tv_area, tv_time;
	}

}
