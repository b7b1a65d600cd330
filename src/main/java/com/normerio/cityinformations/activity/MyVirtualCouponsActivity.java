/*
 * Shows the member's coupons in a paged list split into three tabs, with tabTag "1", "2" or "3"
 * picking the tab. A request for the current tab and page is sent through BaseConnection. Its
 * callback parses the JSON into listData and posts message codes to mHandler, which creates or
 * refreshes the adapter, shows empty or error states and turns pull-to-load-more on or off. Tab
 * switches, pull-to-refresh and retry buttons all clear listData and reset pagec to 1 before
 * requesting again. onLoadMore only advances pagec, so new rows are appended.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MyVirtualCouponsListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MyVirtualCouponsBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyVirtualCouponsDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的虚拟券
 */
public class MyVirtualCouponsActivity extends BaseActivity implements CustomListView.CustomListViewListener,
		AdapterView.OnItemClickListener {

	/**
	 * Filled in by ButterKnife.bind in onCreate. The binder sets them directly, so they stay
	 * package-private.
	 */
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;
	@Bind(R.id.tv_empty) TextView tvEmpty;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.tv_tag_3) TextView tvTag3;
	@Bind(R.id.tv_tag_bottom_1) TextView tvTagBottom1;
	@Bind(R.id.ll_tag_1) LinearLayout llTag1;
	@Bind(R.id.ll_tag_3) LinearLayout llTag3;
	@Bind(R.id.tv_tag_bottom_2) TextView tvTagBottom2;
	@Bind(R.id.ly_empty) LinearLayout lvEmpty;
	@Bind(R.id.tv_tag_2) TextView tvTag2;
	@Bind(R.id.lv_my_virtual_coupons_list) CustomListView lvMyVirtualCouponsList;
	@Bind(R.id.btn_empty) Button btnEmpty;
	@Bind(R.id.tv_title_publish) TextView tvTitlePulish;
	@Bind(R.id.ll_tag_2) LinearLayout llTag2;
	@Bind(R.id.tv_tag_bottom_3) TextView tvTagBottom3;
	@Bind(R.id.tv_tag_1) TextView tvTag1;
	@Bind(R.id.iv_empty) ImageView ivEmpty;
	private Activity mActivity;

	private String memberId;
	/**
	 * 1-based page number sent as pagec. Reset to 1 on tab switch, refresh or retry, raised by
	 * onLoadMore, and stepped back by netWorkErr.
	 */
	private int pagec = 1;// 页码
	/**
	 * Page size sent as tiaoc. A page with fewer rows than this counts as the last one.
	 */
	private int tiaoc = 10;// 每页展示多少数据
	/**
	 * Besides these two codes, mHandler also takes the literal codes 504, 505, 506, 1039 and 1040.
	 */
	private static final int REQUEST_SUCCESS = 0x406;
	private static final int REQUEST_NO_DATA = 0X407;

	/**
	 * Rows from every page loaded so far for the current tab. The adapter is built from this list,
	 * so it is only cleared, never replaced.
	 */
	private List<MyVirtualCouponsBean> listData = new ArrayList<MyVirtualCouponsBean>();
	private MyVirtualCouponsListAdapter myVirtualCouponsListAdapter;
	/**
	 * Selected tab. It is sent as the tabTag parameter, chooses the empty-state text, and only tab
	 * "1" opens the code dialog on item click.
	 */
	private String tabTag = "1";
	private MyVirtualCouponsDialog myVirtualCouponsDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before ButterKnife.bind, and binding must happen before
		// initView, which writes to tvTitle.
		setContentView(R.layout.activity_my_virtual_coupons);
		ButterKnife.bind(this);

		// initView sets mActivity and memberId, which the request below uses, so it must run
		// first.
		initView();
		initListener();
		setTabColor();
		// 刷新数据
		doGetRobGiftProductList();
	}

	private void initView() {
		// 获取Activity
		mActivity = MyVirtualCouponsActivity.this;
		memberId = getMemberId();
		tvTitle.setText("我的财富");
		tvTitlePulish.setText("消费明细");
	}

	private void initListener() {
		// 设置下拉刷新和上拉更多的监听事件
		lvMyVirtualCouponsList.setCustomListViewListener(this);
		lvMyVirtualCouponsList.setOnItemClickListener(this);
	}

	/********************** 网络请求操作 ****************************************/

	// 获取我的券/财富列表
	private void doGetRobGiftProductList() {
		// 开启加载提示框
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		// The query carries memberId, tabTag, pagec and tiaoc. For example, tab 2 on page 3 sends
		// tabTag=2&pagec=3&tiaoc=10.
		new BaseConnection(mActivity).openConnection(
				"http://api.example/index_selectRobGiftProductListForMember.do?memberId=" + memberId + "&tabTag=" + tabTag
						+ "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc),
				"get", new BaseConnection.CallBack() {
					@Override
					public void executeResult(final String result) {
						// The loading dialog is closed before the result is checked, so it closes
						// on success, error and parse failure alike.
						ProgressLoading.stop();
						// 判断网络请求
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						} else {
							// If parsing throws, the exception is only printed and nothing is
							// posted to mHandler, so onLoad does not run for this request.
							try {
								JSONObject jsonObject = new JSONObject(String.valueOf(result));
								JSONArray jsonArray = jsonObject.getJSONArray("robGiftProductList");
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										// optString yields an empty string for a missing key, so
										// absent fields become "" in the bean rather than failing.
										JSONObject couponJson = (JSONObject) jsonArray.opt(i);
										MyVirtualCouponsBean myVirtualCouponsBean =
												new MyVirtualCouponsBean();
										myVirtualCouponsBean.setCodePic(couponJson
												.optString("codePic"));// 二维码地址
										myVirtualCouponsBean.setIsExchanged(couponJson
												.optString("isExchanged"));// 是否已兑换
										myVirtualCouponsBean.setCreateTime(couponJson
												.optString("createTime"));// 创建时间
										myVirtualCouponsBean
												.setId(couponJson.optString("id")); // 虚拟券id
										myVirtualCouponsBean.setProductName(couponJson
												.optString("productName"));// 商品名称
										myVirtualCouponsBean.setProductPic(couponJson
												.optString("productPic"));// 商品图片地址
										myVirtualCouponsBean.setRuleDesc(couponJson
												.optString("ruleDesc"));// 商品兑换规则描述
										myVirtualCouponsBean.setShopName(couponJson
												.optString("shopName"));// 商店名称
										myVirtualCouponsBean.setValidityTime(couponJson
												.optString("validityTime"));// 有效期
										myVirtualCouponsBean.setTodayDate(couponJson
												.optString("todayDate"));// 今日的时间
										listData.add(myVirtualCouponsBean);
									}
									// Last-page check. For example, 7 rows (fewer than 10) posts
									// 1040 to turn load-more off. Exactly 10 rows posts 1039, and
									// the next page may then come back empty.
									if (jsonArray.length() < tiaoc) {
										mHandler.sendEmptyMessage(1040);
									} else {
										mHandler.sendEmptyMessage(1039);
									}
									// Sent after the 1039/1040 message, so the handler applies the
									// load-more setting first and then refreshes the list.
									mHandler.sendEmptyMessage(REQUEST_SUCCESS);
								} else {
									// An empty page after earlier pages just turns off load-more
									// and keeps the rows. An empty first page shows the no-data
									// state.
									if (listData != null && listData.size() > 0) {// 判断底部显示加载更多数据全全部加载完毕的信息提示
										mHandler.sendEmptyMessage(1040);
									} else {
										mHandler.sendEmptyMessage(REQUEST_NO_DATA);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only tab "1" reacts to item clicks. Taps on rows of the other tabs are ignored.
		if ("1".equals(tabTag)) {
			myVirtualCouponsDialog = new MyVirtualCouponsDialog(mActivity);
			myVirtualCouponsDialog.builder().setNegativeButton(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									myVirtualCouponsDialog.close();
								}
							});
			// position - 1 is used to index listData, so list position 1 maps to the first loaded
			// coupon.
			Glide.with(mActivity).load(listData.get(position - 1).getCodePic())
			// 初始展示图片
					.placeholder(R.drawable.ic_load_default_107_95)
					// 图片加载失败异常展示图片
					.error(R.drawable.ic_error_default_107_95)
					.crossFade(500)
					.into(myVirtualCouponsDialog.getIv_dialog_code_pic());
			myVirtualCouponsDialog.getTv_dialog_coupons_rule_info().setText(
					listData.get(position - 1).getRuleDesc());
			// The dialog shows the code picture and the rule text, with the line and the
			// tv_dialog_to view hidden.
			myVirtualCouponsDialog.getV_line().setVisibility(View.GONE);
			myVirtualCouponsDialog.getTv_dialog_to().setVisibility(View.GONE);
			myVirtualCouponsDialog.show();
		}
	}

	// 设置选项卡颜色等
	private void setTabColor() {
		// Three separate checks. The selected tab gets color_main and a visible underline. The
		// others get gray text and an INVISIBLE underline, which still takes up space. A tabTag
		// outside "1".."3" changes nothing.
		if ("1".equals(tabTag)) {
			// 设置选项卡的颜色
			tvTag1.setTextColor(this.getResources().getColor(R.color.color_main));
			tvTag2.setTextColor(this.getResources().getColor(R.color.color_gray0));
			tvTag3.setTextColor(this.getResources().getColor(R.color.color_gray0));
			// 选项卡底部显示隐藏的变化
			tvTagBottom1.setVisibility(View.VISIBLE);
			tvTagBottom2.setVisibility(View.INVISIBLE);
			tvTagBottom3.setVisibility(View.INVISIBLE);
		}
		if ("2".equals(tabTag)) {
			// 设置选项卡的颜色
			tvTag1.setTextColor(this.getResources().getColor(R.color.color_gray0));
			tvTag2.setTextColor(this.getResources().getColor(R.color.color_main));
			tvTag3.setTextColor(this.getResources().getColor(R.color.color_gray0));
			// 选项卡底部显示隐藏的变化
			tvTagBottom1.setVisibility(View.INVISIBLE);
			tvTagBottom2.setVisibility(View.VISIBLE);
			tvTagBottom3.setVisibility(View.INVISIBLE);
		}
		if ("3".equals(tabTag)) {
			// 设置选项卡的颜色
			tvTag1.setTextColor(this.getResources().getColor(R.color.color_gray0));
			tvTag2.setTextColor(this.getResources().getColor(R.color.color_gray0));
			tvTag3.setTextColor(this.getResources().getColor(R.color.color_main));
			// 选项卡底部显示隐藏的变化
			tvTagBottom1.setVisibility(View.INVISIBLE);
			tvTagBottom2.setVisibility(View.INVISIBLE);
			tvTagBottom3.setVisibility(View.VISIBLE);
		}
	}

	/**************************************** 控件事件监听 *************************************************/
	@OnClick({R.id.iv_title_back, R.id.ll_tag_1, R.id.ll_tag_2, R.id.ll_tag_3, R.id.tv_title_publish}) void OnClick(
			View v) {
		// Only used for the tv_title_publish case.
		Intent mIntent = new Intent();
		switch (v.getId()) {
			/*** 选项卡 ***/
			case R.id.ll_tag_1:
				// Tapping the tab already shown does nothing. Switching clears listData and resets
				// pagec before the request, so the new tab's rows are not appended to the old
				// ones.
				if (!"1".equals(tabTag)) {
					tabTag = "1";
					setTabColor();
					// 加载我的券/财富
					listData.clear();
					pagec = 1;
					doGetRobGiftProductList();
				}
				break;

			case R.id.ll_tag_2:
				if (!"2".equals(tabTag)) {
					tabTag = "2";
					setTabColor();
					// 加载我的券/财富
					listData.clear();
					pagec = 1;
					doGetRobGiftProductList();
				}
				break;

			case R.id.ll_tag_3:
				if (!"3".equals(tabTag)) {
					tabTag = "3";
					setTabColor();
					// 加载我的券/财富
					listData.clear();
					pagec = 1;
					doGetRobGiftProductList();
				}
				break;

			/*** 标题栏 ***/
			case R.id.iv_title_back:
				finish();
				break;

			case R.id.tv_title_publish:
				openActivity(MyTreasureDetailActivity.class, mIntent);
				break;

			default:
				break;
		}
	}

	/** 网络没有连接 **/
	private void newWorkNone() {
		// Uses lvEmpty as the list's empty view and offers a refresh button that reloads page 1
		// from scratch.
		lvMyVirtualCouponsList.setEmptyView(lvEmpty);
		lvEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listData.clear();
				pagec = 1;
				doGetRobGiftProductList();
			}
		});
	}

	/** 网络连接失败 **/
	private void netWorkErr() {
		// Rolls back a failed load-more, so the next onLoadMore asks for the same page again. For
		// example, a failure on page 3 sets pagec to 2, and the next load-more raises it back to
		// 3. Page 1 stays at 1.
		if (pagec > 1) {
			pagec -= 1;
		}
		lvMyVirtualCouponsList.setEmptyView(lvEmpty);
		lvEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setText(R.string.btn_load);
		// The retry button clears the list and starts again from page 1, whatever page failed.
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listData.clear();
				pagec = 1;
				doGetRobGiftProductList();
			}
		});
	}

	// 加载数据完毕或刷新数据完毕后的操作
	private void onLoad() {
		// Ends both the pull-down and pull-up indicators. mHandler calls this after every message
		// it handles.
		lvMyVirtualCouponsList.stopRefresh();
		lvMyVirtualCouponsList.stopLoadMore();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Pull-down refresh discards the loaded rows and restarts at page 1.
		listData.clear();
		pagec = 1;
		doGetRobGiftProductList();
	}

	@Override
	public void onLoadMore() {
		// Advances the page without clearing listData, so the callback appends the new page's
		// rows.
		pagec++;
		doGetRobGiftProductList();
	}

	/******************** 网络线程请求返回结果的处理 *****************************************/
	Handler mHandler = new Handler() {
		// Created with the no-argument Handler constructor while the activity is built, so
		// messages from the request callback are handled on the main thread. onLoad runs after
		// every message, so a successful page triggers it twice, once for 1039/1040 and once for
		// REQUEST_SUCCESS.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			/** 初始化界面 **/
			case REQUEST_SUCCESS:// 有数据

				// The first successful page creates the adapter. Later pages and reloads only
				// notify it of changes.
				if (lvMyVirtualCouponsList.getAdapter() == null) {
					// 创建Adapter
					myVirtualCouponsListAdapter =
							new MyVirtualCouponsListAdapter(mActivity, listData);
					lvMyVirtualCouponsList.setAdapter(myVirtualCouponsListAdapter);
				} else {
					myVirtualCouponsListAdapter.notifyDataSetChanged();
				}
				break;

			case REQUEST_NO_DATA:// 无数据
				// The adapter can still be null here when the very first page comes back empty.
				if (myVirtualCouponsListAdapter != null) {
					myVirtualCouponsListAdapter.notifyDataSetChanged();
				}

				lvMyVirtualCouponsList.setEmptyView(lvEmpty);
				lvEmpty.setVisibility(View.VISIBLE);
				// The no-data state hides the retry button, unlike the network error states.
				btnEmpty.setVisibility(View.INVISIBLE);
				ivEmpty.setImageResource(R.drawable.ic_null_date);
				// Picks the empty-state text for the current tab.
				if ("1".equals(tabTag)) {
					tvEmpty.setText(getResources().getString(R.string.coupons_null_text1));
				} else if ("2".equals(tabTag)) {
					tvEmpty.setText(getResources().getString(R.string.coupons_null_text2));
				} else if ("3".equals(tabTag)) {
					tvEmpty.setText(getResources().getString(R.string.coupons_null_text3));
				}
				break;

			case 504:// 无网络链接情况
				newWorkNone();
				break;

			case 505:// 加载异常的情况
				netWorkErr();
				break;

			case 506:// 网络请求超时的情况
				netWorkErr();
				break;

			case 1039:// 开启上拉加载更多
				lvMyVirtualCouponsList.setPullLoadEnable(true);
				break;

			case 1040:// 禁用上拉加载更多
				lvMyVirtualCouponsList.setPullLoadEnable(false);
				break;

			default:
				break;
			}
			// 加载数据完毕或刷新数据完毕后的操作
			onLoad();
		}
	};

	// 点击返回键关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back-key press finishes the activity and returns false. Auto-repeat presses
		// and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
