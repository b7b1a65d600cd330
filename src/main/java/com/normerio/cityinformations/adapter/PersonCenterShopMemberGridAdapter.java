/*
 * Supplies the eight cells of the shop member grid from fixed label and icon arrays and decides
 * for each cell whether to show a lock icon. The lock depends on the NewBusiness record and member
 * type passed to the constructor. Each getView starts with the lock hidden, then works through the
 * check status, member type, business type id and open flag to show it on some positions. The
 * number badge is always hidden, and position 7 is a blank filler cell.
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
import com.normerio.cityinformations.bean.NewBusiness;

public class PersonCenterShopMemberGridAdapter extends BaseAdapter {

	private String[] texts = { "我的店铺", "我的服务", "我的招商","我的广告", "我的推广", "促销活动", "我的夺宝", "" };
	private int[] images = { R.drawable.ic_person_center_shop,
							R.drawable.ic_person_center_service,
							R.drawable.ic_person_center_spread,
							R.drawable.ic_person_center_adver,
							R.drawable.ic_person_center_extension,
							R.drawable.ic_person_center_promotion,
							R.drawable.ic_person_center_baby,
							R.drawable.ic_person_center_baby };
	
	private Context context;
	/**
	 * May be null; getView then shows the lock on every cell up to position 6.
	 */
	private NewBusiness newBusiness;
	/**
	 * Compared with "3" only when the check status is "2", and equals is called on it there, so it
	 * must be non-null on that path.
	 */
	private String memberType;
	
	public PersonCenterShopMemberGridAdapter(Context context ,NewBusiness newBusiness,String memberType) {
		this.context = context;
		this.newBusiness=newBusiness;
		this.memberType=memberType;
	}
	
	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_person_center_shop_member_grid, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		holder.tvShopMemberPersonCenter.setText(texts[position]);
		holder.ivShopMemberPersonCenter.setBackgroundResource(images[position]);
		// Reset first because the cell may be recycled from a position where the lock was shown;
		// the branches below change it only in some cases.
		holder.ivShopLook.setVisibility(View.GONE);
		/**根据类型显示锁*/
		if(newBusiness!=null){
			// Only check status "2" reaches the per-type rules; any other status, like a null
			// business, shows the lock on every real cell.
			if("2".equals(newBusiness.getCheckStatus())){
				// Member type "3" sees no lock at this status, whatever the business type.
				if(memberType.equals("3")){
					holder.ivShopLook.setVisibility(View.GONE);
				}else{
					// For a null or empty business type id, an empty id with the privilege-give
					// flag locks only position 6, while any other combination locks positions 5
					// and 6; for example, id "" with the flag true leaves position 5 unlocked.
					if(newBusiness.getBusinessTypeId()==null||"".equals(newBusiness.getBusinessTypeId())){
						if("".equals(newBusiness.getBusinessTypeId())&&newBusiness.isPrivilegeGiveFlag()==true){//是权益赠送类型，只锁第七项
							if(position==6){
								holder.ivShopLook.setVisibility(View.VISIBLE);
							}
					   }else{
							if((position==5||position==6)){
								holder.ivShopLook.setVisibility(View.VISIBLE);
							}
							
						}
					}else if("1".equals(newBusiness.getBusinessTypeId())){
						// Type "1" locks positions 5 and 6 regardless of its open flag.
						if((position==5||position==6)){
							holder.ivShopLook.setVisibility(View.VISIBLE);
						}
					}else if("2".equals(newBusiness.getBusinessTypeId())||"3".equals(newBusiness.getBusinessTypeId())||
							"4".equals(newBusiness.getBusinessTypeId())){//其他类型：已开通服务则隐藏锁
						// Types "2", "3" and "4" lock positions 5 and 6 only while the open flag
						// is not "1"; any type id not matched above leaves every lock hidden.
						if("1".equals(newBusiness.getIsOpen())){
							holder.ivShopLook.setVisibility(View.GONE);
						}else{
							if((position==5||position==6)){
								holder.ivShopLook.setVisibility(View.VISIBLE);
							}
						}
					}
				}
				
			}else{
				holder.ivShopLook.setVisibility(View.VISIBLE);
			}
		}else{
			holder.ivShopLook.setVisibility(View.VISIBLE);
		}
		/**隐藏角标*/
		holder.tvTipNumber.setVisibility(View.GONE);
  		// 占位view
		if (6 < position){
			// Position 7, the only one above 6, becomes a filler: the icon is made INVISIBLE so
			// the cell keeps its size, the lock and badge are hidden whatever the rules above
			// chose, and the background is plain.
			holder.ivShopMemberPersonCenter.setVisibility(View.INVISIBLE);
			holder.ivShopLook.setVisibility(View.GONE);
			holder.tvTipNumber.setVisibility(View.GONE);
			holder.layoutView.setBackgroundResource(R.drawable.bg_person_center_white_gv);
		}
		
		return convertView;
	}

	class ViewHolder {
		/** 根布局*/
		@Bind(R.id.layout_view) RelativeLayout layoutView;
		
		/** 锁图标*/
		@Bind(R.id.iv_shop_lock) ImageView ivShopLook;
		/**数字角标*/
		@Bind(R.id.tv_tip_number) TextView tvTipNumber;
		/**标签图标*/
		@Bind(R.id.iv_shop_member_person_center) ImageView ivShopMemberPersonCenter;
		/**标签文字*/
		@Bind(R.id.tv_shop_member_person_center) TextView tvShopMemberPersonCenter;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
