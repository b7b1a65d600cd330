/*
 * Shows the life-encyclopedia information types the user has not chosen yet as buttons on the same
 * add-type screen, reusing the row layout of the chosen-types list. Tapping a button hands the row
 * position and the type's menu type id to the activity's getAddOrDeleteInfoType, which the
 * chosen-types adapter also calls with mode "1".
 */
package com.normerio.cityinformations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.LifeEncyclopediasAddTypeActivity;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活百科资讯剩余类型
 */
public class LifeEncycolpediasRemainAllTypeAdapter extends BaseAdapter{

	private LifeEncyclopediasAddTypeActivity mActivity;
	private List<HorizontalMenuBean> listData;

	/**
	 * Static list shared by every instance of this adapter and visible to other classes; it starts
	 * empty when the class loads.
	 */
	public static List<String> deleteIdList = new ArrayList<>();

	public LifeEncycolpediasRemainAllTypeAdapter(LifeEncyclopediasAddTypeActivity activity,List<HorizontalMenuBean> listData){
		this.mActivity = activity;
		this.listData = listData;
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
		ViewHolder holder;
		// A recycled row reuses its tagged holder; otherwise the row is inflated against parent
		// without attaching and bound once through ButterKnife.
		if (convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_information_type, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		holder.btnInformationTypeName.setText(listData.get(position).getMenuTypeName());
		// Set on every bind so the captured position follows the item now shown in a recycled row.
		holder.btnInformationTypeName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the add request, marked "2" with an empty last value, only when
				// isClickAllowed returns true within 1000 ms.
				if(ButtonTimeUtil.isClickAllowed(mActivity,1000)){
					mActivity.getAddOrDeleteInfoType(position,listData.get(position).getMenuTypeId(),"2","");
				}
			}
		});
		return convertView;
	}

	static class ViewHolder{
		@Bind(R.id.btn_information_type_name) Button btnInformationTypeName;

		ViewHolder(View view ){
			ButterKnife.bind(this,view);
		}
	}

}
