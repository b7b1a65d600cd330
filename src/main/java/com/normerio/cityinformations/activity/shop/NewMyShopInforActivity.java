/*
 * Shows one shop's details. onCreate binds views, reads the shopId extra and requests the shop
 * record. The callback stops the loader and maps network failure strings to codes 504–506, or
 * parses the JSON into newMyShopInfoBean and posts REQUEST_SUCCESS. The handler then copies the
 * bean's fields into the text views, so the bean is written before that message and read only
 * after it.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewMyShopInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * @description 我的店铺——店铺信息
 */
public class NewMyShopInforActivity extends BaseActivity {

	private Activity mActivity;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_title_back)
	ImageView mIvTitleBack;
	@Bind(R.id.tv_shop_name)
	TextView mTvShopName;
	@Bind(R.id.tv_business_type)
	TextView mTvBusinessType;
	@Bind(R.id.tv_shop_address)
	TextView mTvShopAddress;
	@Bind(R.id.tv_group_type)
	TextView mTvGroupType;
	@Bind(R.id.tv_shop_phone)
	TextView mTvShopPhone;
	@Bind(R.id.tv_shop_return_rate)
	TextView mTvShopReturnRate;
	@Bind(R.id.tv_shop_like_num)
	TextView mTvShopLikeNum;
	private static final int REQUEST_SUCCESS = 1010;
	private static final int REQUEST_FAIL = 1011;
	/**店铺id */
	 private String shopId = "";
	/** 店铺信息 实体 */
	private NewMyShopInfoBean  newMyShopInfoBean; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_my_shop_infor);
		ButterKnife.bind(this);

		// initView must run first because it sets mActivity and shopId, which the request uses.
		initView();
		selectShopInfo();

	}

	private void initView() {
		mActivity = this;
		
		// The entry screen puts the shop id under this key; getStringExtra returns null when the
		// extra is absent.
		shopId = getIntent().getStringExtra("shopId");

		mTvTitle.setText("店铺信息");

	}

	@OnClick({ R.id.iv_title_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back:// 返回
			finish();
			break;
		}
	}

	/*
	 * 网络请求
	 */

	private void selectShopInfo() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		// 初始化网络连接类
	
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://shop-server.example/index_selectShopInfo.do?shopId=" + this.shopId, "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				// Stopped first so every branch clears the loader, parse failures included.
				ProgressLoading.stop();
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {// 无网络
					handler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {// 网络连接失败
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {// 网络超时
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Unlike the entry screen's status reply, success here is a JSON boolean;
						// a missing key, a number or the string "1" all read as false.
						boolean successStr = jsonObject.optBoolean("success");
						if (successStr == true) {// 请求成功
							newMyShopInfoBean = new NewMyShopInfoBean();
							newMyShopInfoBean.setBusinessType(jsonObject.optString("businessTypeName"));
							newMyShopInfoBean.setGroupType(jsonObject.optString("shopTypeName"));
							newMyShopInfoBean.setShopAddress(jsonObject.optString("shopAddress"));
							// optLong gives 0 for a missing count, so the like number then shows
							// 0.
							newMyShopInfoBean.setShopLikeNum(jsonObject.optLong("shopCollectNum"));
							newMyShopInfoBean.setShopName(jsonObject.optString("shopName"));
							newMyShopInfoBean.setShopPhone(jsonObject.optString("phone"));
							newMyShopInfoBean.setShopReturnRate(jsonObject.optString("returnRate"));

							handler.sendEmptyMessage(REQUEST_SUCCESS);
						} else {
							// REQUEST_FAIL matches no handler case and lands in default, so the
							// views keep their layout text.
							handler.sendEmptyMessage(REQUEST_FAIL);

						}

					} catch (Exception e) {

					}
				}
			}
		});
	}

	/**
	 * Built with the activity, so the text views are set here on that thread and never from the
	 * callback.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504: // 无网络
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505: // 网络连接失败
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506: // 网络超时
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case REQUEST_SUCCESS:// 请求成功
				mTvShopName.setText(newMyShopInfoBean.getShopName());
				mTvBusinessType.setText(newMyShopInfoBean.getBusinessType());
				mTvShopAddress.setText(newMyShopInfoBean.getShopAddress());
				mTvGroupType.setText(newMyShopInfoBean.getGroupType());
				mTvShopPhone.setText(newMyShopInfoBean.getShopPhone());
				// The count is held as an object and turned to text, for example 12 becomes "12".
				mTvShopLikeNum.setText(newMyShopInfoBean.getShopLikeNum().toString());
				// A percent sign is appended to the rate as sent: "8.5" shows as "8.5%", and a
				// missing rate shows as "%".
				mTvShopReturnRate.setText(new StringBuilder().append(newMyShopInfoBean.getShopReturnRate()).append("%")
						.toString());
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 按返回键时关闭当前界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the screen and returns false; held-key repeats go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Also stops the loader if the screen closes before the shop request answers.
		super.onDestroy();
		// 加载条消失
		ProgressLoading.stop();
	}
}
