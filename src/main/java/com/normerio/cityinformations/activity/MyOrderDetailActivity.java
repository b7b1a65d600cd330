/*
 * Shows one order's details, fetched from the server using the order id and status passed in the
 * launching intent. onCreate binds the views, sets the title and the visible action from the
 * status, reads the user's location, and then requests the detail with those coordinates. The
 * network callback parses the JSON into order and mListData and posts a message code to mHandler,
 * which either fills the views or shows a toast. Until order is set, click handling ignores
 * everything except the back button. An OK result from the evaluation screen closes this screen
 * with OK as well.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewProductDetailActivity;
import com.normerio.cityinformations.adapter.MyOrderDetailProductListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MyOrderBean;
import com.normerio.cityinformations.bean.ProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.view.CodeDialog;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Message codes handled by mHandler alongside the 504–506 network codes, so their values must
	 * stay distinct from those.
	 */
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_NO_DATA = 1002;
	/**
	 * Server message for a failed request; the network callback writes it before sending
	 * REQUEST_NO_DATA, and the handler reads it to show the toast.
	 */
	private String imessage;
	
	private String orderId;
	/**
	 * Products in the order; the network callback fills it, the list adapter receives it, and
	 * onItemClick indexes it by list position.
	 */
	private List<ProductBean> mListData = new ArrayList<ProductBean>();
	private MyOrderDetailProductListAdapter mAdapter;
	/**
	 * Stays null until a successful response is parsed, which is why onClick checks it before
	 * calling any of its getters.
	 */
	private MyOrderBean order;
	
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_order_num)
	TextView tvOrderNum;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.tv_custom_tel)
	TextView tvCustomTel;
	@Bind(R.id.tv_create_time)
	TextView tvCreateTime;
	@Bind(R.id.tv_real_total)
	TextView tvRealTotal;
	@Bind(R.id.tv_return_rate)
	TextView tvReturnRate;
	@Bind(R.id.lv_product_info)
	MyListView lvProductInfo;
	@Bind(R.id.tv_check_code)
	TextView tvCheckCode;
	@Bind(R.id.tv_evaluate)
	TextView tvEvaluate;
	@Bind(R.id.tv_distance)
	TextView tvDistance;
	@Bind(R.id.tv_total)
	TextView tvTotal;
	@Bind(R.id.tv_product_total_num)
	TextView tvProductTotalNum;
	
	private Activity mActivity;
	/**
	 * User coordinates read from the stored location area in initView and sent as query parameters
	 * with the detail request.
	 */
	private String memLatitude;
	private String memLongitude;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_detail);
		// Must run after setContentView so the views exist, and before initView, which sets
		// tvTitle and the action views.
		ButterKnife.bind(this);
		initView();
		initListener();
		// Runs last because the request URL uses orderId and the coordinates that initView sets.
		doGetMyOrderDetail();
	}

	private void initView() {
		mActivity = this;
			
		orderId = getIntent().getStringExtra("orderId");
		String status = getIntent().getStringExtra("status");
		// The status picks the title and which action appears: "已预定" shows the check-code button,
		// "已交易" shows the evaluate button, and any other value, including a missing extra, only
		// sets the title.
		if ("已预定".equals(status)) {
			tvTitle.setText("订单详情(待交易)");
			tvCheckCode.setVisibility(View.VISIBLE);
		}else if ("已交易".equals(status)) {
			tvTitle.setText("订单详情(已交易)");
			tvEvaluate.setVisibility(View.VISIBLE);
		}else {
			tvTitle.setText("订单详情(已完成)");
		}
		
		LocationAreaBean location = getLocationArea();
		memLatitude = location.getUserLatitude();
		memLongitude = location.getUserLongitude();
	}
	
	private void initListener() {
		lvProductInfo.setOnItemClickListener(this);
	}

	@OnClick({R.id.iv_title_back, R.id.tv_distance, R.id.iv_telphone,
				R.id.tv_check_code, R.id.tv_evaluate})
	public void onClick(View v) {
		
		// Every action except back needs order, so before the detail arrives those clicks are
		// dropped rather than dereferencing null.
		if (order == null && v.getId() != R.id.iv_title_back) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		// Passes the shop's coordinates and address parts to the location mode screen.
		case R.id.tv_distance:
			//查看地图，弹出地图选择样式界面
			Intent intent = new Intent();
			intent.putExtra("longitude", order.getLongitude());
			intent.putExtra("latitude", order.getLatitude());
			intent.putExtra("detailAddress", order.getShopAddress());
			intent.putExtra("cityName", order.getCityName());
			intent.putExtra("zoneName", order.getZoneName());
			openActivity(LocationModeSourceActivity.class, intent);
			break;
		case R.id.iv_telphone:
			PhoneUtil.doPhone(order.getBusinessTel(), mActivity);
			break;
		case R.id.tv_check_code:
			//生成二维码dialog
			CodeDialog dialog = new CodeDialog(mActivity, R.style.MyDialogStyle, order.getHeadProtrait(), order.getNickName(), order.getOrderCode());
			dialog.show();
			break;
		case R.id.tv_evaluate:
			// Request code 1 is the one onActivityResult checks for.
			Intent mIntent = new Intent(mActivity, MyOrderEvaluateActivity.class);
			mIntent.putExtra("orderId", orderId);
			mIntent.putExtra("shopId", order.getShopId());
			startActivityForResult(mIntent, 1);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent mIntent = new Intent();
		// position indexes mListData directly, which lines up with the rows because the adapter
		// was built on this same list.
		mIntent.putExtra("productId", mListData.get(position).getProductId());
		openActivity(NewProductDetailActivity.class, mIntent);
	}
	
	/**
	 * Created while the activity is constructed, so it uses the main thread's Looper;
	 * handleMessage therefore updates views on the UI thread whatever thread the network callback
	 * runs on.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			// 504, 505 and 506 are the codes the callback sends for no network, an error (a null
			// result included) and a timeout.
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			// 网络异常
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			// 网络超时
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case REQUEST_SUCCESS:
				tvAddress.setText(order.getShopAddress());
				// For example, a distance of "1.2km" gives "距离1.2km(查看地图)", a returnRate of "5"
				// gives "5%", and both prices are prefixed with "￥".
				tvDistance.setText("距离" + order.getDistance() + "(查看地图)");
				tvTotal.setText("￥" + order.getOldPrice());
				tvProductTotalNum.setText("(共" + order.getProductSize() + "件商品)");
				tvReturnRate.setText(order.getReturnRate() + "%");
				tvRealTotal.setText("￥" + order.getTotalPrice());
				tvOrderNum.setText(order.getOrderNum());
				tvCustomTel.setText(order.getCustomerTel());
				tvCreateTime.setText(order.getCreateTime());
				// The adapter is built only after parsing, so it receives the filled list; each
				// success message creates a new adapter.
				mAdapter = new MyOrderDetailProductListAdapter(mActivity, mListData);
				lvProductInfo.setAdapter(mAdapter);
				break;
			case REQUEST_NO_DATA:
				showToastShort(imessage);
				break;
			}
		};
	};
	
	/**
	 * 通过orderId加载订单详情
	 */
	private void doGetMyOrderDetail() {
			ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
			BaseConnection connection = new BaseConnection(mActivity);
			connection.openConnection("http://cityinfo.example/index_selectOrderDesById.do?orderId=" + orderId + "&memLongitude=" + memLongitude + "&memLatitude=" + memLatitude, "get",
					new BaseConnection.CallBack() {
						@Override
						public void executeResult(String result) {
							
							// The loading indicator shown before the request is stopped here,
							// before any outcome is checked.
							ProgressLoading.stop();
							
							// A null result is reported the same way as a network error, with code
							// 505.
							if(result == null){
								mHandler.sendEmptyMessage(505);
							}else if(result.equals("networkNone")){
								mHandler.sendEmptyMessage(504);
							}else if (result.equals("networkError")) {
								mHandler.sendEmptyMessage(505);
							}else if (result.equals("networkTimeout")) {
								mHandler.sendEmptyMessage(506);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(result);
									// optBoolean returns false if "success" is missing or not a
									// boolean, so such responses take the failure branch.
									boolean isSuccess = jsonObject.optBoolean("success");
									if (isSuccess) {
										
										// Each field is read with optString, which returns an
										// empty string for a missing key instead of throwing.
										order = new MyOrderBean();
										order.setShopId(jsonObject.optString("shopId"));
										order.setShopName(jsonObject.optString("shopName"));
										order.setBusinessTel(jsonObject.optString("shopPhone"));
										order.setShopAddress(jsonObject.optString("addressDetail"));
										order.setDistance(jsonObject.optString("distance"));
										order.setOrderCode(jsonObject.optString("orderCode"));
										order.setTotalPrice(jsonObject.optString("realTotalPrice"));
										order.setOldPrice(jsonObject.optString("totalPrice"));
										order.setReturnRate(jsonObject.optString("returnRate"));
										order.setOrderNum(jsonObject.optString("orderNo"));
										order.setCustomerTel(jsonObject.optString("mobilePhone"));
										order.setCreateTime(jsonObject.optString("createTime"));
										order.setProductSize(jsonObject.optString("productSize"));
										order.setCityName(jsonObject.optString("cityName"));
										order.setZoneName(jsonObject.optString("zoneName"));
										order.setLongitude(jsonObject.optString("longitude"));
										order.setLatitude(jsonObject.optString("latitude"));
										order.setHeadProtrait(jsonObject.optString("headProtrait"));
										order.setNickName(jsonObject.optString("nickName"));
										
										JSONArray productInforJsonArray = jsonObject.optJSONArray("productList");
										// Each array element is cast to JSONObject and mapped to a
										// ProductBean; products are appended to mListData, so any
										// entries already in the list are kept.
										if(productInforJsonArray.length() > 0){
											for (int i = 0; i < productInforJsonArray.length(); i++) {
												JSONObject productJsonObject = (JSONObject) productInforJsonArray.get(i);
												ProductBean product = new ProductBean();
												product.setProductId(productJsonObject.optString("productId"));
												product.setProductName(productJsonObject.optString("productName"));
												product.setNowPrice(productJsonObject.optString("price"));
												product.setProductNum(productJsonObject.optString("productNum"));
												product.setProductPicture(productJsonObject.optString("productListImg"));
												mListData.add(product);
											}
										}
										
										mHandler.sendEmptyMessage(REQUEST_SUCCESS);
									} else {
										imessage = jsonObject.optString("message");
										mHandler.sendEmptyMessage(REQUEST_NO_DATA);
									}
								} catch (JSONException e) {
									// A body that fails to parse is only logged and no handler
									// message is sent, so the screen shows neither details nor a
									// toast.
									e.printStackTrace();
								}
							}
						}
					});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the evaluation screen; when it returns OK, this screen passes OK on to its
		// own caller and closes.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press of back (repeat count 0) finishes the activity directly; key repeats
		// while back is held, and all other keys, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
