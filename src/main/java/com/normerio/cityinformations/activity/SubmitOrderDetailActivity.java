/*
 * Shows the details of one order before it is confirmed. initView reads the order id from the
 * launching intent and the user's coordinates from getLocationArea, and doGetMyOrderDetail sends
 * them to the server. The network callback parses the JSON into order and mListData, then posts a
 * code to mHandler, which does every view update: 504, 505 and 506 show the no-network, error and
 * timeout toasts. onCreate must bind views and run initView before the request, since the request
 * URL is built from orderId and the coordinates. Tapping a product opens its detail screen by
 * product id.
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
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单详情界面
 *
 */
public class SubmitOrderDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;


	@Bind(R.id.lv_product_info)
	MyListView lvProductInfo;

	@Bind(R.id.tv_return_rate)
	TextView tvReturnRate;// 返点率

	@Bind(R.id.tv_product_total_num)
	TextView tvProductTotalNum;// 商品件数

	@Bind(R.id.tv_distance)
	TextView tvDistance;

	@Bind(R.id.tv_real_total)
	TextView tvRealTotal;
	
	@Bind(R.id.tv_address)
	TextView tvAddress;

	@Bind(R.id.tv_total)
	TextView tvTotal;

	@Bind(R.id.tv_confirm)
	TextView tvConfirm;

	// 接收消息码
	private static final int REQUEST_SUCCESS = 1001;
	/**
	 * Both codes lie outside 504 to 506, so the handler can tell a parsed response from a network
	 * failure.
	 */
	private static final int REQUEST_NO_DATA = 1002;
	/**
	 * Set in initView and used as the context for the loading dialog, the connection, dialling and
	 * the adapter.
	 */
	private Activity mActivity;

	private MyOrderDetailProductListAdapter mAdapter;

	// 商品信息集合
	private List<ProductBean> mListData = new ArrayList<ProductBean>();

	// 我的订单实体类
	private MyOrderBean order;

	// 接收后台message
	private String imessage;

	// 订单id
	private String orderId;

	// 起点坐标
	private String memLatitude;
	private String memLongitude;

	/**
	 * The order of steps matters: views are bound before initView sets the title, and initView
	 * fills orderId and the coordinates before the request reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_order_detail);
		ButterKnife.bind(this);
		initView();
		initListener();
		doGetMyOrderDetail();
	}

	private void initView()
	{
		mActivity = this;
		tvTitle.setText("提交订单");
		// If the extra is absent, orderId is null and string concatenation writes the text null
		// into the request.
		orderId = getIntent().getStringExtra("orderId");

		// 获取起点坐标
		LocationAreaBean location = getLocationArea();
		memLatitude = location.getUserLatitude();
		memLongitude = location.getUserLongitude();

	}

	private void initListener()
	{
		lvProductInfo.setOnItemClickListener(this);
	}

	@OnClick({ R.id.iv_title_back, R.id.iv_telphone, R.id.tv_distance,
			R.id.tv_confirm })
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Dialling only happens once order has been filled by a successful response; before that
		// order is null and the tap is ignored.
		case R.id.iv_telphone:
			// 电话商家
			if (order != null)
			{
				PhoneUtil.doPhone(order.getBusinessTel(), mActivity);
			}

			break;
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_confirm:
			// Confirming only shows a toast here; no request is sent.
			showToastShort("确认下单");
			break;
		default:
			break;
		}
	}
	
	/**
	 * position indexes mListData directly, the same list the adapter was built from, so rows and
	 * products line up.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// 跳转到商品详情
		Intent mIntent = new Intent();
		mIntent.putExtra("productId", mListData.get(position).getProductId());
		openActivity(NewProductDetailActivity.class, mIntent);
	}

	private void doGetMyOrderDetail()
	{
		// The loading dialog is stopped first thing in the callback, whatever the outcome.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// Parameters are joined into the query string without encoding.
		connection.openConnection("http://app.example/index_selectOrderDesById.do?orderId="
				+ orderId + "&memLongitude=" + memLongitude + "&memLatitude="
				+ memLatitude, "get", new BaseConnection.CallBack()
		{

			@Override
			public void executeResult(String result)
			{
				ProgressLoading.stop();
				if (result == null)
				{
					// A null result is reported the same way as networkError, with code 505.
					mHandler.sendEmptyMessage(505);
				} else
				{
					if (result.equals("networkNone"))
					{
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError"))
					{
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout"))
					{
						mHandler.sendEmptyMessage(506);
					} else
					{
						try
						{
							JSONObject jsonObject = new JSONObject(result);
							// optBoolean yields false when the key is missing, so a reply without
							// success takes the message branch; optString yields an empty string
							// for missing keys.
							boolean isSuccess = jsonObject
									.optBoolean("success");
							if (isSuccess)
							{
								order = new MyOrderBean();
								order.setShopId(jsonObject
										.optString("shopId"));
								order.setShopName(jsonObject
										.optString("shopName"));
								order.setBusinessTel(jsonObject
										.optString("shopPhone"));
								order.setShopAddress(jsonObject
										.optString("addressDetail"));

								order.setDistance(jsonObject
										.optString("distance"));

								order.setOrderCode(jsonObject
										.optString("orderCode"));

								// The server's realTotalPrice becomes the bean's total price and
								// totalPrice becomes the old price; shopPhone is stored as the
								// business telephone.
								order.setTotalPrice(jsonObject
										.optString("realTotalPrice"));
								order.setOldPrice(jsonObject
										.optString("totalPrice"));
								order.setReturnRate(jsonObject
										.optString("returnRate"));

								order.setOrderNum(jsonObject
										.optString("orderNo"));
								order.setCustomerTel(jsonObject
										.optString("mobilePhone"));
								order.setCreateTime(jsonObject
										.optString("createTime"));
								order.setProductSize(jsonObject
										.optString("productSize"));
								order.setCityName(jsonObject
										.optString("cityName"));
								order.setZoneName(jsonObject
										.optString("zoneName"));
								order.setLongitude(jsonObject
										.optString("longitude"));
								order.setLatitude(jsonObject
										.optString("latitude"));
								order.setHeadProtrait(jsonObject
										.optString("headProtrait"));

								order.setNickName(jsonObject
										.optString("nickName"));
								// 商品信息数组
								JSONArray productInforJsonArray = jsonObject
										.optJSONArray("productList");
								// A missing or empty productList leaves mListData as it is and
								// still reports success.
								if (productInforJsonArray != null
										&& productInforJsonArray.length() > 0)
								{
									for (int i = 0; i < productInforJsonArray
											.length(); i++)
									{
										JSONObject productJsonObject = (JSONObject) productInforJsonArray
												.get(i);
										ProductBean product = new ProductBean();
										product.setProductId(productJsonObject
												.optString("productId"));
										product.setProductName(productJsonObject
												.optString("productName"));
										product.setNowPrice(productJsonObject
												.optString("price"));
										product.setProductNum(productJsonObject
												.optString("productNum"));
										product.setProductPicture(productJsonObject
												.optString("productListImg"));
										// Products are appended to mListData, the list later
										// handed to the adapter.
										mListData.add(product);
									}
								}
								mHandler.sendEmptyMessage(REQUEST_SUCCESS);
							} else
							{
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_NO_DATA);
							}
						} catch (JSONException e)
						{
							// A parse failure only prints the stack trace; no message is posted,
							// so no toast appears and the views keep their layout values.
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * The handler is created with the activity on the main thread, so messages posted by the
	 * callback are processed on that thread, where the views are updated.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;

			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;

			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;

			case REQUEST_SUCCESS:
				tvAddress.setText(order.getShopAddress());
				// For example, distance 1.2km gives 距离1.2km(查看地图), and returnRate 5 gives 5%.
				tvDistance.setText("距离" + order.getDistance() + "(查看地图)");
				tvTotal.setText("￥" + order.getOldPrice());
				tvProductTotalNum.setText("(共"+order.getProductSize()+"件商品)");
				tvReturnRate.setText(order.getReturnRate() + "%");

				// 实收款
				tvRealTotal.setText("￥"
						+ order.getTotalPrice());
				// A new adapter over mListData is created on each success and set on the list.
				mAdapter = new MyOrderDetailProductListAdapter(mActivity,
						mListData);
				lvProductInfo.setAdapter(mAdapter);
				break;

			case REQUEST_NO_DATA:
				showToastShort(imessage);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// When the screen started with request code 1 returns RESULT_OK, this screen passes
		// RESULT_OK on to its own caller and closes.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			this.setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		/* 获取系统按下的按键 */
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// Only the first back press, with repeat count 0, finishes the activity; returning
			// false keeps super from handling it. Held-down repeats go to super.
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
