/*
 * Lets a member pick a merchant grade: it fetches the grade list for the member's city and zone,
 * lists it, and on a tap opens a plan popup whose callback packs the chosen price item into a
 * bundle and starts PurchasePaymentActivity with request code 1. onCreate fixes the order: views
 * are bound, intent extras and mActivity are set, city and zone are read, and then the request is
 * sent, since it uses all of these. The network callbacks only fill listData or message and post a
 * code to handler, which fills the list or shows an empty-state layout.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.NewShopGradeTypeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ItemPrice;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.NewShopGradeTypeBean;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPlanPopup;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @Description 商家级别确定
 */
public class NewShopGradeTypeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.lv_shop_grade_type)
	MyListView myListView;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;

	/**
	 * Set to this in initView and used as the context for the loading indicator, popup, dialog and
	 * adapter, so it must be set before selectBusinessType runs.
	 */
	private Activity mActivity;
	private NewShopGradeTypeAdapter mAdapter;
	/**
	 * Codes posted to handler after a fully parsed reply or a reply with success false; 505 and
	 * 506 are posted by the HTTP failure callbacks.
	 */
	private static final int REQUEST_SUCCESS = 1011;
	private static final int REQUEST_FAILD = 1012;
	/**
	 * Filled by the success callback with one bean per grade, each holding its price items, and
	 * handed to the adapter on REQUEST_SUCCESS.
	 */
	private List<NewShopGradeTypeBean> listData = new ArrayList<NewShopGradeTypeBean>();
	private String message;
	private Bundle mBundle;
	private String memberId;
	private MemberInfoBean memberInfoBean;
	private String businessId;
	private String shopId;
	private String cityId;
	private String zoneId;
	private SelectPlanPopup selectPlanPopup;
	/**
	 * Grade the shop already holds, taken from the intent; null or empty means none, which skips
	 * the confirmation in onItemClick.
	 */
	private String businessTypeId;
	private MyAlertDialog alertDialog;
	private static final int BUY_SUCCESS = 1013;
	public static final int RESULT_CODE_FOR_BUY_SUCCESS = 1014;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_shop_grade_type);
		ButterKnife.bind(this);
		initView();
		// Must run before selectBusinessType, whose query parameters are cityId and zoneId; if no
		// member info is found, they stay null.
		getMemberData();
		selectBusinessType();
	}

	/**
	 * 进行数据初始化
	 */
	private void initView() {
		mActivity = this;
		tvTitle.setText("选择商家级别");
		StoreAddFinishActivity.mActivityList.add(this);
		businessId = getIntent().getStringExtra("businessId");
		shopId = getIntent().getStringExtra("shopId");
		businessTypeId = getIntent().getStringExtra("businessTypeId");
		myListView.setOnItemClickListener(this);
	}

	/**
	 * 获取会员信息
	 */
	private void getMemberData() {
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
			cityId = memberInfoBean.getCityId();
			zoneId = memberInfoBean.getZoneId();
		}
	}

	@OnClick({ R.id.iv_title_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped grade bean; final because the popup callback compares its typeId with the
		// current grade.
		final NewShopGradeTypeBean newShopGradeTypeBean = (NewShopGradeTypeBean) parent
				.getItemAtPosition(position);
		// The popup reports the chosen count, type id and price item through executeResult. Every
		// path builds the same bundle of member, business, shop, type, item, price, count and unit
		// and opens the payment screen with request code 1; the paths differ only in the flag.
		selectPlanPopup = new SelectPlanPopup(mActivity,
				newShopGradeTypeBean, new SelectPlanPopup.CallBackNumber() {

					@Override
					public void executeResult(int count, String typeId,
							ItemPrice bean) {
						// There are three cases. With no current grade, flag 1 is sent at once. If
						// the current grade equals the tapped one, flag 2 is sent at once. A
						// different current grade asks for confirmation first and then sends flag
						// 1. Example: businessTypeId 2 and tapped typeId 3 show a dialog that
						// names grade B.
						if (businessTypeId != null && !"".equals(businessTypeId)) {
							Intent mIntent = new Intent();
							if (!businessTypeId.equals(newShopGradeTypeBean.getTypeId())) {
								alertDialog = new MyAlertDialog(mActivity)
										.builder()
										.setMsg("之前购买此"+GradeTypeName(businessTypeId)+"等级还未到期，是否确定购买此等级权限？")
										.setPositiveButton(
												getResources().getString(
														R.string.btn_ok),
												new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														// The bundle is built only on confirmation; the
														// negative button below builds nothing and opens no
														// screen.
														mBundle = new Bundle();
														mBundle.putString(
																"memberId",
																memberId);
														mBundle.putString(
																"businessId",
																businessId);
														mBundle.putString(
																"shopId", shopId);
														mBundle.putString(
																"typeId", typeId);
														mBundle.putString(
																"busTypeItemId",
																bean.getBusTypeItemId());
														mBundle.putString(
																"payPrice",
																bean.getPrice());
														mBundle.putString(
																"payNum",
																String.valueOf(count));
														mBundle.putString(
																"unit",
																bean.getUnit());
														mBundle.putString(
																"flag", "1");
														mIntent.putExtras(mBundle);
														openActivity(
																PurchasePaymentActivity.class,
																mBundle,1);
													}
												})
										.setNegativeButton(
												getResources().getString(
														R.string.btn_no),
												new View.OnClickListener() {

													@Override
													public void onClick(View v) {
													}
												});
								alertDialog.show();
							} else {
								mBundle = new Bundle();
								mBundle.putString("memberId", memberId);
								mBundle.putString("businessId", businessId);
								mBundle.putString("shopId", shopId);
								mBundle.putString("typeId", typeId);
								mBundle.putString("busTypeItemId",
										bean.getBusTypeItemId());
								mBundle.putString("payPrice", bean.getPrice());
								mBundle.putString("payNum",
										String.valueOf(count));
								mBundle.putString("unit", bean.getUnit());
								mBundle.putString("flag", "2");
								mIntent.putExtras(mBundle);
								openActivity(PurchasePaymentActivity.class,
										mBundle,1);
							}
						} else {
							Intent mIntent = new Intent();
							mBundle = new Bundle();
							mBundle.putString("memberId", memberId);
							mBundle.putString("businessId", businessId);
							mBundle.putString("shopId", shopId);
							mBundle.putString("typeId", typeId);
							mBundle.putString("busTypeItemId",
									bean.getBusTypeItemId());
							mBundle.putString("payPrice", bean.getPrice());
							mBundle.putString("payNum", String.valueOf(count));
							mBundle.putString("unit", bean.getUnit());
							mBundle.putString("flag", "1");
							mIntent.putExtras(mBundle);
							openActivity(PurchasePaymentActivity.class, mBundle,1);
						}
					}
				});
		// The screen size is read so the popup is laid out at full width and height and slides in
		// from the bottom.
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		Point size = new Point(); 
		display.getSize(size);  
		int width = size.x;  
		int height = size.y;  
		selectPlanPopup.setAnimationStyle(R.style.AnimBottom);  
		// 设置大小，这里是充满全屏  
		selectPlanPopup.setWindowLayoutMode(width, height);
		// 设置显示位置  
		selectPlanPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 请求平台商家类型列表
	 */
	private void selectBusinessType() {
		RequestParams params = new RequestParams();
		params.add("cityId", cityId);
		params.add("zoneId", zoneId);
		// The indicator is stopped at the start of onSuccess, in both failure callbacks and in
		// onDestroy.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		AsyncHttpUtil.get(
				"http://api.example/index_selectBusinessTypeListByCity.do",
				params, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						ProgressLoading.stop();
						try {
							// Each element of businessTypeList becomes one grade bean, and each
							// element of its pirceList array becomes one ItemPrice; optString
							// yields an empty string for a missing field.
							if (response.optBoolean("success")) {
								JSONArray ja = response
										.optJSONArray("businessTypeList");
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.optJSONObject(i);
									NewShopGradeTypeBean gradeBean = new NewShopGradeTypeBean();
									gradeBean.setTypeId(jo.optString("typeId"));
									gradeBean.setTypeName(jo
											.optString("typeName"));
									gradeBean.setPrivilegeDes(jo
											.optString("privilegeDes"));
									JSONArray ja1 = jo
											.optJSONArray("pirceList");
									List<ItemPrice> itemPriceList = new ArrayList<ItemPrice>();
									for (int j = 0; j < ja1.length(); j++) {
										JSONObject jo2 = ja1.optJSONObject(j);
										ItemPrice itemPrice = new ItemPrice();
										itemPrice
												.setBusTypeItemId(jo2
														.optString("busTypeItemId"));
										itemPrice
												.setUnit(jo2.optString("unit"));
										itemPrice.setPrice(jo2
												.optString("price"));
										itemPrice.setPriceStr(jo2
												.optString("priceStr"));
										itemPrice.setTypeDes(jo2
												.optString("typeDes"));
										itemPriceList.add(itemPrice);
									}
									gradeBean.setItemList(itemPriceList);
									listData.add(gradeBean);
								}
								// Posted only after the whole list is parsed, so the adapter is
								// built once over complete data.
								handler.sendEmptyMessage(REQUEST_SUCCESS);
							} else {
								message = response.optString("message");
								handler.sendEmptyMessage(REQUEST_FAILD);
							}
						} catch (Exception e) {
							// If businessTypeList or a pirceList array is absent, length() fails
							// and the exception is only logged. No code is posted, so neither the
							// list nor an empty state is shown, and any beans parsed before the
							// failure stay in listData.
							Log.e("exception", e.toString());
						}
					}

					// A failure with a JSON body posts 506 and a failure with a text body posts
					// 505; the handler shows the same error layout for both.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						ProgressLoading.stop();
						handler.sendEmptyMessage(506);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						ProgressLoading.stop();
						handler.sendEmptyMessage(505);
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}
				});
	}

	/**
	 * 无数据
	 */
	private void requestNoData() {
		// Shows the no-data image and text; unlike the two error states, it leaves the button's
		// visibility unchanged.
		myListView.setEmptyView(mLyEmpty);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date);
		mTvEmpty.setText(R.string.network_null_data);
	}

	/**
	 * 无网络加载不出来
	 */
	private void newWorkNone() {
		myListView.setEmptyView(mLyEmpty);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_refresh_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the empty layout and sends the request again with the same city and zone.
				mLyEmpty.setVisibility(View.INVISIBLE);
				selectBusinessType();
			}
		});
	}

	/**
	 * 网络请求异常
	 */
	private void netWorkErr() {
		// Used for both HTTP failure codes; it differs from newWorkNone only in image, text and
		// button label.
		myListView.setEmptyView(mLyEmpty);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mLyEmpty.setVisibility(View.INVISIBLE);
				selectBusinessType();
			}
		});
	}

	/**
	 * 商家级别名称换算
	 *
	 */
	private String GradeTypeName(String businessTypeId) {		
		// Maps ids 1 to 4 to the letters A to D for the dialog text, so 3 gives C; any other id
		// gives an empty string.
		String gradeTypeName = "";
		if(businessTypeId.equals("1")) {
			gradeTypeName = "A";
		} else if (businessTypeId.equals("2")) {
			gradeTypeName = "B";
		} else if (businessTypeId.equals("3")) {
			gradeTypeName = "C";
		} else if (businessTypeId.equals("4")) {
			gradeTypeName = "D";
		}
		return gradeTypeName;
	}
		
	/**
	 * Created as a field on the main thread, so its messages run on the UI thread where the views
	 * may be changed; the network callbacks reach the views only through it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				mAdapter = new NewShopGradeTypeAdapter(mActivity, listData);
				myListView.setAdapter(mAdapter);
				break;
			case REQUEST_FAILD:
				requestNoData();
				break;
			case 505:// 服务器错误
				netWorkErr();
				break;
			case 506: // 网络连接超时
				netWorkErr();
				break;
			case 504: // 无网络连接
				newWorkNone();
				break;
			default:
				break;
			}
		}
	};

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the activity; held-key repeats and other keys go
		// to the base handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the loading indicator in case the request is still pending when the activity goes
		// away.
		ProgressLoading.stop();
	}
}
