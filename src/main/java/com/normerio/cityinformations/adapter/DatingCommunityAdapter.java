/*
 * Feeds a ListView of community posts from a list of LifeLeaksListBean and puts one banner row at
 * position 3 once the list holds at least three posts, so every later row maps to the post one
 * index lower. When flag is "1", getView reuses or inflates a banner or post layout by view type
 * and fills the post row from the bean: avatar, follow and like state, up to three pictures,
 * emoji-parsed text and counters. Follow, like and comment clicks call back into the owning
 * DatingCommunityActivity with the post's data index, while avatar, banner and browse clicks start
 * other activities. Any other flag renders an empty-data layout for every row.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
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
import com.normerio.cityinformations.activity.DatingCommunityActivity;
import com.normerio.cityinformations.activity.DatingDetailsActivity;
import com.normerio.cityinformations.activity.DatingDetailsVideoActivity;
import com.normerio.cityinformations.activity.MyAdvertisingDetailsActivity;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.LifeLeaksListBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.List;

public class DatingCommunityAdapter extends BaseAdapter {
	private DatingCommunityActivity mActivity;
	private List<LifeLeaksListBean> listData;
	/**
	 * Only the value "1" makes getView render banner and post rows; any other value, null
	 * included, turns every row into the empty-data layout.
	 */
	private String flag;
	private LayoutInflater mInflater;
	/**
	 * Holds the comment popup opened by the most recent reply click; the popup's send listener
	 * reads the typed text back through this field.
	 */
	private SelectPicPopupWindow menuWindow;
	/**
	 * View-type constants returned by getItemViewType; they must stay within 0 to
	 * getViewTypeCount() - 1 so the ListView can group recycled views by type.
	 */
	private final int TYPE_ADVENT = 0;
	private final int TYPE_LIST = 1;
	/**
	 * Data index worked out by the current getView call for a post row; each call overwrites it,
	 * so the click listeners recompute the index from their captured position instead of reading
	 * this field.
	 */
	private int itemPosition;
	/**
	 * Banner shown in the banner slot; null leaves the slot with the default picture and no click
	 * action.
	 */
	private BannerBean adventPicture;

	/**
	 * Keeps the caller's list itself rather than a copy, so changes the activity makes to it show
	 * up once the ListView is told the data changed.
	 */
	public DatingCommunityAdapter(List<LifeLeaksListBean> listData, DatingCommunityActivity mActivity, BannerBean advertPicture, String flag) {
		this.listData = listData;
		this.mActivity = mActivity;
		this.adventPicture = advertPicture;
		this.flag = flag;
		mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		if (listData != null) {
			if (listData.isEmpty())
				return 0;
			if (listData.size() >= 3) {
				return listData.size() + 1;
			} else {
				return listData.size();
			}
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		//广告和帖子两种布局
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// With fewer than three posts getCount returns at most 2, so position 3 is never requested
		// and every row is a post.
		if (position == 3) {
			return TYPE_ADVENT;
		} else {
			return TYPE_LIST;
		}
	}

	@Override
	public Object getItem(int position) {
		if(listData.size() >=3){
			return listData.size() + 1;
		}else{
			return listData.size();
		}
	}

	@Override
	public long getItemId(int position) {
		if(listData.size() >=3){
			// Positions taken from getCount's range are always below size + 1, so the modulo
			// leaves them unchanged; for example, 5 posts and position 5 give 5 % 6 = 5.
			return position % (listData.size() + 1);
		}else{
			return position;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		ViewHolder1 viewHolder11 = null;
		ViewHolder3 viewHolder3 = null;
		int layoutType = getItemViewType(position);
		// In list mode a recycled convertView is reused and its holder read from the tag; the
		// ListView only hands back views of the same view type, so the cast matches the layout.
		if ("1".equals(flag)) {
			if (convertView == null) {
				switch (layoutType) {
					case TYPE_ADVENT:
						viewHolder11 = new ViewHolder1();
						convertView = mInflater.inflate(R.layout.item_hotspot_picture_lv, null);
						viewHolder11.advert_picture = (ImageView) convertView.findViewById(R.id.iv_around_exercise_advert_picture);
						convertView.setTag(viewHolder11);
						break;
					case TYPE_LIST:
						viewHodler = new ViewHodler();
						convertView = mInflater.inflate(R.layout.item_life_leaks, null);
						viewHodler.ivHeadPicture = (CircularImage) convertView.findViewById(R.id.iv_life_leaks);
						viewHodler.tvName = (TextView) convertView.findViewById(R.id.tv_yhm_life_leaks);
						viewHodler.tvTime = (TextView) convertView.findViewById(R.id.tv_time_life_leaks);
						viewHodler.tvGuanzu = (TextView) convertView.findViewById(R.id.tv_gz_life_leaks);
						viewHodler.tvContant = (TextView) convertView.findViewById(R.id.tv_contant_life_leaks);
						viewHodler.tvBrowse = (TextView) convertView.findViewById(R.id.tv_browse_life_leaks);
						viewHodler.tvReply = (TextView) convertView.findViewById(R.id.tv_reply_life_leaks);
						viewHodler.tvZambia = (TextView) convertView.findViewById(R.id.cb_zambia_life_leaks);
						viewHodler.lvOne = (LinearLayout) convertView.findViewById(R.id.lv_one);
						viewHodler.lvTwo = (LinearLayout) convertView.findViewById(R.id.lv_two);
						viewHodler.lvThree = (LinearLayout) convertView.findViewById(R.id.lv_three);
						viewHodler.lvOneImg = (ImageView) convertView.findViewById(R.id.iv_contant_life_leaks);
						viewHodler.lvTwoImgOne = (ImageView) convertView.findViewById(R.id.item_life_leaks_img_one);
						viewHodler.lvTwoImgTwo = (ImageView) convertView.findViewById(R.id.item_life_leaks_img_two);
						viewHodler.lvThreeImgOne = (ImageView) convertView.findViewById(R.id.img_one);
						viewHodler.lvThreeImgTwo = (ImageView) convertView.findViewById(R.id.img_two);
						viewHodler.lvThreeImgThree = (ImageView) convertView.findViewById(R.id.img_three);
						convertView.setTag(viewHodler);
						break;
				}
			} else {
				switch (layoutType) {
					case TYPE_ADVENT:
						viewHolder11 = (ViewHolder1) convertView.getTag();
						break;
					case TYPE_LIST:
						viewHodler = (ViewHodler) convertView.getTag();
						break;
				}
			}
		} else {
			// Outside list mode a new empty-data layout is inflated on every call and no holder is
			// tagged, so any recycled convertView is ignored.
			viewHolder3 = new ViewHolder3();
			convertView = mInflater.inflate(R.layout.include_null_layout, null);
			viewHolder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
			viewHolder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
			viewHolder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
			viewHolder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
			viewHolder3.mLyEmpty.setVisibility(View.VISIBLE);
			viewHolder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
			viewHolder3.mTvEmpty.setText(R.string.network_null_data);
		}

		if ("1".equals(flag)) {
			switch (layoutType) {
				case TYPE_ADVENT:
					// A null banner gets the default picture and no click listener; otherwise
					// Glide loads the banner image with placeholder and error drawables, and a
					// click opens a detail screen for it.
					if (adventPicture == null || "".equals(adventPicture)) {
						viewHolder11.advert_picture.setImageResource(R.drawable.ic_load_default_360_164);
					} else {
						//加载广告图
						Glide.with(mActivity)
								.load(adventPicture.getBannerImg())
								.placeholder(R.drawable.ic_load_default_360_164)
								.error(R.drawable.ic_error_default_360_164)
								.crossFade(500)
								.into(viewHolder11.advert_picture);
						//点击跳图
						viewHolder11.advert_picture.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent();
								//是官方还是个人广告
								if ("1".equals(adventPicture.getIsSystem())) {    //1  是官方广告
									// An isSystem of "1" opens SystemBannerDetailActivity and any
									// other value opens MyAdvertisingDetailsActivity; both get the
									// banner's id under "bannerId".
									intent.setClass(mActivity, SystemBannerDetailActivity.class);
								} else {    //否则是个人发布的广告
									intent.setClass(mActivity, MyAdvertisingDetailsActivity.class);
								}
								intent.putExtra("bannerId", adventPicture.getBannerId());
								mActivity.startActivity(intent);
							}
						});
					}
					break;
				case TYPE_LIST:
					//如果是广告就不显示主题帖子，且单设一个广告模块显示广告
					if (position != 3) {
						// Rows before the banner map straight to list indexes and rows after it
						// subtract one; for example, with 5 posts row 4 reads index 3 and row 5
						// reads index 4.
						if (position > 3)
							itemPosition = position - 1;
						else
							itemPosition = position;

						viewHodler.ivHeadPicture.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent homepage = new Intent(mActivity, PersonHomepageActivity.class);
								Bundle bundle = new Bundle();
								// The index is recomputed from the captured final position because
								// itemPosition may have been changed by later getView calls by the
								// time the avatar is tapped.
								bundle.putString("receiverId", listData.get(position > 3 ? position - 1 : position).getMemberId());
								homepage.putExtras(bundle);
								mActivity.startActivity(homepage);
							}
						});
						//判断用户是否点赞
						if (listData.get(itemPosition).getLikeRecordId().equals("")) {
							exchangeDrawable(viewHodler.tvZambia, R.drawable.ic_zambia_pressed);
						} else {
							exchangeDrawable(viewHodler.tvZambia, R.drawable.ic_zambia_normal);
						}
						//判断用户是否关注
						viewHodler.tvGuanzu.setVisibility(View.VISIBLE);
						if (listData.get(itemPosition).isHideAttention())
							viewHodler.tvGuanzu.setVisibility(View.GONE);
						// An empty attentionId shows the "关注ta" label in gray; any other value
						// shows "已关注" in the main color.
						if (listData.get(itemPosition).getAttentionId().equals("")) {
							viewHodler.tvGuanzu.setText("关注ta");
							viewHodler.tvGuanzu.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
						} else {
							viewHodler.tvGuanzu.setText("已关注");
							viewHodler.tvGuanzu.setTextColor(mActivity.getResources().getColor(R.color.color_main));
						}
						//处理帖子所传图片
						if (listData.get(itemPosition).getList() != null && listData.get(itemPosition).getList().size() > 0) {
							if (listData.get(itemPosition).getList().size() == 1) {
								viewHodler.lvOne.setVisibility(View.VISIBLE);
								viewHodler.lvTwo.setVisibility(View.GONE);
								viewHodler.lvThree.setVisibility(View.GONE);
								Glide.with(mActivity)
										.load(listData.get(itemPosition).getList().get(0))
										.placeholder(R.drawable.ic_load_default_360_164)
										.error(R.drawable.ic_error_default_360_164)
										.crossFade(500)
										.into(viewHodler.lvOneImg);
							} else if (listData.get(itemPosition).getList().size() == 2) {
								viewHodler.lvOne.setVisibility(View.GONE);
								viewHodler.lvTwo.setVisibility(View.VISIBLE);
								viewHodler.lvThree.setVisibility(View.GONE);
								Glide.with(mActivity)
										.load(listData.get(itemPosition).getList().get(0))
										.placeholder(R.drawable.ic_load_default_178_178)
										.error(R.drawable.ic_error_default_178_178)
										.crossFade(500)
										.into(viewHodler.lvTwoImgOne);
								Glide.with(mActivity)
										.load(listData.get(itemPosition).getList().get(1))
										.placeholder(R.drawable.ic_load_default_178_178)
										.error(R.drawable.ic_error_default_178_178)
										.crossFade(500)
										.into(viewHodler.lvTwoImgTwo);
							} else if (listData.get(itemPosition).getList().size() == 3) {
								viewHodler.lvOne.setVisibility(View.GONE);
								viewHodler.lvTwo.setVisibility(View.GONE);
								viewHodler.lvThree.setVisibility(View.VISIBLE);
								Glide.with(mActivity)
										.load(listData.get(itemPosition).getList().get(0))
										.placeholder(R.drawable.ic_load_default_118_118)
										.error(R.drawable.ic_error_default_118_118)
										.crossFade(500)
										.into(viewHodler.lvThreeImgOne);
								Glide.with(mActivity)
										.load(listData.get(itemPosition).getList().get(1))
										.placeholder(R.drawable.ic_load_default_118_118)
										.error(R.drawable.ic_error_default_118_118)
										.crossFade(500)
										.into(viewHodler.lvThreeImgTwo);
								Glide.with(mActivity)
										.load(listData.get(itemPosition).getList().get(2))
										.placeholder(R.drawable.ic_load_default_118_118)
										.error(R.drawable.ic_error_default_118_118)
										.crossFade(500)
										.into(viewHodler.lvThreeImgThree);
							} else {
								viewHodler.lvOne.setVisibility(View.GONE);
								viewHodler.lvTwo.setVisibility(View.GONE);
								viewHodler.lvThree.setVisibility(View.GONE);
							}
						} else {
							viewHodler.lvOne.setVisibility(View.GONE);
							viewHodler.lvTwo.setVisibility(View.GONE);
							viewHodler.lvThree.setVisibility(View.GONE);
						}
						//使用Glide加载图片
						Glide.with(mActivity)
								.load(listData.get(itemPosition).getHeadPortrait())
								.placeholder(mActivity.getResources().getDrawable(R.drawable.ic_default_member_portrait))
								.crossFade()
								.into(viewHodler.ivHeadPicture);
						viewHodler.tvName.setText(listData.get(itemPosition).getNickName());
						viewHodler.tvTime.setText(listData.get(itemPosition).getCreateTime());
						//设置显示表情
						SpannableString expressionString =
								ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(itemPosition).getLiveContent());
						viewHodler.tvContant.setText(expressionString);
						viewHodler.tvBrowse.setText(listData.get(itemPosition).getReadNum());
						viewHodler.tvReply.setText(listData.get(itemPosition).getCommentNum());
						viewHodler.tvZambia.setText(listData.get(itemPosition).getLikeNum());
						viewHodler.tvGuanzu.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The handlers below act only when isClickAllowed returns true.
								if (ButtonTimeUtil.isClickAllowed(mActivity)) {
									// Position 3 never reaches this branch because it is the
									// banner row, so the >= 3 test here maps the same rows as the
									// > 3 test used for itemPosition.
									if (position >= 3)
										mActivity.goPostFollow(listData.get(position - 1).getMemberId(),
												listData.get(position - 1).getAttentionId(), position - 1);
									else
										mActivity.goPostFollow(listData.get(position).getMemberId(),
												listData.get(position).getAttentionId(), position);
								}
							}
						});
						// Tapping the browse counter opens the post's detail screen through init
						// with the mapped data index.
						viewHodler.tvBrowse.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//跳转到详情页面
								if (position >= 3)
									init(position - 1);
								else
									init(position);
							}
						});
						// Each tap builds a new popup and stores it in menuWindow. Its send
						// listener shows a toast and leaves the popup open when the text is empty;
						// otherwise it dismisses the popup and passes the text, the post's
						// liveReveId and the data index to doPostAddComment.
						viewHodler.tvReply.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//弹出评论窗口,添加评论
								menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (menuWindow.etMessageReply().equals("")) {
											Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
										} else {
											menuWindow.dismiss();
											if (position >= 3)
												mActivity.doPostAddComment(menuWindow.etMessageReply(),
														listData.get(position - 1).getLiveReveId(), position - 1);
											else
												mActivity.doPostAddComment(menuWindow.etMessageReply(),
														listData.get(position).getLiveReveId(), position);
										}
									}
								});
								// The popup is anchored bottom-centre on the activity's
								// ll_life_leaks view, so that view must exist in the activity's
								// layout.
								menuWindow.showAtLocation((View) mActivity.findViewById(R.id.ll_life_leaks), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						});
						viewHodler.tvZambia.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Passes the post's liveReveId, its current likeRecordId and the
								// data index to goPostZambia, and only when
								// ButtonTimeUtil.isClickAllowed lets the click through.
								if (ButtonTimeUtil.isClickAllowed(mActivity)) {
									//判断用户状态，根据状态进行点赞或取消点赞
									if (position >= 3)
										mActivity.goPostZambia(listData.get(position - 1).getLiveReveId(),
												listData.get(position - 1).getLikeRecordId(), position - 1);
									else
										mActivity.goPostZambia(listData.get(position).getLiveReveId(),
												listData.get(position).getLikeRecordId(), position);
								}
							}
						});
					}
					break;
			}
		} else {
			viewHolder3.mLyEmpty.setVisibility(View.VISIBLE);
			viewHolder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
			viewHolder3.mTvEmpty.setText(R.string.network_null_data);
		}

		return convertView;
	}

	/**
	 * Opens the detail screen for list index position and passes liveReveId in a bundle, as an
	 * empty string when it is null. An empty videoUrl opens DatingDetailsActivity and any other
	 * value opens DatingDetailsVideoActivity; getVideoUrl must not return null, since equals is
	 * called on it.
	 */
	private void init(int position) {
		Intent mIntent = new Intent();
		//进入帖子的详情界面，有视频时进入视频详情
		Bundle bundle = new Bundle();
		bundle.putString("liveReveId", listData.get(position).getLiveReveId() == null ? "" : listData.get(position).getLiveReveId());
		if (listData.get(position).getVideoUrl().equals("")) {
			mIntent.putExtras(bundle);
			mIntent.setClass(mActivity, DatingDetailsActivity.class);
		} else {
			mIntent.putExtras(bundle);
			mIntent.setClass(mActivity, DatingDetailsVideoActivity.class);
		}
		mActivity.startActivity(mIntent);
	}

	/**
	 * Replaces the left compound drawable of the given TextView. setCompoundDrawables draws with
	 * whatever bounds the drawable already holds, so they are first set to its minimum width and
	 * height.
	 */
	private void exchangeDrawable(TextView tvZambia, int drawableId) {
		Drawable drawable = mActivity.getResources().getDrawable(drawableId);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvZambia.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Holder for the banner row; its only field is the banner ImageView.
	 */
	class ViewHolder1 {
		public ImageView advert_picture;
	}

	/**
	 * Holder for the empty-data layout; a new one is made on each call and never stored as a tag.
	 */
	class ViewHolder3 {
		public LinearLayout mLyEmpty;
		public ImageView mIvEmpty;
		public TextView mTvEmpty;
		public TextView mTvEmpty1;
		public Button mBtnEmpty;
	}

	/**
	 * Holder for a post row, tagged on the inflated item_life_leaks view so recycled rows skip the
	 * findViewById lookups. The three LinearLayouts are the one-, two- and three-picture
	 * containers, and the ImageViews are their picture slots.
	 */
	class ViewHodler {
		private CircularImage ivHeadPicture;
		private TextView tvName;
		private TextView tvTime;
		private TextView tvGuanzu;
		private TextView tvContant;
		private TextView tvBrowse;
		private TextView tvReply;
		private TextView tvZambia;
		private LinearLayout lvOne;
		private LinearLayout lvTwo;
		private LinearLayout lvThree;
		private ImageView lvOneImg;
		private ImageView lvTwoImgOne;
		private ImageView lvTwoImgTwo;
		private ImageView lvThreeImgOne;
		private ImageView lvThreeImgTwo;
		private ImageView lvThreeImgThree;
	}
}
