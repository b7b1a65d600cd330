/*
 * Supplies the eight cells of the personal-center member grid from two fixed parallel arrays, one
 * label and one icon per position. getView either reuses a recycled cell through the ViewHolder
 * stored in its tag or inflates a new one, then fills in label and icon by position. Positions 6
 * and 7 are drawn as blank filler cells.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

public class PersonCenterMemberGridAdapter extends BaseAdapter {

	/**
	 * Labels indexed by position, in step with images; both arrays must keep the same length
	 * because getCount uses images.length while getView indexes texts with the same position.
	 */
	private String[] texts = { "我的发布", "我的收藏", "周边活动", "我的财富","我的订单", "小秘书", "", "" };
	private int[] images = { R.drawable.ic_person_center_publish,
							R.drawable.ic_person_center_collection,
							R.drawable.ic_person_center_activity,
							R.drawable.ic_person_center_asset,
							R.drawable.ic_person_center_template,
							R.drawable.ic_person_center_qq,
							R.drawable.ic_person_center_qq,
							R.drawable.ic_person_center_qq };
	
	 private Context context;
	
	public PersonCenterMemberGridAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object, since the cells carry no model
		// beyond the two arrays.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder; 
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// Uses the parent for layout params but does not attach, because the grid adds the
			// returned view itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_person_center_member_grid, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		holder.tvMemberPersonCenter.setText(texts[position]);
  		holder.ivMemberPersonCenter.setBackgroundResource(images[position]);
		
  		// 占位view
		if (5 < position) {
			// Positions above 5 (that is, 6 and 7 of the eight) hide the icon with INVISIBLE, so
			// it still takes its space, and get a plain background.
			holder.ivMemberPersonCenter.setVisibility(View.INVISIBLE);
			holder.layoutMemberView.setBackgroundResource(R.drawable.bg_person_center_white_gv);
		}
		
		return convertView;
	}

	class ViewHolder {
		/** 图标*/
		@Bind(R.id.iv_member_person_center) ImageView ivMemberPersonCenter;
		/** 根布局*/
		@Bind(R.id.layout_member_view) RelativeLayout layoutMemberView;
		/** 标签*/
		@Bind(R.id.tv_member_person_center) TextView tvMemberPersonCenter;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
