/*
 * Shows the current user's chosen life-encyclopedia information types as buttons on the add-type
 * screen. Tapping a type whose isDelete is "1" stores its menu type id and name in the static
 * fields, then asks the activity to remove it with mode "1". Other types only show a "cannot
 * delete" toast, and the delete icon in each row stays hidden.
 */
package com.normerio.cityinformations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.LifeEncyclopediasAddTypeActivity;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;

import java.util.List;

/**
 * 当前用户生活百科资讯选定类型
 */
public class LifeEncyClopediasMyTypeAdapter extends BaseAdapter{

	private LifeEncyclopediasAddTypeActivity mActivity;
	private List<HorizontalMenuBean> listData;
	private String flag;

	/**
	 * Static, so the last tapped type's id and name are shared by all instances and stay readable
	 * from other classes.
	 */
	public static String menuTypeId;
	public static String menyTypeName;

	public LifeEncyClopediasMyTypeAdapter(LifeEncyclopediasAddTypeActivity activity,List<HorizontalMenuBean> listData,String flag){
		this.mActivity = activity;
		this.listData = listData;
		this.flag = flag;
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
		// A recycled row reuses the holder from its tag; a new row is inflated against parent
		// without attaching, then bound and tagged.
		if (convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_information_type, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Hidden on every bind, recycled rows included, because this list offers removal through
		// the name button instead.
		holder.ibDelete.setVisibility(View.GONE);
		holder.btnInformationTypeName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(listData.get(position).getIsDelete())){
					// The request is sent only when ButtonTimeUtil.isClickAllowed returns true
					// for a 1000 ms window.
					if(ButtonTimeUtil.isClickAllowed(mActivity,1000)){
						menuTypeId = listData.get(position).getMenuTypeId();
						menyTypeName = listData.get(position).getMenuTypeName();
						// The type id is passed as both the second and the fourth argument, with
						// "1" as the mode.
						mActivity.getAddOrDeleteInfoType(position,listData.get(position).getTypeId(),"1",listData.get(position).getTypeId());
					}
				}else {
					Toast.makeText(mActivity,"不可删除",Toast.LENGTH_SHORT).show();
				}
			}
		});

		holder.btnInformationTypeName.setText(listData.get(position).getMenuTypeName());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.ib_delete) ImageButton ibDelete;
		@Bind(R.id.btn_information_type_name) Button btnInformationTypeName;

		ViewHolder(View view ){
			ButterKnife.bind(this,view);
		}
	}
}
