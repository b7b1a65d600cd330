/*
 * Shows a list of PropagateAdvertisingBean ads, one row per bean, each with a picture, a status
 * name, an activity time and a delete action. getView loads the picture with Glide, then uses the
 * bean's status code to choose between the time label and the delete button. Delete asks for
 * confirmation in a MyAlertDialog and, on OK, passes the ad id, row position and status to the
 * owning PublicPageAdFragment through delXuanChuan. The adapter itself never changes the list.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.PropagateAdvertisingBean;
import com.normerio.cityinformations.fragment.PublicPageAdFragment;
import com.normerio.cityinformations.view.MyAlertDialog;

import java.util.List;

/**
 * 公共主页-广告
 * 
 */
public class PublicPageAdAdapter extends BaseAdapter{

	/**
	 * The caller's list, kept by reference; a null or empty list gives zero rows through getCount.
	 */
	List<PropagateAdvertisingBean> mListData;
	private Context mContext;
	private MyAlertDialog alertDialog;
	
	PublicPageAdFragment fragment;
	
	public PublicPageAdAdapter(List<PropagateAdvertisingBean> mListData,Context mContext,PublicPageAdFragment fragment) {
		this.mListData=mListData;
		this.mContext=mContext;
		this.fragment=fragment;
	}
	
	@Override
	public int getCount() {
		return (mListData == null || mListData.isEmpty()) ? 0 : mListData.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes a non-null list and a position inside it.
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_public_page_ad, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Shows the placeholder while loading and the error image if the load fails, fading in
		// over 500 ms.
		Glide.with(mContext)
				.load(mListData.get(position).getPageaAdPricture())
				.placeholder(R.drawable.ic_load_default_360_164)
				.error(R.drawable.ic_error_default_360_164)
				.crossFade(500)
				.into(holder.ivPublicPagePricture);
		holder.ivPublicPageStatus.setText(mListData.get(position).getPpaStatusName());
		// Both optional views are hidden first so a recycled row keeps nothing from its previous
		// status; each status below turns on only what it needs.
		holder.ivPublicPageTime.setVisibility(View.GONE);
		holder.tvPublicPageDelete.setVisibility(View.GONE);
		// Statuses "0", "1", "3" and "4" show delete, status "2" shows the activity time and keeps
		// delete hidden, and any other status shows neither.
		if("0".equals(mListData.get(position).getPpaStatus())){
			holder.tvPublicPageDelete.setVisibility(View.VISIBLE);
		}else if("1".equals(mListData.get(position).getPpaStatus())){
			holder.tvPublicPageDelete.setVisibility(View.VISIBLE);
		}else if("2".equals(mListData.get(position).getPpaStatus())){
			holder.ivPublicPageTime.setVisibility(View.VISIBLE);
			holder.ivPublicPageTime.setText(mListData.get(position).getActivityTime());
			holder.tvPublicPageDelete.setVisibility(View.GONE);
		}else if("3".equals(mListData.get(position).getPpaStatus())){
			holder.tvPublicPageDelete.setVisibility(View.VISIBLE);
		}else if("4".equals(mListData.get(position).getPpaStatus())){
			holder.tvPublicPageDelete.setVisibility(View.VISIBLE);
		}
		
		// A new listener is attached on every call so that the captured position matches the bean
		// the recycled row now shows.
		holder.tvPublicPageDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stored in a field, so only the most recently opened dialog stays referenced.
				alertDialog = new MyAlertDialog(mContext).builder()
						.setMsg(mContext.getResources().getString(R.string.confirm_delete_page_ad_str))
						.setPositiveButton(mContext.getResources().getString(R.string.btn_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Reads the id and status from the list at confirm time, using the
								// position captured when the row was bound.
								fragment.delXuanChuan(mListData.get(position).getPpaId(),position,mListData.get(position).getPpaStatus());
							}
						})
						.setNegativeButton(mContext.getResources().getString(R.string.btn_no), new View.OnClickListener() {
							@Override
							public void onClick(View v) {}
						});
				alertDialog.show();
			}
		});
		
		return convertView;
	}
	
	
	class ViewHolder{
		/**图片*/
		@Bind(R.id.iv_public_page_pricture) ImageView ivPublicPagePricture;
		/**时间*/
		@Bind(R.id.tv_public_page_time) TextView ivPublicPageTime;
		/**状态*/
		@Bind(R.id.tv_public_page_status) TextView ivPublicPageStatus;
		/**删除*/
		@Bind(R.id.tv_public_page_delete) TextView tvPublicPageDelete;
		ViewHolder(View mView) {
	        ButterKnife.bind(this,mView);
	    }
	}

}
