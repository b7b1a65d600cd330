/*
 * Shows a shop's detail page. On creation it reads the signed-in member and the shop id from the
 * launching intent, requests the shop detail with its product list, and once the reply arrives
 * renders a header and a product list. Every network call reports back through mHandler with a
 * message code, and the handler updates the shared listData, the header views and the adapter.
 * Fields such as groupId, shopType, itemPosition, backLikeId and imessage carry values from a
 * request or its reply to the handler. The like, collect and join-group actions read
 * listData.get(0), so they depend on one successful load having happened first.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.BusinessAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BusinessBean;
import com.normerio.cityinformations.bean.BusinessImgBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivity extends BaseActivity {
	/**
	 * Set to this in getMemberData, which onCreate calls before anything else reads it. It is the
	 * context for requests, dialogs, inflation and image loading.
	 */
	private Activity mActivity;
	@Bind(R.id.ll_business)
	RelativeLayout llBusiness;
	@Bind(R.id.lv_business_shop_goods)
	ListView lvCommodity;
	/**
	 * Message codes for mHandler. The request callbacks also send 504 for networkNone, 505 for a
	 * null reply or networkError, and 506 for networkTimeout.
	 */
	private static final int REQUEST_POST_SUCCESS = 1035;
	private static final int REQUEST_POST_FAILURE = 1036;
	private static final int JOIN_SHOP_GROUP_SUCCESS = 1039;
	private static final int JOIN_SHOP_GROUP_FAILURE = 1040;
	private static final int REQUEST_COLLECTION_SUCCESS = 1041;
	private static final int REQUEST_COLLECTION_FAILURE = 1042;
	private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
	private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
	/**
	 * These are filled from a reply just before the matching handler message is sent, and read
	 * inside handleMessage.
	 */
	private String memberId, shopId, likeCount, collectionCount;
	private String backLikeId, imessage, groupId, shopType, backCollectionId;
	private Bundle mBundle = new Bundle();
	/**
	 * After a load, listData holds a single BusinessBean for the shop, and index 0 is read
	 * everywhere. gridData is that bean's product list, so both lists are cleared together before
	 * a reload.
	 */
	private List<BusinessBean> listData = new ArrayList<BusinessBean>();
	private ArrayList<BusinessImgBean> gridData = new ArrayList<BusinessImgBean>();
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.iv_title_share)
	ImageView ivShare;
	@Bind(R.id.iv_title_go_group)
	ImageView ivGroup;
	private BusinessAdapter adapter;
	/**
	 * Page number and page size sent with the detail request. pagec stays 1, so every getBusiness
	 * call starts by clearing both lists.
	 */
	private int pagec = 1;
	private int tiaoc = 20;
	private int requestCount = 0;

	private TextView tvShopName, tvShopAddress, tvGuanZhu;
		private ImageView ivShopPic, ivShopSignOne, ivShopSignTwo,
				ivShopSignThree, ivShopSignFour, ivShopSignFive, ivShopSignSix;
    /**
     * Product index stored by clickLike and read in the REQUEST_POST_SUCCESS case. The reply is
     * applied to whichever index the latest call stored.
     */
    private int itemPosition;
	@Bind(R.id.layout_include_title)
	RelativeLayout layoutIncludeTitle;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	/**
	 * A joinType of "1" hides the share and group icons and recolors the title bar. A joinActivity
	 * of "1" makes a successful collect close the page with result 1.
	 */
	private String joinType, joinActivity;
	/**
	 * Inflated once and then reused, so repeated loads refill the same header instead of adding
	 * another.
	 */
	private View headView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business);
		ButterKnife.bind(this);
		tvTitle.setText("店铺详情");
		// Order matters here. getMemberData sets mActivity, which both later calls use, and
		// memberId, which goes into the request URL.
		getMemberData();
		getIntentData();
		getBusiness();
	}

	private void getMemberData() {
		mActivity = this;
		// With no stored member info, memberId stays null.
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
	}

	private void getIntentData() {
		shopId = mActivity.getIntent().getStringExtra("shopId");
		joinType = mActivity.getIntent().getStringExtra("joinType");
		joinActivity = mActivity.getIntent().getStringExtra("joinActivity");
		// equals is called on joinType directly, so the launching intent must supply the joinType
		// extra.
		if (joinType.equals("1")) {
			layoutIncludeTitle.setBackgroundColor(getResources().getColor(
					R.color.color_tv_title));
			ivShare.setVisibility(View.GONE);
			ivGroup.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.iv_title_back, R.id.iv_title_share, R.id.iv_title_go_group })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Before the first load listData is empty and the result carries an empty bundle. The
			// caller always receives result code 1.
			if (!listData.isEmpty()) {
				bundle.putString("collectId", listData.get(0).getCollectId());
				bundle.putString("collectNum", listData.get(0).getCollectCount());
			}
			intent.putExtras(bundle);
			setResult(1, intent);
			finish();
			break;
		case R.id.iv_title_share:
			showToastShort("敬请期待");
			break;
		case R.id.iv_title_go_group:
			// The group icon does nothing until the shop detail has loaded.
			if (listData.isEmpty()) {
				break;
			}
			// A non-empty groupPersonId marks the member as already in the shop group, so the
			// group page opens directly with request code 10. Otherwise a dialog offers to join
			// first.
			if (!"".equals(listData.get(0).getGroupPersonId())) {
				mBundle.putString("groupId", listData.get(0).getGroupId());
				mBundle.putString("groupName", listData.get(0).getGroupName());
				mBundle.putString("shopPhone",listData.get(0).getShopTelePhone());
				openActivity(MerchantGroupActivity.class, mBundle, 10);
			} else {
				/**
				 * 加入商群
				 */
				MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
						.builder()
						.setMsg(
								getResources().getString(
										R.string.merchant_shop_join_group))
						.setPositiveButton(
								getResources().getString(R.string.btn_join),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// joinShopGroup sends the groupId and shopType that were
										// copied in the REQUEST_SUCCESS_ClASSIFY case.
										joinShopGroup();
									}
								}).setNegativeButton(
								getResources().getString(R.string.btn_no),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
				alertDialog.show();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Shows a loading dialog and builds a GET URL. For example, shopId 7 with the defaults ends in
	 * &shopId=7&pagec=1&tiaoc=20. On the reply it either maps a network failure to code 504, 505
	 * or 506, or parses the JSON into one BusinessBean with its products and posts
	 * REQUEST_SUCCESS_ClASSIFY.
	 */
	public void getBusiness() {
		requestCount++;
		if (pagec == 1) {
			listData.clear();
			gridData.clear();
		}
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		String url = "http://cityinfo.example/index_selectShopDetailByShopId.do?"
				+ "memberId=" + memberId + "&shopId=" + shopId + "&pagec="
				+ pagec + "&tiaoc=" + tiaoc;
		connection.openConnection(url, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				// The dialog is stopped before any branch runs, so it also closes on failures.
				ProgressLoading.stop();
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);

				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);

				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);

				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// A reply without success true sends REQUEST_NO_DATA_ClASSIFY. The handler
						// has no case for that code, so the page stays without header or list.
						if (jsonObject.optBoolean("success")) {
							BusinessBean bean = new BusinessBean();
							bean.setShopId(jsonObject.optString("shopId"));
							bean.setShopName(jsonObject.optString("shopName"));
							bean.setShopTelePhone(jsonObject
									.optString("mobilePhone"));
							bean.setCollectCount(jsonObject
									.optString("collectCount"));
							bean.setCollectId(jsonObject.optString("collectId"));
							bean.setShopPic(jsonObject.optString("shopPic"));
							bean.setAddress(jsonObject.optString("address"));
							bean.setGrades(jsonObject.optString("grades"));
							bean.setLatitude(jsonObject.optString("latitude"));
							bean.setLongitude(jsonObject.optString("longitude"));
							bean.setGold(jsonObject.optBoolean("isGold"));
							bean.setSilver(jsonObject.optBoolean("isSilver"));
							bean.setPopular(jsonObject.optBoolean("isPopular"));
							bean.setGood(jsonObject.optBoolean("isGood"));
							bean.setFamous(jsonObject.optBoolean("isFamous"));
							bean.setFire(jsonObject.optBoolean("isFire"));
							bean.setPrivilege(jsonObject.optBoolean("isPrivilege"));
							bean.setGroupName(jsonObject.optString("groupName"));
							bean.setGroupPersonId(jsonObject.optString("groupPersonId"));
							bean.setGroupId(jsonObject.optString("groupId"));
							bean.setShopType(jsonObject.optString("shopType"));
							bean.setCityName(jsonObject.optString("cityName"));
							bean.setZoneName(jsonObject.optString("zoneName"));
							// The array key is read exactly as spelled. If the array is missing,
							// the bean's product list is never set, and the handler later builds
							// the adapter with null.
							JSONArray productJsonArray = jsonObject.optJSONArray("productLsit");
							if(productJsonArray != null){
								for (int i = 0; i < productJsonArray.length(); i++) {
									JSONObject productJsonObject = (JSONObject) productJsonArray.opt(i);
									BusinessImgBean bean2 = new BusinessImgBean();
									bean2.setProductTitle(productJsonObject.optString("productTitle"));
									bean2.setProductId(productJsonObject.optString("productId"));
									bean2.setProductImg(productJsonObject.optString("productImg"));
									bean2.setProductName(productJsonObject.optString("productName"));
									bean2.setLikeId(productJsonObject.optString("likeId"));
									bean2.setNowPrice(productJsonObject.optString("nowPrice"));
									bean2.setLikeNum(productJsonObject.optString("likeNum"));
									bean2.setPositionContent(productJsonObject.optString("positionContent"));
									bean2.setPosition(productJsonObject.optString("position"));
									gridData.add(bean2);
								}
								bean.setBuninessImg(gridData);
							}
							listData.add(bean);
							mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
						} else {
							mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 点赞
	 *
	 * @param productId
	 * @param likeId
	 * @param position
	 */
	public void clickLike(String productId, String likeId, int position) {
		// The position is stored before posting so the success case knows which product to update.
		// On success the handler writes the returned backLikeId and likeCount into that product
		// and redraws the list.
		itemPosition = position;
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("productId", productId);
		conn.addParameter("likeId", likeId);
		String url = "http://cityinfo.example/index_addOrDeleteProductLike.do";
		conn.openConnection(url, "post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							imessage = jsonObject.optString("message");
							backLikeId = jsonObject.optString("backLikeId");
							likeCount = jsonObject.optString("likeCount");
							mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
						} else {
							// The server's message is kept so the failure case can show it as a
							// toast.
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 点击收藏
	 *
	 * @param collectId
	 * @param collectionInfoId
	 * @param collectionContent
	 */
	public void doCollect(String collectId, String collectionInfoId,
			String collectionContent) {
		// Posts a collect toggle with collectionType "1". The header's collect button calls this
		// with the shop's collect id, shop id and shop name. On success, backCollectionId and
		// collectionCount are stored for the handler.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("collectId", collectId);
		conn.addParameter("collectionInfoId", collectionInfoId);
		conn.addParameter("collectionContent", collectionContent);
		conn.addParameter("collectionType", "1");
		String url = "http://cityinfo.example/index_addOrDeleteMemberCollection.do";
		conn.openConnection(url, "post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							imessage = jsonObject.optString("message");
							backCollectionId = jsonObject
									.optString("backCollectionId");
							collectionCount = jsonObject
									.optString("collectionCount");
							mHandler.sendEmptyMessage(REQUEST_COLLECTION_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_COLLECTION_FAILURE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 加入商群
	 */
	public void joinShopGroup() {
		// Needs groupId and shopType from a loaded shop. On success the handler marks the member
		// as joined and opens the group page.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("groupId", groupId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("shopType", shopType);
		String url = "http://cityinfo.example/index_insertShopGroupPerson.do";
		conn.openConnection(url, "post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							// The message is stored even on success, but only the failure case
							// displays it.
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(JOIN_SHOP_GROUP_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(JOIN_SHOP_GROUP_FAILURE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void addLvHeader() {
		int mode = 1;
		if(mode == 1){
			// The header views are looked up on the first call only; later calls write into the
			// same views.
			if(headView == null){
				headView = LayoutInflater.from(mActivity).inflate(
						R.layout.item_business_head, null);
				tvShopName = (TextView) headView.findViewById(R.id.tv_item_business_head_shop_name);
				tvShopAddress = (TextView) headView.findViewById(R.id.tv_business_shop_address);
				tvGuanZhu = (TextView) headView
						.findViewById(R.id.tv_item_business_head_shop_collection);
				ivShopPic = (ImageView) headView
						.findViewById(R.id.tv_item_business_head_shop_logo);
				ivShopSignOne = (ImageView) headView
						.findViewById(R.id.shop_sign_one);
				ivShopSignTwo = (ImageView) headView
						.findViewById(R.id.shop_sign_two);
				ivShopSignThree = (ImageView) headView
						.findViewById(R.id.shop_sign_three);
				ivShopSignFour = (ImageView) headView
						.findViewById(R.id.shop_sign_four);
				ivShopSignFive = (ImageView) headView
						.findViewById(R.id.shop_sign_five);
				ivShopSignSix = (ImageView) headView
						.findViewById(R.id.shop_sign_six);
			}
			// listData holds one entry after a load, so this loop sets the header once. Badge
			// views are only ever made visible here and are never hidden again on reload.
			for (int i = 0; i < listData.size(); i++) {
				if (listData.get(i).isGold()) {
					ivShopSignOne.setVisibility(View.VISIBLE);
				}
				// Silver reuses the first badge slot and swaps its image, so a shop flagged both
				// gold and silver shows the silver medal.
				if (listData.get(i).isSilver()) {
					ivShopSignOne.setVisibility(View.VISIBLE);
					ivShopSignOne.setImageResource(R.drawable.ic_silver_medal);
				}
				if (listData.get(i).isPopular()) {
					ivShopSignTwo.setVisibility(View.VISIBLE);
				}
				if (listData.get(i).isGood()) {
					ivShopSignThree.setVisibility(View.VISIBLE);
				}
				if (listData.get(i).isFamous()) {
					ivShopSignFour.setVisibility(View.VISIBLE);
				}
				if (listData.get(i).isFire()) {
					ivShopSignFive.setVisibility(View.VISIBLE);
				}
				if (listData.get(i).isPrivilege()) {
					ivShopSignSix.setVisibility(View.VISIBLE);
				}
				// An empty collect id means the shop is not collected and gets the normal icon;
				// any other id shows the pressed icon.
				if (listData.get(i).getCollectId().equals("")) {
					exchangeDrawable(tvGuanZhu, R.drawable.btn_collection_normal);
				} else {
					exchangeDrawable(tvGuanZhu, R.drawable.btn_collection_pressed);
				}
				tvShopAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 进入地图定位界面
						Intent intent = new Intent(mActivity,
								LocationModeSourceActivity.class);
						Bundle bundle = new Bundle();
						// The map screen receives the loaded shop's coordinates, city, zone and
						// address.
						bundle.putString("longitude",
								listData.get(0).getLongitude());
						bundle.putString("latitude",
								listData.get(0).getLatitude());
						bundle.putString("cityName",
								listData.get(0).getCityName());
						bundle.putString("zoneName",
								listData.get(0).getZoneName());
						bundle.putString("detailAddress",
								listData.get(0).getAddress());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				tvShopName.setText(listData.get(i).getShopName());
				tvShopAddress.setText(listData.get(i).getAddress());
				tvGuanZhu.setText(listData.get(i).getCollectCount());
				Glide.with(mActivity).load(listData.get(i).getShopPic())
						.placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164)
						.crossFade(500).into(ivShopPic);
				tvGuanZhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ButtonTimeUtil.isClickAllowed gates repeated taps before a collect
						// request is sent.
						if (ButtonTimeUtil.isClickAllowed(mActivity)) {
							doCollect(listData.get(0).getCollectId(),
									listData.get(0).getShopId(), listData.get(0)
											.getShopName());
						}
					}
				});
			}
			// The header is attached only once. Reloads after returning from the group page reuse
			// the header that is already attached.
			if (lvCommodity.getHeaderViewsCount() == 0) {
				lvCommodity.addHeaderView(headView);
			}
		}else{
			View view = LayoutInflater.from(mActivity).inflate(R.layout.item_business_title_head, null);
			TextView tvShopName = (TextView) view.findViewById(R.id.tv_item_business_head_shop_name);
			TextView tvShopAddress = (TextView) view.findViewById(R.id.tv_business_shop_address);
			TextView tvGuanZhu = (TextView) view.findViewById(R.id.tv_item_business_head_shop_collection);
			tvShopAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进入地图定位界面
					Intent intent = new Intent(mActivity,
							LocationModeSourceActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("longitude",
							listData.get(0).getLongitude());
					bundle.putString("latitude",
							listData.get(0).getLatitude());
					bundle.putString("cityName",
							listData.get(0).getCityName());
					bundle.putString("zoneName",
							listData.get(0).getZoneName());
					bundle.putString("detailAddress",
							listData.get(0).getAddress());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			tvShopName.setText(listData.get(0).getShopName());
			tvShopAddress.setText(listData.get(0).getAddress());
			tvGuanZhu.setText(listData.get(0).getCollectCount());
			lvCommodity.addHeaderView(view);
		}
	}

	/**
	 * Hides the content and shows the empty layout with the no-network image and text. Its button
	 * becomes a retry that restores the content and calls getBusiness again.
	 */
	private void newWorkNone() {
		llBusiness.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				llBusiness.setVisibility(View.VISIBLE);
				mLyEmpty.setVisibility(View.GONE);
				getBusiness();
			}
		});
	}

	/**
	 * Same flow as newWorkNone but with the error image and text. It serves codes 505 and 506, so
	 * a timeout looks the same as an error.
	 */
	private void netWorkErr() {
		llBusiness.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				llBusiness.setVisibility(View.VISIBLE);
				mLyEmpty.setVisibility(View.GONE);
				getBusiness();
			}
		});
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and can touch
	 * views. Request callbacks only send codes and leave their data in fields.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 505:// 网络故障
				netWorkErr();
				break;
			case 506:
				netWorkErr();
				break;
			case 504:
				newWorkNone();
				break;
			case REQUEST_SUCCESS_ClASSIFY:
				// groupId and shopType are cached here for joinShopGroup.
				groupId = listData.get(0).getGroupId();
				shopType = listData.get(0).getShopType();
				// The header is added before setAdapter runs; older Android versions accept list
				// headers only before an adapter is set.
				addLvHeader();
				// Without a product list the adapter receives null instead of listData.
				if (listData.get(0).getBuninessImg() != null) {
					adapter = new BusinessAdapter(mActivity, listData, BusinessActivity.this);
				} else {
					adapter = new BusinessAdapter(mActivity, null, BusinessActivity.this);
				}
				// A new adapter is created and set on every successful load, replacing the
				// previous one.
				lvCommodity.setAdapter(adapter);
				break;
			case REQUEST_POST_SUCCESS:
				System.out.println(itemPosition);
				// Updates the product at the position stored by clickLike, then redraws through
				// the adapter.
				listData.get(0).getBuninessImg().get(itemPosition).setLikeId(backLikeId);
				listData.get(0).getBuninessImg().get(itemPosition).setLikeNum(likeCount);
				adapter.notifyDataSetChanged();
				break;
			case REQUEST_POST_FAILURE:
				showToastShort(imessage);
				break;
			case JOIN_SHOP_GROUP_SUCCESS:
				// Marks membership locally so the next group tap opens the group page instead of
				// the join dialog. The group name passed on is the title bar text.
				listData.get(0).setGroupPersonId("1");
				Intent intent = new Intent(mActivity,MerchantGroupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("groupId", listData.get(0).getGroupId());
				bundle.putString("groupName", tvTitle.getText().toString());
				bundle.putString("shopPhone",listData.get(0).getShopTelePhone());
				intent.putExtras(bundle);
				startActivityForResult(intent,10);
				break;
			case JOIN_SHOP_GROUP_FAILURE:
				showToastShort(imessage);
				break;
			case REQUEST_COLLECTION_SUCCESS:
				/**
				 * joinActivity 为 "1" 时直接结束界面
				 */
				if ("1".equals(joinActivity)) {
					setResult(1);
					finish();
				} else {// 否则刷新收藏状态
					// The returned id and count replace the bean's values, so leaving the page
					// reports the new collect state.
					listData.get(0).setCollectId(backCollectionId);
					listData.get(0).setCollectCount(collectionCount);
					if (listData.get(0).getCollectId().equals("")) {
						exchangeDrawable(tvGuanZhu, R.drawable.btn_collection_normal);
					} else {
						exchangeDrawable(tvGuanZhu, R.drawable.btn_collection_pressed);
					}
					tvGuanZhu.setText(listData.get(0).getCollectCount());
				}
				break;
			case REQUEST_COLLECTION_FAILURE:
				showToastShort(imessage);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 控制图片大小
	 * 
	 * @param icon
	 */
	private void exchangeDrawable(TextView textView, int icon) {
		// setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds are
		// set to its minimum size. The icon is placed above the text.
		Drawable drawable = mActivity.getResources().getDrawable(icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 返回码为 10 时重新加载店铺数据
		if(resultCode == 10){
			getBusiness();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back icon, finishing with result 1 and the collect data. Only the first
		// key-down is handled here; held-key repeats go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (!listData.isEmpty()) {
				bundle.putString("collectId", listData.get(0).getCollectId());
				bundle.putString("collectNum",listData.get(0).getCollectCount());
			}
			intent.putExtras(bundle);
			setResult(1, intent);
			finish();
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
