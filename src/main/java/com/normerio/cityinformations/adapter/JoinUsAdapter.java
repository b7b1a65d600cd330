/*
 * Feeds a recruitment list screen in which each data row shows a picture, title, publisher and
 * time, address and message count. When there are at least three items, one banner row is inserted
 * at position 3. The flag string passed in by the activity picks the mode: "1" renders data rows
 * and the banner, and any other value renders every row as an empty-state page. getCount,
 * getItemViewType and getView share one index rule, shifting list indexes after the banner down by
 * one. Taps on a row's message or phone text check the member id, then open a reply popup that
 * calls back into JoinUsActivity, or start a phone call.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.JoinUsActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.JoinUsBean;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.ScreenUtil;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.List;

/**
 * 招聘界面
 *
 */
public class JoinUsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<JoinUsBean> listData;
	/**
	 * View type ids returned by getItemViewType; getViewTypeCount returns 2 so both ids stay
	 * inside the range the list view expects.
	 */
	private final int TYPE_ADVENT = 0;  // 广告条目的type
	private final int TYPE_LIST = 1;    // 其他item的type
	/**
	 * Index into listData for the row currently being bound, rewritten on every getView call;
	 * listeners capture a final copy instead of reading this shared field later.
	 */
	private int itemPosition;
	private BannerBean adventPicture;
	private String myMemberId;
	/**
	 * Mode chosen by the caller: "1" means real data rows, anything else means the empty-state
	 * page.
	 */
	private String flag; // 获取当前数据的状态
	private JoinUsActivity joinUsActivity;
	/**
	 * Popup from the latest message tap; its confirm listener reads the typed text back through
	 * this same field.
	 */
	private SelectPicPopupWindow menuWindow;

	public JoinUsAdapter(JoinUsActivity joinUsActivity,List<JoinUsBean> listData, BannerBean adventPicture,String flag,String myMemberId) {
		mInflater = LayoutInflater.from(joinUsActivity);
		this.listData = listData;
		this.flag = flag;
		this.adventPicture = adventPicture;
		this.joinUsActivity = joinUsActivity;
		this.myMemberId = myMemberId;
	}

	@Override
	public int getCount() {
		// Below three items no banner row is added, so position 3 never exists and no banner
		// shows; e.g. 5 items give 6 rows, 2 items give 2 rows.
		if (listData == null || listData.isEmpty()) {
			return 0;
		} else {
			if (listData.size() >= 3) {
				return listData.size() + 1;
			} else {
				return listData.size();
			}
		}
	}
	
	/**
	 * 获取Item样式的数量
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * 根据标志返回是广告还是其他数据
	 */
	public int getItemViewType(int position) {
		// Only position 3 is the banner row, matching the extra slot getCount adds.
		if (position == 3) {
			return TYPE_ADVENT;
		} else {
			return TYPE_LIST;
		}
	}
	@Override
	public Object getItem(int position) {
		if (listData.size() >= 3) {
			return listData.size() + 1;
		} else {
			return listData.size();
		}
	}

	@Override
	public long getItemId(int position) {
		if (listData.size() >= 3) {
			return position % (listData.size() + 1);
		} else {
			return position;
		}
	}
	
	/**
	 * 根据屏幕设置ImageView的高
	 * @param imageView
	 * @return
	 */
	private ImageView getHightByScreenWidth (ImageView imageView) {
		// Makes the picture square with a side of half the screen width minus 45 pixels; a
		// 1080-pixel wide screen gives 495 x 495. It changes the existing layout params, so the
		// image view must already have params from inflation.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		int width = ScreenUtil.getScreenWidth(joinUsActivity);
		params.width = width /2 - 45;
		params.height = width /2 - 45;
		imageView.setLayoutParams(params);
		return imageView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		
		int type = getItemViewType(position);
		// In mode "1" a recycled view is reused by type; the list view only hands back a view of
		// the same view type, so the tag cast matches the holder class.
		if ("1".equals(flag)) {
		if (convertView == null) {
			switch (type) {
			case TYPE_ADVENT:
				holder1 = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.item_around_exercise_ad_picture_lv, null);
				holder1.advert_picture = (ImageView) convertView.findViewById(R.id.iv_around_exercise_advert_picture);
				convertView.setTag(holder1);
				break;

			case TYPE_LIST:
				holder2 = new ViewHolder2();
				convertView = mInflater.inflate(R.layout.item_join_us_lv, null);
				holder2.iv_join_us_picture = (ImageView) convertView.findViewById(R.id.iv_join_us_picture);
				holder2.title = (TextView) convertView.findViewById(R.id.tv_join_us_title);
				holder2.publish_person_and_time = (TextView) convertView.findViewById(R.id.tv_join_us_publish_person_time);
				holder2.address = (TextView) convertView.findViewById(R.id.tv_join_us_address);
				holder2.tv_telphone = (TextView) convertView.findViewById(R.id.tv_telphone);
				holder2.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
				getHightByScreenWidth(holder2.iv_join_us_picture);
				convertView.setTag(holder2);
				break;
			}
		}else {
			switch (type) {
			case TYPE_ADVENT:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_LIST:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			}
		}
	    } else {
			// In other modes a fresh empty-state view is inflated on every call and never tagged,
			// so convertView is not reused here.
			holder3 = new ViewHolder3();
			convertView = mInflater.inflate(R.layout.include_null_layout, null);
			holder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
			holder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
			holder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
			holder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
		} 
		
		// 如果有数据就进行渲染
		if ("1".equals(flag)) {
			switch (type) {
			case TYPE_ADVENT:
				// Without a banner the default image shows and no click listener is set.
				if (adventPicture == null || "".equals(adventPicture)) {
					holder1.advert_picture.setImageResource(R.drawable.ic_load_default_360_164);
				} else {
					Glide.with(joinUsActivity).load(adventPicture.getBannerImg())
						.placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164)
						.into(holder1.advert_picture);
					holder1.advert_picture.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// An isSystem value of "1" opens the system banner detail, any other
							// value opens the advertising detail; both receive the banner id.
							if ("1".equals(adventPicture.getIsSystem())) {
								intent.setClass(joinUsActivity, SystemBannerDetailActivity.class);
							}else {
								intent.setClass(joinUsActivity, MyAdvertisingDetailsActivity.class);
							}
							intent.putExtra("bannerId", adventPicture.getBannerId());
							joinUsActivity.startActivity(intent);
						}
					});
				}
				break;

			case TYPE_LIST:
				
				// Position 3 is the banner row and getItemViewType never returns TYPE_LIST for it,
				// so this only guards the index shift below.
				if (position == 3) {
					break;
				}
				// Rows after the banner map one back into listData: with 5 items, row 4 binds item
				// 3 and row 5 binds item 4.
				if (position > 3 ) {
					itemPosition = position -1;
				} else {
					itemPosition = position;
				}
				// 点击事件使用本条目的数据位置
				final int clickedPosition = itemPosition;
				
				Glide.with(joinUsActivity).load(listData.get(itemPosition).getPicture())
					.placeholder(R.drawable.ic_load_default_152_118)
					.error(R.drawable.ic_error_default_152_118)
					.crossFade(500)
					.into(holder2.iv_join_us_picture);
				holder2.title.setText(listData.get(itemPosition).getTitle());
				// Publisher and time share one text view, separated by two tabs.
				holder2.publish_person_and_time.setText(listData.get(itemPosition).getPublishPerson() + "\t\t" + listData.get(itemPosition).getPublishTime());
				holder2.address.setText(listData.get(itemPosition).getAddress());
				holder2.tv_message.setText(listData.get(itemPosition).getMessageNum());
				holder2.tv_message.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Members cannot message their own post; myMemberId must be non-null here
						// or the equals call throws.
						if (!myMemberId.equals(listData.get(clickedPosition).getMemberId())) {
							menuWindow = new SelectPicPopupWindow(joinUsActivity, listData.get(clickedPosition).getPublishPerson(), "留言", new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Empty text only shows a toast and keeps the popup open;
									// otherwise the popup closes and the activity receives the
									// adapter row position, which counts the banner row, plus the
									// item's joinUsId.
									if (menuWindow.etMessageReply().equals("")) {
										Toast.makeText(joinUsActivity, "留言内容不能为空", Toast.LENGTH_SHORT).show();
									}else {
										menuWindow.dismiss();
										joinUsActivity.addJoinUsMessage(position, menuWindow.etMessageReply(), listData.get(clickedPosition).getJoinUsId());
									}
								}
							});
							//显示窗口
							menuWindow.showAtLocation((View) joinUsActivity.findViewById(R.id.ll_join_us),
									Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //显示在底部居中
						}else {
							Toast.makeText(joinUsActivity, "抱歉,不能给自己留言", Toast.LENGTH_SHORT).show();
						}
					}	
				});
				holder2.tv_telphone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!myMemberId.equals(listData.get(clickedPosition).getMemberId())) {
							// A null or empty phone, or one containing "znz", shows the no-contact
							// toast; only other values are dialled through PhoneUtil.
							if (listData.get(clickedPosition).getMemberMobilePhone() == null || "".equals(listData.get(clickedPosition).getMemberMobilePhone())) {
								Toast.makeText(joinUsActivity, "暂无联系方式", Toast.LENGTH_SHORT).show();
							}else {
								if (!StringUtil.isContainStr(listData.get(clickedPosition).getMemberMobilePhone(), "znz")) {
									PhoneUtil.doPhone(listData.get(clickedPosition).getMemberMobilePhone(),joinUsActivity);
								}else {
									Toast.makeText(joinUsActivity, "暂无联系方式", Toast.LENGTH_SHORT).show();
								}
							}
						}else {
							Toast.makeText(joinUsActivity, "抱歉,不能联系自己", Toast.LENGTH_SHORT).show();
						}
					}
				});
				break;
			}
		} else {  //如果没有数据则进行缺省页面的渲染
			// Shows the no-data image and text; the button is left as the layout defines it.
			holder3.mLyEmpty.setVisibility(View.VISIBLE);
			holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
			holder3.mTvEmpty.setText(R.string.network_null_data);
		}
		return convertView;
	}

	/**
	 * 广告图片
	 *
	 */
	class ViewHolder1 {
		public ImageView advert_picture;
	}
	
	/**
	 * 发布的内容
	 *
	 */
	class ViewHolder2 {
		public ImageView iv_join_us_picture;
		public TextView title;
		public TextView publish_person_and_time;
		public TextView address;
		public TextView tv_telphone;
		public TextView tv_message;
	}
	
	/**
	 * 缺省页面
	 */
	class ViewHolder3 {
		public LinearLayout mLyEmpty;
		public ImageView mIvEmpty;
		public TextView mTvEmpty,mTvEmpty1;
		public Button mBtnEmpty;
	}
}
