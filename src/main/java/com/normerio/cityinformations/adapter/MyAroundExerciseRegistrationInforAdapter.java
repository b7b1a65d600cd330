/*
 * Shows one row per registered person with a round avatar, username and signature, reusing each
 * row's widgets through a holder kept in the view tag.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MyInformationBean;
import com.normerio.cityinformations.view.CircularImage;

import java.util.List;

public class MyAroundExerciseRegistrationInforAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<MyInformationBean> listData;

	public MyAroundExerciseRegistrationInforAdapter(Context mContext,List<MyInformationBean> mListData) {
		this.mContext=mContext;
		this.listData=mListData;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getView is never asked for a position.
		if (listData != null && !listData.isEmpty()) {
			return listData.size();
		}else{
			return 0;
		}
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
		ViewHodler holder=null;
		if (convertView == null) {
			holder=new ViewHodler();
			convertView=mInflater.inflate(R.layout.item_my_exercise_registration_lv, null);
			holder.headPortrait=(CircularImage) convertView.findViewById(R.id.iv_head_portrait);
			holder.username=(TextView) convertView.findViewById(R.id.tv_username);
			holder.signature=(TextView) convertView.findViewById(R.id.tv_signature);
			convertView.setTag(holder);
		}else{
			holder=(ViewHodler) convertView.getTag();
		}
		
		// The placeholder shows until the avatar loads, and dontAnimate makes the image appear
		// without a transition.
		Glide.with(mContext).load(listData.get(position).getHeadPortrait())
				.dontAnimate()
				 .placeholder(R.drawable.bg_person_center)
				.into(holder.headPortrait);
		holder.username.setText(listData.get(position).getUserName());
		// Visibility is reset first because a recycled row may have been hidden for an earlier
		// person; only an empty signature hides it, while a null one leaves the view visible.
		holder.signature.setVisibility(View.VISIBLE);
		if("".equals(listData.get(position).getSignature()))
			holder.signature.setVisibility(View.GONE);
		holder.signature.setText(listData.get(position).getSignature());
		return convertView;
	}
	
	/**
	 * Row widgets, looked up once when the row is inflated.
	 */
	class ViewHodler{
		public CircularImage headPortrait;
		public TextView username;
		public TextView signature;
	}

}
