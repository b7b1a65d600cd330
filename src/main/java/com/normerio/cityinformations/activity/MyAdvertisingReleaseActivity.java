/*
 * Lets a member compose and pay for an advertisement: choose a position and a time plan in child
 * screens, pick one cover image and up to six extra images, and enter a title and body. Child
 * screens return through onActivityResult, which stores their extras in fields, while images
 * arrive through the shared Bimp.tempSelectBitmap list. Publishing validates the form, asks the
 * user to confirm the price, queries the account balance, and uploads everything as a multipart
 * request only when the balance covers the total. Network callbacks post message codes to handler,
 * which shows toasts and finishes the screen on success.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdvertisingReleaseActivity extends BaseActivity {

	@Bind(R.id.tv_title_publish)
	TextView mTvTitlePublish;
	@Bind(R.id.gv_advertisement_deta)
	MyGridView mGvAdvertisementDeta;
	@Bind(R.id.tv_advertisement_context)
	EditText mTvAdvertisementContext;
	@Bind(R.id.tv_advertisement_add)
	TextView mTvAdvertisementAdd;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_advertisement_title)
	ClearEditText mTvAdvertisementTitle;
	@Bind(R.id.tv_release_choose)
	TextView mTvReleaseChoose;
	@Bind(R.id.scrollview)
	ScrollView scrollview;
	@Bind(R.id.tv_release_choose_time)
	TextView mTvReleaseChooseTime;// 发布时间的显示
	@Bind(R.id.iv_advertisement_add)
	ImageView mIvAdvertisementAdd;
	private Activity mActivity;
	private String memberId = ""; // 会员Id
	private GridAdapter adapter;
	/**
	 * File paths of the extra images in display order. Each time the album opens, it is told to
	 * allow at most 6 minus the current count.
	 */
	private ArrayList<String> listPath = new ArrayList<String>(); // 相册地址
	private MemberInfoBean memberInfoBean;// 全局会员基本信息数据bean
	private MemberInfoDao memberInfoDao;
	private String bannerPosition; // 广告位置
	private String bannerType; // 广告类型
	private String bannerAreaPositionId; // 广告位置Id
	/**
	 * Stays null until a cover is chosen. Publish is refused while it is null, and the upload
	 * builds a File from it.
	 */
	private String advertisementPic; // 广告封面图
	private String businessId; // 业务Id
	private String provinceName; // 省
	private String cityName; // 市
	private String zoneName; // 县
	private String chargeModeId; // 收费id
	private String modeType; // 模式类型
	private String modeName; // 模式名称
	private String modeUnitPrice; // 单价
	private String modeCount; // 数量
	/**
	 * Kept as the string returned by the time chooser. It is shown in the confirmation dialog,
	 * parsed as a float for the balance check, and sent unchanged to the server.
	 */
	private String modeTotalPrice; // 共计总额
	private String modeDes; // 描述
	public static final int CHOOSE_LOCATION = 1001; // 选择广告位置
	public static final int CHOOSE_TIME = 1002; // 选择时间
	public static final int COVER_IMG = 1003; // 封面
	public static final int LIST_IMG = 1004; // 多张图片
	private String imessage;
	/**
	 * Set true at the start of each request. The first network-error message clears it, so one
	 * request shows at most one network toast.
	 */
	private boolean canPrompt; // 是否弹出提示
	private static final int RELEASE_SUCCESS = 1030; // 发布成功
	private static final int RELEASE_FAILURE = 1031; // 发布失败
	/**
	 * Written by the balance callback before it posts REQUEST_ACCOUND_SUCCESS, and read by handler
	 * when that message arrives.
	 */
	private double remainMoney; // 账户余额
	/**
	 * Handler message codes share values with the request codes above (1004 equals LIST_IMG), but
	 * the two sets are checked in different switches.
	 */
	private static final int REQUEST_ACCOUND_SUCCESS = 1004; // 请求账户余额成功
	private static final int REQUEST_ACCOUND_FAIL = 1005; // 请求账户余额失败
	private static final int RELEASE_EXCEPTION = 1006; // 发布返回-1

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_advertising_relesase);
		// Binding must come before initView, which writes to the bound views.
		ButterKnife.bind(this);
		getMemberData();
		initView();
	}

	private void initView() {
		mActivity = this;
		mTvTitle.setText("发布广告");
		mTvTitlePublish.setText("发布");
		scrollview.setVerticalScrollBarEnabled(false);
		// businessId comes only from the launching intent and is sent unchanged with the publish
		// request. It is null when the extra is missing.
		businessId = getIntent().getStringExtra("businessId");
		// The transparent selector hides the default press highlight on grid cells.
		mGvAdvertisementDeta.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(mActivity);
		mGvAdvertisementDeta.setAdapter(adapter);
		mGvAdvertisementDeta.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cell at index listPath.size() is the trailing add cell. Tapping it opens the
				// album with room for 6 minus the current count; for example, with two images
				// chosen the album allows four. Tapping any other cell removes that image.
				if (position == listPath.size()) {
					Bimp.tempSelectBitmap.clear(); // 清空已选图片
					PublicWay.setNum(6 - listPath.size());
					Intent intent = new Intent();
					intent.setClass(mActivity, AlbumActivity.class);
					startActivityForResult(intent, LIST_IMG);
				} else {
					// remove(Object) drops the first equal path, so if the same file was added
					// twice, the earlier copy goes first.
					listPath
							.remove(listPath.get(position));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/** 得到本地全局的会员数据 */
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
			provinceName = memberInfoBean.getProvinceName();
			cityName = memberInfoBean.getCityName();
			zoneName = memberInfoBean.getZoneName();
		}
	}

	@OnClick({ R.id.iv_advertisement_add, R.id.iv_title_back,
			R.id.tv_title_publish, R.id.rl_release_choose,
			R.id.rl_release_choose_time })
	public void onClick(View view) {
		// One intent is prepared for all branches; only the chooser branches give it a target.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_advertisement_add:
			// The cover allows a single image, and the activityId extra tells the album which
			// request it serves.
			PublicWay.setNum(1); // 最多多少张
			Bimp.tempSelectBitmap.clear(); // 清空已选图片
			intent.setClass(mActivity, AlbumActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("activityId", String.valueOf(COVER_IMG));
			intent.putExtras(bundle);
			startActivityForResult(intent, COVER_IMG);
			break;
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_title_publish:
			// Checks run in form order and stop at the first gap, so only one prompt shows per
			// tap.
			if ("".equals(mTvReleaseChoose.getText().toString())) {
				showToastShort("请选择广告位置");
			} else if ("".equals(mTvReleaseChooseTime.getText().toString())) {
				showToastShort("请选择发布时间");
			} else if (advertisementPic == null) {
				showToastShort("请选择广告封面图");
			} else if (mTvAdvertisementTitle.getText().toString().equals("")) {
				showToastShort("请填写广告标题");
			} else if (mTvAdvertisementContext.getText().toString().equals("")) {
				showToastShort("请填写广告内容");
			} else {
				MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
						.builder()
						.setMsg(
								"此次购买广告需消费" + modeTotalPrice + "元。审核后即可发布")
						.setPositiveButton(
								mActivity.getResources().getString(
										R.string.my_publish_qd),
								new View.OnClickListener() {
									public void onClick(View v) {
										// Confirming starts only the balance query; the upload
										// itself begins from handler once the balance is known.
										doGetAccountRemainMoney();
									}
								})
						.setNegativeButton(
								mActivity.getResources().getString(
										R.string.no), new View.OnClickListener() {
									public void onClick(View v) {
									}
								});
				alertDialog.show();
			}
			break;
		case R.id.rl_release_choose:
			intent.setClass(mActivity, MyAdvertisementAddressActivity.class);
			startActivityForResult(intent, CHOOSE_LOCATION);
			break;
		case R.id.rl_release_choose_time:
			intent.setClass(mActivity, MyAdverReleaseTimeActivity.class);
			startActivityForResult(intent, CHOOSE_TIME);
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case CHOOSE_LOCATION:
			// The location chooser reports success with result code 3. Any other code, such as a
			// back press, leaves the earlier choice untouched.
			if (resultCode == 3) {
				Bundle mBundle = data.getExtras();
				bannerPosition = mBundle.getString("bannerPosition");
				bannerType = mBundle.getString("bannerType");
				bannerAreaPositionId = mBundle.getString("bannerAreaPositionId");
				mTvReleaseChoose.setText(mBundle.getString("bannerAreaName"));
			}
			break;
		case CHOOSE_TIME:
			// The time chooser reports success with result code 4.
			if (resultCode == 4) {
				Bundle mBundle = data.getExtras();
				chargeModeId = mBundle.getString("chargeModeId");
				modeType = mBundle.getString("modeType");
				modeName = mBundle.getString("modeName");
				modeUnitPrice = mBundle.getString("modeUnitPrice");
				modeCount = mBundle.getString("modeCount");
				modeTotalPrice = mBundle.getString("modeTotalPrice");
				modeDes = mBundle.getString("modeDes");
				// modeType picks the label. "3" shows count and total: modeCount "2" with total
				// "600" gives 2季度(600元). "4" shows the yearly total, and "2" shows a fixed
				// free-month label. Any other type leaves the text as it was.
				if ("3".equals(modeType)) {
					mTvReleaseChooseTime.setText(modeCount + "季度" + "("
							+ modeTotalPrice + "元" + ")");
				} else if ("4".equals(modeType)) {
					mTvReleaseChooseTime.setText("包年" + "("
							+ modeTotalPrice + "元)");
				} else if ("2".equals(modeType)) { // 赠送包月
					mTvReleaseChooseTime.setText("赠送包月");
				}
			}
			break;
		case COVER_IMG: // 封面
			// The album returns its picks through the shared Bimp.tempSelectBitmap list rather
			// than the intent, whatever the result code. The first entry becomes the cover, and
			// the list is cleared so the next pick starts empty.
			if (Bimp.tempSelectBitmap.size() != 0) { // 一张封面
				advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
				mIvAdvertisementAdd.setImageBitmap(Bimp.tempSelectBitmap
						.get(0).getBitmap());
				mTvAdvertisementAdd.setVisibility(View.GONE);
				Bimp.tempSelectBitmap.clear();
			}
			break;
		case LIST_IMG:
			// New paths are appended after the existing ones, so earlier images keep their grid
			// positions.
			if (Bimp.tempSelectBitmap.size() != 0) { // 多张图片
				adapter.notifyDataSetChanged();
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					listPath
							.add(Bimp.tempSelectBitmap.get(i).getImagePath());
				}
			}
			break;
		default:
			break;
		}
	}

	/** 发布广告 */
	private void releaseAdvertisement() throws JSONException {
		// canPrompt is re-armed so a network failure of this upload shows one toast.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		canPrompt = true;
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("memberId", memberId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("title", mTvAdvertisementTitle.getText().toString()
				.trim());
		conn.addParameter("bannerDescription", mTvAdvertisementContext
				.getText().toString().trim());
		conn.addParameter("bannerType", bannerType);
		conn.addParameter("bannerPosition", bannerPosition);
		conn.addParameter("modeTotalPrice", modeTotalPrice);
		// The cover goes as bannerImg and each extra image as a repeated bannerPicList part, in
		// list order.
		conn.addFile("bannerImg", new File(advertisementPic));
		if (listPath.size() > 0) {
			for (int i = 0; i < listPath.size(); i++) {
				conn.addFile("bannerPicList", new File(listPath.get(i)));
			}
		}
		JSONObject jsonObject = new JSONObject();
		JSONArray productJsonArray = new JSONArray();
		// The location and plan details travel as a string holding a one-element JSON array, such
		// as [{"provinceName":…,"modeCount":"2"}].
		JSONObject json = new JSONObject();
		json.put("provinceName", provinceName);
		json.put("cityName", cityName);
		json.put("zoneName", zoneName);
		json.put("bannerAreaPositionId", bannerAreaPositionId);
		json.put("chargeModeId", chargeModeId);
		json.put("modeType", modeType);
		json.put("modeName", modeName);
		json.put("modeUnitPrice", modeUnitPrice);
		json.put("modeDes", modeDes);
		json.put("modeCount", modeCount);
		productJsonArray.put(json);
		jsonObject.put("bannerCheckedData", productJsonArray.toString());
		conn.addParameter("bannerCheckedData", productJsonArray.toString());
		conn.openConnectionWithFiles(
				"http://server.example/index_saveOrPublishBannerInformation.do",
				new BaseConnection.CallBack() {
					public void executeResult(String result) {
						// The loading dialog is dismissed before any branch, so it closes whatever
						// the outcome.
						ProgressLoading.stop();
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else {
							// BaseConnection reports transport problems with the strings
							// networkNone, networkError and networkTimeout, which map here to
							// codes 504, 505 and 506. A null result counts as a network error.
							if (result.equals("networkNone")) {
								handler.sendEmptyMessage(504);
							} else if (result.equals("networkError")) {
								handler.sendEmptyMessage(505);
							} else if (result.equals("networkTimeout")) {
								handler.sendEmptyMessage(506);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									String successStr = jsonObject
											.optString("success");
									// Here success is a string. "1", "0" and "-1" each store the
									// server message and post their own code.
									if ("1".equals(successStr)) {
										imessage = jsonObject
												.optString("message");
										handler.sendEmptyMessage(RELEASE_SUCCESS);
									} else if ("0".equals(successStr)) {
										imessage = jsonObject
												.optString("message");
										handler.sendEmptyMessage(RELEASE_FAILURE);
									} else if ("-1".equals(successStr)) {
										imessage = jsonObject
												.optString("message");
										handler.sendEmptyMessage(RELEASE_EXCEPTION);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}
					}
				});
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RELEASE_SUCCESS:
				showToastShort(imessage);
				// Returns result code CHOOSE_LOCATION (1001) to the launching screen before
				// closing.
				setResult(CHOOSE_LOCATION);
				finish();
				break;
			case RELEASE_FAILURE:
				showToastShort(imessage);
				break;
			case 504:
				// Only the first network message per request shows a toast; clearing the flag
				// silences repeats until the next request re-arms it.
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505:
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506:
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			case REQUEST_ACCOUND_SUCCESS: // 查询账户成功
				// The balance must cover the chosen total. A balance of 500 against a total of
				// "600" shows the top-up prompt and uploads nothing, while equal amounts pass.
				if (remainMoney >= Float.parseFloat(modeTotalPrice)) {
					try {
						releaseAdvertisement(); // 开始发布数据
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					showToastShort("账户余额不足请充值");
				}
				break;
			case REQUEST_ACCOUND_FAIL:
				showToastShort("账户金额查询失败");
				break;
			case RELEASE_EXCEPTION:
				// A -1 result shows its message for longer but, unlike success, keeps the screen
				// open.
				showToastLong(imessage);
				break;
			default:
				break;
			}
		};
	};

	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@SuppressWarnings("static-access")
		public int getCount() {
			// Three paths give four cells, the last being the add cell; six paths give six cells
			// and no add cell.
			return (listPath.size() == 6) ? listPath.size() : listPath
					.size() + 1;
		}

		public Object getItem(int arg0) {
			// Position listPath.size() is the add cell and has no path behind it.
			return listPath.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled cells keep their holder in the tag, so the child lookups run only once per
			// inflated cell.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_advertisement_pic,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.imageDel = (ImageView) convertView
						.findViewById(R.id.item_grida_del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The add cell hides the delete badge, while image cells show it because tapping one
			// removes it.
			if (position == listPath.size()) { // 最后一格为添加图片按钮
				Glide.with(mActivity)
						.load(R.drawable.ic_addpic_unfocused)
						.into(holder.image);
				holder.imageDel.setVisibility(View.GONE);
				if (position == 6) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				Glide.with(mActivity).load(new File(listPath.get(position)))
						.into(holder.image);
				holder.imageDel.setVisibility(View.VISIBLE);
			}
			Bimp.tempSelectBitmap.clear();
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView imageDel;
		}
	}

	/** 查询当前用户账户余额 */
	private void doGetAccountRemainMoney() {
		// canPrompt is re-armed here as well, so the balance query gets its own single network
		// toast.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		canPrompt = true;
		BaseConnection connection = new BaseConnection(mActivity);
		// The member id goes in the query string; when no local member was found, the empty
		// default is sent.
		connection.openConnection(
				"http://server.example/index_selectMemberPriceByMemberId.do?memberId="
						+ memberId, "get", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else {
							if (result.equals("networkNone")) {
								handler.sendEmptyMessage(504);
							} else if (result.equals("networkError")) {
								handler.sendEmptyMessage(505);
							} else if (result.equals("networkTimeout")) {
								handler.sendEmptyMessage(506);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									// Unlike the publish reply, success here is a boolean, and the
									// balance arrives as a string parsed to a double before the
									// success code is posted.
									boolean isSuccess = jsonObject
											.optBoolean("success");
									if (isSuccess) {
										remainMoney = Double
												.parseDouble(jsonObject
														.optString("accountBalance"));
										handler.sendEmptyMessage(REQUEST_ACCOUND_SUCCESS);
									} else {
										handler.sendEmptyMessage(REQUEST_ACCOUND_FAIL);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
	}

}
