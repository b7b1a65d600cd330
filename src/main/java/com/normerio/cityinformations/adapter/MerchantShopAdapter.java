/*
 * Binds merchant shop rows into a ListView and splices one advert banner row in at position 3 once
 * the list holds three or more shops, so every later row shows the shop one index lower. getView
 * first creates or recycles a holder for the row's view type, then fills it. The advert row loads
 * the banner image and opens a detail screen on tap. A shop row shows logo, VIP mark, one badge,
 * counts, distance, address and a collect toggle that calls back into the activity. When flag is
 * anything but "1", every row is instead a freshly inflated empty-data placeholder, and two static
 * helpers decode a Base64 image and round a bitmap's corners.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.MerchantShopActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.MerchantShopBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.util.RoundImageView;

import java.util.List;

public class MerchantShopAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private Context mContext;

	private List<MerchantShopBean> listData;

	/**
	 * Banner shown in the advert row; it is read again when the advert row is tapped, not only
	 * when it is bound.
	 */
	private BannerBean adventPicture;

	/**
	 * View-type codes; ListView needs them to lie in 0 to getViewTypeCount()-1, which is why the
	 * two values 0 and 1 go with the count of 2 returned below.
	 */
	private final int TYPE_ADVENT = 0;

	private final int TYPE_LIST = 1;

	/**
	 * Scratch index into listData, overwritten on every shop-row bind; the collect click handler
	 * recomputes its own index, because by tap time this field holds whichever row was bound last.
	 */
	private int itemPosition;

	/**
	 * Only the string "1" selects normal rows; any other value, null included, turns every row
	 * into the empty-data placeholder.
	 */
	private String flag;

	/**
	 * Serves as the Glide context, the source for starting detail activities and the receiver of
	 * doCollect.
	 */
	private MerchantShopActivity mActivity;

	public MerchantShopAdapter(List<MerchantShopBean> mListData,
			Context mContext,MerchantShopActivity mActivity, BannerBean adventPicture,String flag) {
		// Keeps the caller's list reference rather than a copy, so changes the caller makes appear
		// on the next notifyDataSetChanged.
		this.flag = flag;
		this.listData = mListData;
		this.mContext = mContext;
		this.mActivity=mActivity;
		this.adventPicture = adventPicture;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// one extra row for the advert once there are at least three shops
		if (listData != null && !listData.isEmpty()) {
			// Example: five shops give six rows, positions 0-2 and 4-5 being shops and 3 the
			// advert; two shops give two rows and no advert, since position 3 never arises. A null
			// or empty list yields 0 rows.
			return listData.size() >= 3 ? listData.size() + 1 : listData.size();
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 3 is the advert only because getCount adds that row once three shops exist;
		// with fewer shops no position reaches 3.
		return position == 3 ? TYPE_ADVENT : TYPE_LIST;
	}

	@Override
	public Object getItem(int position) {
		return listData.size() >= 3 ? listData.size() + 1 : listData.size();
	}

	@Override
	public long getItemId(int position) {
		// Positions run from 0 to size, so the remainder always equals the position: with five
		// shops, position 4 gives 4 % 6 = 4.
		return listData.size() >= 3 ? position % (listData.size() + 1)
				: position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler holder = null;
		ViewHolder3 holder3 = null;
		ViewHolder1 holder1 = null;
		int type = getItemViewType(position);
		if ("1".equals(flag)) {
			// Because getViewTypeCount reports two types, a recycled convertView comes back only
			// for the same type, so each tag cast below matches the holder stored for that type.
			if (convertView == null) {
				switch (type) {
				case TYPE_ADVENT:
					holder1 = new ViewHolder1();
					convertView = mInflater.inflate(
							R.layout.item_hotspot_picture_lv, null);
					holder1.advert_picture = (ImageView) convertView.findViewById(R.id.iv_around_exercise_advert_picture);
					convertView.setTag(holder1);
					break;
				case TYPE_LIST:
					holder = new ViewHodler();
					convertView = mInflater.inflate(
							R.layout.item_merchant_shop_lv, null);
					holder.ivShopLogo = (RoundImageView) convertView
							.findViewById(R.id.iv_shop_logo);
					holder.tvShopBrowers = (TextView) convertView
							.findViewById(R.id.tv_merchant_shop_browers);
					holder.tvShopDistance = (TextView) convertView
							.findViewById(R.id.tv_merchant_shop_distance);
					holder.tvShopName = (TextView) convertView
							.findViewById(R.id.tv_merchant_shop_name);
					holder.tvShopAddress = (TextView) convertView
							.findViewById(R.id.tv_merchant_shop_address);
					holder.tvShopCollection = (TextView) convertView
							.findViewById(R.id.tv_merchat_shop_collection);
					holder.ivShopGrades = (ImageView) convertView
							.findViewById(R.id.iv_merchant_shop_vip);
					holder.one = (ImageView) convertView
							.findViewById(R.id.one);
					holder.two = (ImageView) convertView
							.findViewById(R.id.two);;
					holder.three = (ImageView) convertView
							.findViewById(R.id.three);
					holder.four = (ImageView) convertView
							.findViewById(R.id.four);
					holder.five = (ImageView) convertView
							.findViewById(R.id.five);
					holder.six = (ImageView) convertView
							.findViewById(R.id.six);;
					convertView.setTag(holder);
					break;
				}
			} else {
				switch (type) {
				case TYPE_ADVENT:
					holder1 = (ViewHolder1) convertView.getTag();
					break;
				case TYPE_LIST:
					holder = (ViewHodler) convertView.getTag();
					break;

				}
			}
		} else {
			// The placeholder path inflates a new view on every call and ignores convertView, so
			// it never depends on a recycled tag.
			holder3 = new ViewHolder3();
			convertView = mInflater.inflate(R.layout.include_null_layout, null);
			holder3.mLyEmpty = (LinearLayout) convertView
					.findViewById(R.id.ly_empty);
			holder3.mIvEmpty = (ImageView) convertView
					.findViewById(R.id.iv_empty);
			holder3.mTvEmpty = (TextView) convertView
					.findViewById(R.id.tv_empty);
			holder3.mBtnEmpty = (Button) convertView
					.findViewById(R.id.btn_empty);
			holder3.mLyEmpty.setVisibility(View.VISIBLE);
			holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
			holder3.mTvEmpty.setText(R.string.network_null_data);
		}
		if ("1".equals(flag)) {
			switch (type) {
			case TYPE_ADVENT:// 广告
				// A null banner only gets the default picture and no click listener.
				if (adventPicture == null || "".equals(adventPicture)) {
					holder1.advert_picture.setImageResource(R.drawable.ic_load_default_360_164);					
				} else {
					Glide.with(mActivity)
					.load(adventPicture.getBannerImg())
							.placeholder(R.drawable.ic_load_default_360_164)
							.error(R.drawable.ic_error_default_360_164)
							.crossFade(500).into(holder1.advert_picture);
					holder1.advert_picture.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 跳转
							Intent intent = new Intent();
							// isSystem "1" opens the system banner screen; any other value, null
							// included, opens the advertiser detail screen, and both get the
							// bannerId extra.
							if("1".equals(adventPicture.getIsSystem())){
								intent.setClass(mActivity, SystemBannerDetailActivity.class);
							}else{
								intent.setClass(mActivity, MyAdvertisingDetailsActivity.class);
							}
							intent.putExtra("bannerId", adventPicture.getBannerId());
							mActivity.startActivity(intent);
						}
					});
				}

				break;
			case TYPE_LIST:
				if (position != 3) {
					// Shifts past the advert slot: position 2 maps to shop 2 and position 4 to
					// shop 3; position 3 never gets here because it is typed as the advert.
					if (position > 3) {
						itemPosition = position - 1;
					} else {
						itemPosition = position;
					}
					holder.ivShopLogo.setType(1);
					Glide.with(mActivity)
							.load(listData.get(itemPosition).getShopPic())
							.crossFade()
							.placeholder(R.drawable.ic_load_default_360_164)
							.error(R.drawable.ic_error_default_360_164)
							.crossFade(500).into(holder.ivShopLogo);
					//ivShopGrades
					if(listData.get(itemPosition).getGrades().equals("1")){
						holder.ivShopGrades.setImageResource(R.drawable.ic_vip);
					}else{
						// Clearing the image keeps a recycled row from still showing the VIP icon
						// of an earlier shop.
						holder.ivShopGrades.setImageDrawable(null);
					}
					//徽章
					holder.one.setVisibility(View.GONE);
					holder.two.setVisibility(View.GONE);
					holder.three.setVisibility(View.GONE);
					holder.four.setVisibility(View.GONE);
					holder.five.setVisibility(View.GONE);
					holder.six.setVisibility(View.GONE);
					// After all six badges are hidden for the recycled row, at most one is shown,
					// by priority gold, silver, popular, good, famous, fire, privilege. Gold and
					// silver share the first slot with different images, so a gold and popular
					// shop shows only the gold medal.
					if(listData.get(itemPosition).isGold()){
						holder.one.setVisibility(View.VISIBLE);
						holder.one.setImageResource(R.drawable.ic_gold_medal);
					}else if (listData.get(itemPosition).isSilver()){
						holder.one.setVisibility(View.VISIBLE);
						holder.one.setImageResource(R.drawable.ic_silver_medal);
					}else if (listData.get(itemPosition).isPopular()){
						holder.two.setVisibility(View.VISIBLE);
					}else if (listData.get(itemPosition).isGood()){
						holder.three.setVisibility(View.VISIBLE);
					}else if (listData.get(itemPosition).isFamous()){
						holder.four.setVisibility(View.VISIBLE);
					}else if (listData.get(itemPosition).isFire()){
						holder.five.setVisibility(View.VISIBLE);
					}else if (listData.get(itemPosition).isPrivilege()){
						holder.six.setVisibility(View.VISIBLE);
					}

					// 商家浏览人数
					holder.tvShopBrowers.setText(listData.get(itemPosition)
							.getPageView());
					// 距离商家距离
					holder.tvShopDistance.setText(listData.get(itemPosition)
							.getDistance());
					// 商家名字
					holder.tvShopName.setText(listData.get(itemPosition)
							.getShopName());
					// 商家的地址
					holder.tvShopAddress.setText(listData.get(itemPosition)
							.getAddress());
					// 商家收藏人数
					holder.tvShopCollection.setText(listData
							.get(itemPosition).getCollectCount());


					// An empty collectId gets the normal icon and any other id the pressed icon;
					// collectId must be non-null because equals is called on it.
					if (listData.get(itemPosition).getCollectId().equals("")) {
						// 收藏
						exchangeDrawable(holder.tvShopCollection,
								R.drawable.btn_collection_normal);
					} else {
						// 取消收藏
						exchangeDrawable(holder.tvShopCollection,
								R.drawable.btn_collection_pressed);
					}

					holder.tvShopCollection
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// doCollect runs only when isClickAllowed returns true for
									// this click.
									if (ButtonTimeUtil.isClickAllowed(mActivity)) {
										// Recomputes the shop index from the captured position
										// with the same shift as itemPosition, e.g. position 5
										// gives shop 4, and passes that index as the last
										// argument.
										if (position >= 3) {
											mActivity.doCollect(listData.get(position-1).getCollectId(), listData.get(position-1).getShopId(),listData.get(position-1).getShopName(), (position-1));
										}else{
											mActivity.doCollect(listData.get(position).getCollectId(), listData.get(position).getShopId(),listData.get(position).getShopName(), position);
										}

									}
								}
							});
				}
				break;
			default:
				break;
			}
		} else {
			holder3.mLyEmpty.setVisibility(View.VISIBLE);
			holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
			holder3.mTvEmpty.setText(R.string.network_null_data);
		}
		return convertView;
	}

	/**
	 * setCompoundDrawables expects bounds already set, so they are sized to the drawable's minimum
	 * width and height; the drawable is placed above the text.
	 */
	private void exchangeDrawable(TextView textView, int drawableId) {
		Drawable drawable = mContext.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
	}

	public static Bitmap convertStringToIcon(String st) {
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			// Any exception, such as malformed Base64, yields null; decodeByteArray also returns
			// null when the bytes are not a decodable image.
			bitmapArray = Base64.decode(st, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Widgets of one shop row, kept in the view tag so findViewById runs only when the row is
	 * first inflated.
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

	/**
	 * Holder for the single advert image row.
	 */
	class ViewHolder1 {
		public ImageView advert_picture;
	}

	/**
	 * Holder for the empty-data placeholder row.
	 */
	class ViewHolder3 {
		public LinearLayout mLyEmpty;
		public ImageView mIvEmpty;
		public TextView mTvEmpty;
		public Button mBtnEmpty;
		public TextView mTvEmpty1;
	}

	/**
	 * 圆角
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		// Output is ARGB_8888 and the same size as the input, so the cut-away corners can be
		// transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Only the paint's full alpha matters, since the rounded rectangle drawn with it serves
		// purely as a mask; the radius is 12 bitmap pixels.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask is opaque, so the bitmap is drawn clipped
		// to the rounded rectangle and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
