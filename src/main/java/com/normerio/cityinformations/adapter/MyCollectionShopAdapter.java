/*
 * Lists a user's collected shops, one row per MerchantShopBean, reusing the merchant shop row
 * layout but with no advert row, so list index and row position always agree. Each row shows logo,
 * one priority badge, page views, distance, name and address, plus a collection button fixed in
 * its cancel state. Tapping that button, when ButtonTimeUtil allows the click, hands the shop's
 * collect id, shop id and name to the activity's cancelCollection.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MyCollectionActivity;
import com.normerio.cityinformations.bean.MerchantShopBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.util.RoundImageView;

import java.util.List;

public class MyCollectionShopAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context mContext;
	private List<MerchantShopBean> listData;
	/**
	 * Glide context and receiver of cancelCollection.
	 */
	private MyCollectionActivity mActivity;

	public MyCollectionShopAdapter(List<MerchantShopBean> listData, Context context,MyCollectionActivity activity) {
		this.listData = listData;
		this.mContext = context;
		this.mActivity=activity;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		if(listData != null && !listData.isEmpty()){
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler holder = null;
		// Widgets are looked up only when a row is first inflated; recycled rows reuse the holder
		// taken from the tag.
		if (convertView == null) {
			holder = new ViewHodler();
			convertView = mInflater.inflate(R.layout.item_merchant_shop_lv, null);
			
			holder.ivShopLogo = (RoundImageView) convertView.findViewById(R.id.iv_shop_logo);
			holder.tvShopBrowers = (TextView) convertView.findViewById(R.id.tv_merchant_shop_browers);
			holder.tvShopDistance = (TextView) convertView.findViewById(R.id.tv_merchant_shop_distance);
			holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_merchant_shop_name);
			holder.tvShopAddress = (TextView) convertView.findViewById(R.id.tv_merchant_shop_address);
			holder.tvShopCollection = (TextView) convertView.findViewById(R.id.tv_merchat_shop_collection);
			holder.ivShopGrades = (ImageView) convertView.findViewById(R.id.iv_merchant_shop_vip);
			
			//徽章
			holder.one = (ImageView) convertView.findViewById(R.id.one);
			holder.two = (ImageView) convertView.findViewById(R.id.two);;
			holder.three = (ImageView) convertView.findViewById(R.id.three);
			holder.four = (ImageView) convertView.findViewById(R.id.four);
			holder.five = (ImageView) convertView.findViewById(R.id.five);
			holder.six = (ImageView) convertView.findViewById(R.id.six);;
			convertView.setTag(holder);
		}else{
			holder = (ViewHodler) convertView.getTag();
		}
		
		holder.ivShopLogo.setType(1);
		Glide.with(mActivity)
				.load(listData.get(position).getShopPic())
				.crossFade()
				.placeholder(R.drawable.ic_load_default_360_164)
				.error(R.drawable.ic_error_default_360_164).crossFade(500)
				.into(holder.ivShopLogo);
		//徽章
		holder.one.setVisibility(View.GONE);
		holder.two.setVisibility(View.GONE);
		holder.three.setVisibility(View.GONE);
		holder.four.setVisibility(View.GONE);
		holder.five.setVisibility(View.GONE);
		holder.six.setVisibility(View.GONE);
		// Badges were all hidden first because rows are recycled; at most one is then shown, gold
		// over silver, popular, good, famous, fire and privilege in that order, with gold and
		// silver sharing the first slot.
		if(listData.get(position).isGold()){
			holder.one.setVisibility(View.VISIBLE);
			holder.one.setImageResource(R.drawable.ic_gold_medal);
		}else if (listData.get(position).isSilver()){
			holder.one.setVisibility(View.VISIBLE);
			holder.one.setImageResource(R.drawable.ic_silver_medal);
		}else if (listData.get(position).isPopular()){
			holder.two.setVisibility(View.VISIBLE);
		}else if (listData.get(position).isGood()){
			holder.three.setVisibility(View.VISIBLE);
		}else if (listData.get(position).isFamous()){
			holder.four.setVisibility(View.VISIBLE);
		}else if (listData.get(position).isFire()){
			holder.five.setVisibility(View.VISIBLE);
		}else if (listData.get(position).isPrivilege()){
			holder.six.setVisibility(View.VISIBLE);
		}
		//商家浏览人数
		holder.tvShopBrowers.setText(listData.get(position).getPageView());
		//距离商家距离
		holder.tvShopDistance.setText(listData.get(position).getDistance());
		//商家名字
		holder.tvShopName.setText(listData.get(position).getShopName());
		//商家的地址
		holder.tvShopAddress.setText(listData.get(position).getShopAddress());
		
		// The same two-line label, main color and pressed icon are applied to every row without
		// reading collectId.
		holder.tvShopCollection.setText("取消\n收藏");
		holder.tvShopCollection.setTextColor(mContext.getResources().getColor(R.color.color_main));
		exchangeDrawable(holder.tvShopCollection, R.drawable.btn_collection_pressed);
		
		holder.tvShopCollection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// cancelCollection runs only when isClickAllowed returns true for this click.
				if (ButtonTimeUtil.isClickAllowed(mActivity)) {
					// listData is read at tap time with the captured position, so the call uses
					// whatever entry sits at that index when the button is tapped.
					mActivity.cancelCollection(listData.get(position).getCollectId(), listData.get(position).getShopId(),listData.get(position).getShopName());
					
				}
			}
		});
		return convertView;
	}
	
	/**
	 * setCompoundDrawables expects bounds already set, so they are sized to the drawable's minimum
	 * dimensions before it is placed above the text.
	 */
	private void exchangeDrawable(TextView textView,int drawableId){
		Drawable drawable=mContext.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
	}


	
	/**
	 * Cached row widgets, created once per inflated row and stored in the view tag.
	 */
	class ViewHodler {
		private RoundImageView ivShopLogo;
		private TextView tvShopBrowers;
		private TextView tvShopDistance;
		private TextView tvShopName;
		private TextView tvShopAddress;
		private TextView tvShopCollection;
		private ImageView ivShopGrades;
		private ImageView one;
		private ImageView two;
		private ImageView three;
		private ImageView four;
		private ImageView five;
		private ImageView six;
	}

}
