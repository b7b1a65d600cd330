/*
 * Shows the logged-in merchant's shop in one of several states and links to the screens for
 * editing, previewing and managing it. onCreate binds the views, reads the member id and the shop
 * data passed in the launch intent, then posts SHOW_LAYOUT to mHandler, which picks the published,
 * waiting or returned layout from shopIsChecked, or the "no shop yet" screen when shopId is empty.
 * The retry buttons and a successful create-shop result call doGetShopisChecked, which queries the
 * server and turns the outcome into handler messages (504, 505 and 506 for network failures,
 * SHOW_LAYOUT or TO_EXAMINE_FAILURE otherwise). All shop fields are shared between the click
 * handler, the handler and that callback, and each refresh overwrites them.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies selectMemberInfo, showToastShort and both openActivity
 * overloads used below.
 */
public class MyShopActivitys extends BaseActivity{
	/**
	 * Message codes for mHandler; they are kept apart from the 504, 505 and 506 network codes that
	 * the same handler also receives.
	 */
	private static final int SHOW_LAYOUT = 1034;
	private static final int TO_EXAMINE_FAILURE = 1035;
	/**
	 * Used both as the request code when starting CreateShopActivity and as the result code
	 * onActivityResult waits for, so that screen must return exactly 1; the standard RESULT_OK
	 * (-1) is not handled.
	 */
	public static final int RESULT_TO_ADD_SHOP = 0X1;
	private Activity mActivity;
	private Intent mIntent;
	/**
	 * Holds the launch extras after doGetData, but OnClick replaces it with new bundles for the
	 * preview and edit-shop screens.
	 */
	private Bundle mBundle;

	/**
	 * 店铺信息属性;
	 */
	private String memberId;
	/**
	 * Filled from the launch extras and, after a refresh, from the server response; the response
	 * leaves businessId and shopTypeId unchanged.
	 */
	private String shopId;
	private String shopIsChecked;
	private String feedbackInformation;
	private String shopTypeId;
	private String groupId;
	private String businessId;

	@Bind(R.id.tv_extension_register) TextView tvExtensionRegister;
	@Bind(R.id.tv_edit_shop_for_edit) TextView tvEditShop;
	@Bind(R.id.tv_edit_my_shop) TextView tvEditMyShop;
	@Bind(R.id.tv_look_shop) TextView tvLookShop;
	@Bind(R.id.tv_switch_shop_style) TextView tvSwitchShopStyle;
	@Bind(R.id.ly_empty) LinearLayout lvEmpty;
	@Bind(R.id.iv_empty) ImageView ivEmpty;
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.iv_title_publish) ImageView ivTitlePublish;
	@Bind(R.id.tv_empty) TextView tvEmpty;
	@Bind(R.id.btn_empty) Button btnEmpty;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_edit_product) TextView tvEditProduct;
	@Bind(R.id.tv_look_group) TextView tvLookGroup;

	/**
	 * Tapping this row opens the audit feedback screen with feedbackInformation.
	 */
	@Bind(R.id.layout_state) RelativeLayout layoutState;
	@Bind(R.id.layout_my_shop_not_checked) LinearLayout layoutMyShopNotChecked;
	@Bind(R.id.layout_my_shop_wait_checked) LinearLayout layoutMyShopWaitChecked;
	@Bind(R.id.include_my_shop_success) LinearLayout layoutMyShopSuccess;
	@Bind(R.id.to_examine_state) TextView tvExamineState;
	@Bind(R.id.to_examine_not_state) TextView tvExamineNotState;


	/**
	 * The order matters: views must be bound before initView sets the title, and memberId is read
	 * before the data step.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shops);
		ButterKnife.bind(this);
		initView();
		getMemberData();
    	doGetData();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("我的店铺");
	}

	/**
	 * memberId stays null when no member is stored, and the query in doGetShopisChecked then sends
	 * that null as text in the URL.
	 */
	private void getMemberData() {
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
	}

	/**
    * 数据的获取;
    */
	private void doGetData() {
		// Reads the shop state handed over by the caller, so the first display needs no network
		// request; a refresh happens only through retry or after creating a shop.
		mBundle = getIntent().getExtras();
		this.businessId = mBundle.getString("businessId");
		this.shopId = mBundle.getString("shopId");
		this.shopIsChecked = mBundle.getString("shopIsChecked");
		this.groupId = mBundle.getString("groupId");
		this.feedbackInformation = mBundle.getString("feedbackInformation");
		this.shopTypeId = mBundle.getString("shopTypeId");
		// Posting the message instead of calling the layout code directly defers it until onCreate
		// has returned and the main loop processes the queue.
		mHandler.sendEmptyMessage(SHOW_LAYOUT);
	}

	/**
	 * mIntent is rebuilt on every click so extras from an earlier tap never reach a different
	 * screen.
	 */
	@OnClick({ R.id.tv_extension_register, R.id.iv_title_back, R.id.iv_title_publish, R.id.layout_state,
		R.id.tv_look_shop, R.id.tv_look_group, R.id.tv_edit_shop_for_edit, R.id.tv_edit_product, R.id.tv_switch_shop_style,R.id.tv_edit_my_shop})
	void OnClick(View v) {
		mIntent = new Intent();
		switch (v.getId()) {
			case R.id.tv_extension_register: // 推广注册
				showToastShort("敬请期待");
				break;
			case R.id.iv_title_back: // 标题栏的返回按钮;
				finish();
				break;
			case R.id.iv_title_publish: // 查看详细信息;
				mIntent.putExtra("shopId",shopId);
				openActivity(ShopDetailsActivity.class, mIntent);
				break;
			case R.id.layout_state: // 店铺的状态:
				// setClass is redundant with the class passed to openActivity, but the extra
				// feedbackInformation is what that screen reads.
				mIntent.setClass(mActivity, MyPublishAuditFeedback.class);
				mIntent.putExtra("feedbackInformation",feedbackInformation);
				openActivity(MyPublishAuditFeedback.class, mIntent);
				break;
			case R.id.tv_look_shop: // 预览
				// This replaces mBundle, so after a preview or edit tap the field no longer holds
				// the launch extras.
				mBundle = new Bundle();
				mBundle.putString("shopId",shopId);
				// joinType "1" is sent only on the preview path; the other paths pass shop ids
				// without it.
				mBundle.putString("joinType","1");
				mIntent.putExtras(mBundle);
				openActivity(BusinessActivity.class,mIntent);
				break;
			case R.id.tv_look_group: // 查看群组功能;
				mIntent.putExtra("groupId",groupId);
				openActivity(MyShopGroupActivity.class,mIntent);
				break;
			case R.id.tv_edit_shop_for_edit:  // 去编辑店铺
				mBundle = new Bundle();
				mBundle.putString("businessId",businessId);
				mBundle.putString("shopTypeId",shopTypeId);
				mBundle.putString("shopId",shopId);
				mBundle.putString("memberId",memberId);
				mIntent.putExtras(mBundle);
				openActivity(SelectTemplateActivity.class, mIntent);
				break;
			case R.id.tv_edit_product: // 编辑商品
				mIntent.putExtra("shopId",shopId);
				mIntent.putExtra("businessId",businessId);
				mIntent.putExtra("shopTypeId",shopTypeId);
				openActivity(MyProductListActivity.class,mIntent);
				break;
			case R.id.tv_switch_shop_style:
				showToastShort("敬请期待");  // 切换店铺风格
				break;
			case R.id.tv_edit_my_shop:       // 编辑店铺
				mIntent.putExtra("shopId",shopId);
				openActivity(EditShopInformationActivity.class,mIntent);
				break;
		}
	}

	/**
	 * Created in a field initializer on the main thread, so every message, including those posted
	 * from the network callback, is handled where views can be touched.
	 */
	Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					// 查询登陆商家的店铺审核信息;
					case SHOW_LAYOUT:
						// 店铺的id如果为空，就说明，该商家还没有提交店铺
						if (!"".equals(shopId)){

							// 审核通过，已发布;
							if ("1".equals(shopIsChecked)) {
								// Each branch hides the empty container and turns on only its own
								// layout; none of them hides a layout shown by an earlier message,
								// and a shopIsChecked value other than "0", "1" or "2" changes
								// nothing. Example: shopId "12" and shopIsChecked "2" show the
								// not-checked layout with the returned text.
								lvEmpty.setVisibility(View.GONE);
								layoutMyShopSuccess.setVisibility(View.VISIBLE);
								ivTitlePublish.setImageResource(R.drawable.btn_detailed_information);
								tvExamineState.setText("已发布");
								// 刚刚提交为处于待审状态;
							} else if ("0".equals(shopIsChecked)) {
								lvEmpty.setVisibility(View.GONE);
								layoutMyShopWaitChecked.setVisibility(View.VISIBLE);
								tvExamineState.setText("待审核");
								// 处于审核被退回状态;
							} else if ("2".equals(shopIsChecked)) {
								lvEmpty.setVisibility(View.GONE);
								layoutMyShopNotChecked.setVisibility(View.VISIBLE);
								tvExamineNotState.setText("审核被退回");
							}
						}else {
							notOpenShop();  // 当店铺ID为空值得时候，那么就显示还没开店;
						}
						break;
					// 当网络连接出现异常的时候，执行加载失败的显示;
					case 505:
						netWorkErr();
						break;
					// 没有网络
					case 504:
						newWorkNone();
						break;
					// 当连接超时的时候，也执行加载失败的显示
					case 506:
						netWorkErr();
						break;
					// success false: the member has no shop yet
					case TO_EXAMINE_FAILURE:
						notOpenShop();
						break;
					default:
						break;
				}
			};
		};

	/**
    * 获取商家的店铺的审核状况
    */
	private void doGetShopisChecked() {
		// The loading dialog is stopped first in the callback, before any result is checked, so
		// every path, including a JSON parse error, closes it.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection(
				"http://shop-api.example/index_selectShopCheckStatusByMemberId.do?memberId="+ memberId, 
				"get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else {
							// Turns the connection's marker strings into handler codes:
							// "networkNone" goes to 504, "networkError" and a null result go to
							// 505, and "networkTimeout" goes to 506.
							if (result.equals("networkNone")) {
								mHandler.sendEmptyMessage(504);
							}else if (result.equals("networkError")) {
								mHandler.sendEmptyMessage(505);
							}else if (result.equals("networkTimeout")) {
								mHandler.sendEmptyMessage(506);
							}else {
								try {
									JSONObject jsonObject  = new JSONObject(result);
									boolean isSuccess = jsonObject.optBoolean("success");
									if (isSuccess) {
										// optString returns an empty string for a missing key, so
										// a response without shopId makes SHOW_LAYOUT show the
										// "not opened" screen.
										shopIsChecked = jsonObject.optString("isChecked");
										shopId = jsonObject.optString("shopId");
										groupId = jsonObject.optString("groupId");
										feedbackInformation = jsonObject.optString("feedbackInformation");
										mHandler.sendEmptyMessage(SHOW_LAYOUT);
									}else {
										mHandler.sendEmptyMessage(TO_EXAMINE_FAILURE);
									}
								} catch (Exception e) {
									// A response that is not valid JSON sends no message, so the
									// screen keeps whatever was visible before the request.
									e.printStackTrace();
								}
							}
						}
					}
				});
	}

	/**
	 * 	还没开店的时候显示的界面，点击按钮去开店
	 */
	private void notOpenShop(){
		// Reuses the shared empty container and replaces btnEmpty's listener, so after this a tap
		// opens shop creation instead of retrying.
		lvEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.ic_null_data_fabu);
		tvEmpty.setText(R.string.activity_not_open_shop_str);
		btnEmpty.setText(R.string.activity_yes_open);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("businessId",businessId);
				// Started with a request code so the created shop's id comes back through
				// onActivityResult.
				openActivity(CreateShopActivity.class,mIntent,RESULT_TO_ADD_SHOP);
			}
		});
	}

	/**
	 * 	当没网络的时候显示的首界面;
	 */
	private void newWorkNone() {
		lvEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The container is only made INVISIBLE, not GONE, so it keeps its space until the
				// reply arrives; memberId is read again in case the member changed.
				lvEmpty.setVisibility(View.INVISIBLE);
				getMemberData();
				doGetShopisChecked();
			}
		});
	}

	/**
	 * 	网络出错或超时的时候显示的界面
	 */
	private void netWorkErr() {
		// Shared by codes 505 and 506; it differs from the no-network screen only in its image,
		// text and button label.
		lvEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error_str);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				getMemberData();
				doGetShopisChecked();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, not the request code, so any screen that returns 1 with
		// data triggers a refresh.
		switch (resultCode) {
			case RESULT_TO_ADD_SHOP:
				if (data != null){
					// The returned shopId is stored first, but the server reply in
					// doGetShopisChecked overwrites it when that query succeeds.
					shopId = data.getStringExtra("shopId");
					getMemberData();
					doGetShopisChecked();    // 在开店成功之后，然后重新获取该商家的店铺信息;
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the activity; repeats from a held key, and all other
		// keys, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
