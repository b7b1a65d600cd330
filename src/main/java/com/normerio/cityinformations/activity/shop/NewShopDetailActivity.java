/*
 * Shows one shop's detail screen. It loads the shop over HTTP and fills the header, the category
 * grid and the recommended-product grid. It also lets the member follow the shop, join or enter
 * the shop group, and open the location, all-products or cart screens. onCreate binds views, reads
 * shopId and the stored member id, then starts the detail request. Every network callback only
 * stores results in fields and posts a message code, and the Handler applies them to views on the
 * main thread. shopBean stays null until the detail response is parsed, so each click path that
 * needs shop data checks it first.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.LocationModeSourceActivity;
import com.normerio.cityinformations.activity.ShoppingCartActivity;
import com.normerio.cityinformations.adapter.RecommendGvAdapter;
import com.normerio.cityinformations.adapter.ShopTypeGvAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.NewShopBean;
import com.normerio.cityinformations.bean.NewShopChildBean;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.db.ShoppingCartDao;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.BookPopupWindow;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: NewShopDetailActivity.java 
 * @Description: 店铺详情页面 
 */
public class NewShopDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, RecommendGvAdapter.InsertShoppingCallBack {

	// 数据请求成功时
	private static final int REQUEST_SUCCESS = 1001;
	// 数据请求失败时
	private static final int REQUEST_FAILD = 1002;
	// 请求加入店铺群成功时
	private static final int REQUEST_SUCCESS_JOIN_GROUP = 1003;
	// 请求收藏成功时
	private static final int REQUEST_SUCCESS_COLLECTION = 1004;
	/**
	 * Set in initView and used as the context for the DAOs, dialogs, the loading indicator and the
	 * handler's image loads, so initView must run before any of these.
	 */
	private Activity mActivity;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.type_layout)
	RelativeLayout allTypeLayout;
	@Bind(R.id.gv_all_type)
	MyGridView allTypeGv;
	@Bind(R.id.rl_all_products)
	RelativeLayout allProductsLayout;
	@Bind(R.id.gv_recommend_products)
	MyGridView recommendProductsGv;
	@Bind(R.id.tv_fan_number)
	TextView fanNumberTv;
	@Bind(R.id.layout_cart)
	RelativeLayout layouotCart;
	@Bind(R.id.tv_merchant_name)
	TextView merchantNameTv;
	@Bind(R.id.rl_address)
	RelativeLayout addressLayout;
	@Bind(R.id.img_shop_surface_pic)
	ImageView shopSurfacePicImg;
	@Bind(R.id.iv_shop_second_pic)
	ImageView shopSecondPicImg;
	@Bind(R.id.tv_merchant_class)
	TextView merchantClassTv;
	@Bind(R.id.rl_featured_recommend)
	RelativeLayout featuredRecommendLayout;
	@Bind(R.id.tv_shop_group)
	TextView shopGroupTv;
	@Bind(R.id.tv_shop_intro)
	TextView shopIntroTv;
	@Bind(R.id.tv_address)
	TextView addressTv;
	@Bind(R.id.btn_follow)
	Button followBtn;
	@Bind(R.id.tv_rebates)
	TextView rebatesTv;

	private ShopTypeGvAdapter shopTypeGvAdapter;
	private RecommendGvAdapter recommendGvAdapter;
	private BookPopupWindow bookPopupWindow;
	private MemberInfoBean memberInfoBean;
	private ShoppingCartBean shoppingCartBean;
	private MemberInfoDao memberInfoDao;
	private ShoppingCartDao shoppingCartDao;
	/**
	 * memberId stays null when no member row is stored, and it is still sent in every request.
	 * message holds the server text for the failure and collection toasts. An empty groupPersonId
	 * means the member is not in the shop group, which picks the join path on a group tap.
	 */
	private String shopId, memberId, message,groupId, groupPersonId;
	private String imessage;
	private NewShopBean shopBean;
	/**
	 * Shared by the three network-error cases in the handler. The first of them that fires sets it
	 * false, and nothing resets it, so at most one network-error toast appears per activity
	 * instance.
	 */
	private boolean canPrompt = true;
	
	/**
	 * 定义一个购物车集合用来存储商品订单
	 */
	private List<ShoppingCartBean> mListData = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_shop_detail);
		// Must follow setContentView, because binding looks the ids up in the inflated layout.
		// initView then relies on the bound grids.
		ButterKnife.bind(this);
		initView();
		// Must run before selectShopDetail, which sends memberId as a request parameter.
		getMemberData();
		selectShopDetail();
	}

	/**
	 * init view
	 */
	private void initView() {
		mActivity = this;
		// 获取memberInfo表中的数据内容工具类
		memberInfoDao = new MemberInfoDao(mActivity);
		shoppingCartDao = new ShoppingCartDao(mActivity);
		
		// Null if the launcher passed no shopId. The same value is sent with every request and
		// forwarded to the all-products, cart, category and group screens.
		shopId = getIntent().getStringExtra("shopId");
		
		/**
		 * set gridview click
		 */
		allTypeGv.setOnItemClickListener(this);
		recommendProductsGv.setOnItemClickListener(this);
	}

	/**
	 * 获取用户表中存储的信息
	 */
	private void getMemberData() {
		// memberId is only set when a stored member row comes back; otherwise it keeps its null
		// default.
		memberInfoBean = memberInfoDao.selectByMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
		}
	}

	@OnClick({ R.id.iv_title_back, R.id.rl_address, R.id.tv_shop_group, R.id.btn_follow, R.id.tv_shop_intro, R.id.rl_all_products, R.id.layout_cart})
	public void onClick(View v) {
		// Both containers are built on every click, but each case uses at most one of them.
		Bundle mBundle = new Bundle();
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			// 返回键
			finish();
			break;
		case R.id.rl_address:
			// 地址
			if (shopBean != null) {
				mIntent.putExtra("cityName", shopBean.getCityName());
				mIntent.putExtra("zoneName", shopBean.getZoneName());
				mIntent.putExtra("detailAddress", shopBean.getAddressDetail());
				mIntent.putExtra("longitude", shopBean.getLongitude());
				mIntent.putExtra("latitude", shopBean.getLatitude());
				openActivity(LocationModeSourceActivity.class, mIntent);
			}
			break;
		case R.id.tv_shop_group:
			// 加入群
			if (!TextUtils.isEmpty(groupPersonId)) {
				comeInShopGroup();
				
			} else {
				MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
					.setMsg(getResources().getString(R.string.merchant_shop_join_group)).setPositiveButton(getResources().getString(R.string.btn_join), new View.OnClickListener() {
			
						@Override
						public void onClick(View v) {
							joinShopGroup();
						}
					}).setNegativeButton(getResources().getString(R.string.btn_no), new View.OnClickListener() {
			
						@Override
						public void onClick(View v) {
						}
					});
				alertDialog.show();
			}
			break;
		case R.id.btn_follow:
			// 关注，店铺详情未加载时不处理
			if (shopBean != null) {
				addCollection();
			}
			
			break;
		case R.id.tv_shop_intro:
			// 店铺简介
			showToastShort("店铺简介");
			break;
		case R.id.rl_all_products:
			// 全部商品
			mBundle.putString("shopId", shopId);
			openActivity(NewAllProductsActivity.class, mBundle);
			break;
		case R.id.layout_cart:
			// 购物车
			if (shopBean != null) {
				mBundle.putString("shopId", shopId);
				mBundle.putString("shopName", shopBean.getShopName());
				mBundle.putString("shopReturnRate", shopBean.getReturnRate());
				openActivity(ShoppingCartActivity.class, mBundle);
			}
			break;

		default:
			break;
		}
	}

	/** 点击类型，跳转到商品列表*/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle mBundle = new Bundle();
		// The activity listens to both grids, so the parent id picks the case. The item cast
		// matches the list type that onSuccess built for that grid's adapter.
		switch (parent.getId()) {
		case R.id.gv_all_type:
			// 跳转到对应的类型商品列表
			NewShopChildBean child = (NewShopChildBean) parent.getItemAtPosition(position);
			mBundle.putString("shopId", shopId);
			mBundle.putSerializable("child", child);
			// 跳转
			openActivity(ProductTypeDetailActivity.class, mBundle);
			break;
			
		case R.id.gv_recommend_products:
			// 跳转到商品详情
			NewShopProductBean product = (NewShopProductBean) parent.getItemAtPosition(position);
			mBundle.putString("productId", product.getProductId());
			openActivity(NewProductDetailActivity.class, mBundle);
			
			break;

		default:
			break;
		}

	}
	
	/** 获取店铺详情*/
	private void selectShopDetail() {
		RequestParams params = new RequestParams();
		params.add("memberId", memberId);
		params.add("shopId", shopId);

		// Each callback stops the indicator, and onDestroy stops it again in case the response
		// arrives after the screen is gone.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		AsyncHttpUtil.get("http://shop-api.example/index_selectIndexShopDetail.do", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						ProgressLoading.stop();
						// The string-body and JSON-body failure overloads post different codes.
						// The handler turns each code into its own network toast, but all of them
						// share the one-time canPrompt flag.
						handler.sendEmptyMessage(505);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						ProgressLoading.stop();
						handler.sendEmptyMessage(506);
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						ProgressLoading.stop();
						try {
							// 对shopBean进行赋值
							shopBean = new NewShopBean();
							shopBean.setShopId(response.optString("shopId"));
							shopBean.setShopName(response.optString("shopName"));
							shopBean.setShopType(response.optString("shopType"));
							shopBean.setShopTypeName(response.optString("shopTypeName"));
							shopBean.setPhone(response.optString("shopPhone"));
							shopBean.setBusinessTypeId(response.optString("businessTypeId"));
							shopBean.setBusinessGrade(response.optString("businessGrade"));
							shopBean.setReturnRate(response.optString("returnRate"));
							shopBean.setShopSurfacePic(response.optString("shopSurfacePic"));
							shopBean.setShopSecondPic(response.optString("shopSecondPic"));
							shopBean.setShopIntroduction(response.optString("shopIntroduction"));
							shopBean.setAddressDetail(response.optString("shopAddressDetail"));
							shopBean.setCityName(response.optString("cityName"));
							shopBean.setZoneName(response.optString("zoneName"));
							shopBean.setLongitude(response.optString("longitude"));
							shopBean.setLatitude(response.optString("latitude"));
							shopBean.setCollectCount(response.optString("collectCount"));
							shopBean.setCollectId(response.optString("collectId"));
							shopBean.setHideCollect(response.optBoolean("isHideCollect"));
							
							// group
							groupId = response.optString("groupId");
							groupPersonId = response.optString("groupPersonId");
							
							// products
							List<NewShopProductBean> productList = new ArrayList<>();
							JSONArray productJa = response.optJSONArray("productList");
							for (int i = 0; i < productJa.length(); i++) {
								JSONObject jop = productJa.optJSONObject(i);
								NewShopProductBean productBean = new NewShopProductBean();
								productBean.setShopId(jop.optString("shopId"));
								productBean.setProductId(jop.optString("productId"));
								productBean.setProductName(jop.optString("productName"));
								productBean.setProductPicture(jop.optString("productPicture"));
								productBean.setProductImg(jop.optString("productImg"));
								// The grid's price comes from the oldPrice key of each product
								// object.
								productBean.setProductPrice(jop.optString("oldPrice"));
								productBean.setReturnRate(jop.optString("returnRate"));
								productList.add(productBean);
							}
							shopBean.setProductList(productList);
							
							List<NewShopChildBean> childList = new ArrayList<>();
							JSONArray childJa = response.optJSONArray("shopChildList");
							for (int i = 0; i < childJa.length(); i++) {
								JSONObject joc = childJa.optJSONObject(i);
								NewShopChildBean childBean = new NewShopChildBean();
								childBean.setChildId(joc.optString("childId"));
								childBean.setChildName(joc.optString("childName"));
								childBean.setChildIcon(joc.optString("childIcon"));
								childList.add(childBean);
							}
							shopBean.setChildList(childList);
							
							// Posted only after both lists are built, so the handler can call size
							// on the child list and hand the product list to the adapter.
							handler.sendEmptyMessage(REQUEST_SUCCESS);
							
						} catch (Exception e) {
							Log.e("exception", e.toString());
						}

					}

				});
	}
	
	/** 请求加入购物群*/
	private void joinShopGroup() {
		// 店铺详情未加载时不处理
		if (shopBean == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.add("shopId", shopId);
		params.add("groupId", groupId);
		params.add("memberId", memberId);
		params.add("shopType", shopBean.getShopType());
		
		AsyncHttpUtil.get("http://shop-api.example/index_insertShopGroupPerson.do", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						ProgressLoading.stop();
						handler.sendEmptyMessage(505);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						ProgressLoading.stop();
						handler.sendEmptyMessage(506);
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.optBoolean("success")) {
								// Storing the returned id means a later group tap enters directly
								// instead of asking to join again. The handler then opens the
								// group at once.
								groupPersonId = response.optString("groupPersonId");
								handler.sendEmptyMessage(REQUEST_SUCCESS_JOIN_GROUP);
							} else {
								// A reply with success false is not a network failure: its server
								// message is toasted through REQUEST_FAILD, and canPrompt is not
								// involved.
								message = response.optString("message");
								handler.sendEmptyMessage(REQUEST_FAILD);
								
							}
						} catch (Exception e) {
							Log.e("exception", e.toString());
						}
					}
				});
	}
	
	/** 添加收藏*/
	private void addCollection() {
		// Sends the current collectId together with the shop's id and name. On success the
		// returned id and count replace the stored ones, so the handler can show the new fan
		// count.
		RequestParams params = new RequestParams();
		params.add("memberId", memberId);
		params.add("collectId", shopBean.getCollectId());
		params.add("collectionInfoId", shopId);
		params.add("collectionContent", shopBean.getShopName());
		params.add("collectionType", "1");
		
		AsyncHttpUtil.get("http://shop-api.example/index_newAddOrDeleteMemberCollection.do", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						ProgressLoading.stop();
						handler.sendEmptyMessage(505);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						ProgressLoading.stop();
						handler.sendEmptyMessage(506);
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.optBoolean("success")) {
								shopBean.setCollectId(response.optString("backCollectionId"));
								shopBean.setCollectCount(response.optString("collectionCount"));
								message = response.optString("message");
								handler.sendEmptyMessage(REQUEST_SUCCESS_COLLECTION);
							} else {
								message = response.optString("message");
								handler.sendEmptyMessage(REQUEST_FAILD);
								
							}
						} catch (Exception e) {
							Log.e("exception", e.toString());
						}
					}
				});
	}

	public void insertShoppingCart() {
	}

	@Override
	public void insertShoppingCart(ShoppingCartBean sCartBean) {
		// Called by RecommendGvAdapter, which receives this activity as its callback when the
		// handler builds it. The item is written to the local cart table that the cart screen
		// reads by shopId.
		shoppingCartDao.insertShoppingCart(sCartBean);
	}
	
	/** 进入购物群*/
	private void comeInShopGroup() {
		// 进入店铺群
		Bundle bundle = new Bundle();
		bundle.putString("groupId",  groupId);
		bundle.putString("groupPersonId",  groupPersonId);
		// shopBean is non-null here on every path. groupPersonId is only made non-empty by the
		// detail parse, after shopBean is assigned, or by a successful join, which needs shopBean.
		bundle.putString("shopPhone",  shopBean.getPhone());
		bundle.putString("shopId",  shopId);
		// Request code 1 must match the case in onActivityResult, which is how leaving the group
		// is noticed.
		openActivity(NewShopGroupListActivity.class, bundle, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// 退群成功
			if (resultCode == RESULT_OK) {
				// RESULT_OK from the group list clears membership, so the next group tap shows the
				// join dialog again.
				groupPersonId = "";
			}

			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the first back press. Repeated key events from holding the key fall through
		// to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProgressLoading.stop();
	}

	/**
	 * 用来更新绑定数据
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Created on the main thread during activity construction, so these cases run on the
			// UI thread and may touch views that the HTTP callbacks only stored data for.
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// 数据请求成功
				
				// shop
				Glide.with(mActivity.getApplicationContext())
					.load(shopBean.getShopSurfacePic())
					.placeholder(R.drawable.bg_default_shop_logo)
					.error(R.drawable.bg_default_shop_logo)
					.crossFade(500)
					.into(shopSurfacePicImg);
				// A hidden collect button is made invisible, given zero width and disabled. A
				// non-empty collectId means the shop is already collected, so the button shows
				// that state and cannot send another request.
				if (shopBean.isHideCollect()) {
					followBtn.setVisibility(View.INVISIBLE);
					followBtn.setWidth(0);
					followBtn.setEnabled(false);
				}
				if (!TextUtils.isEmpty(shopBean.getCollectId())) {
					followBtn.setText("已收藏");
					followBtn.setEnabled(false);
				}
				
				merchantNameTv.setText(shopBean.getShopName());
				merchantClassTv.setText(shopBean.getBusinessGrade());
				// With returnRate "5" the text reads the order label followed by the rebate label
				// and "5%". The tab characters are part of the string passed to Html.fromHtml.
				rebatesTv.setText(Html.fromHtml("线上订购商品\t\t返现率" + shopBean.getReturnRate() + "%"));
				fanNumberTv.setText(shopBean.getCollectCount());
				shopIntroTv.setText(Html.fromHtml("\t\t" + shopBean.getShopIntroduction()));
				addressTv.setText(shopBean.getAddressDetail());
				
				Glide.with(mActivity.getApplicationContext())
					.load(shopBean.getShopSecondPic())
					.placeholder(R.drawable.ic_load_default_360_215)
					.error(R.drawable.ic_error_default_360_215)
					.crossFade(500)
					.into(shopSecondPicImg);
				
				// An empty child list hides the whole category section rather than showing an
				// empty grid.
				if (shopBean.getChildList().size() > 0) {
					allTypeLayout.setVisibility(View.VISIBLE);
					shopTypeGvAdapter = new ShopTypeGvAdapter(mActivity, shopBean.getChildList());
					allTypeGv.setAdapter(shopTypeGvAdapter);
				} else {
					allTypeLayout.setVisibility(View.GONE);
				}
				
				recommendGvAdapter = new RecommendGvAdapter(mActivity, NewShopDetailActivity.this, shopBean.getProductList());
				recommendProductsGv.setAdapter(recommendGvAdapter);
				
				break;
			case REQUEST_FAILD:
				// 数据请求返回失败
				showToastShort(message);
				break;
			case REQUEST_SUCCESS_JOIN_GROUP:
				comeInShopGroup();
				
				break;
			case REQUEST_SUCCESS_COLLECTION:
				// After a successful collect, the new count is shown and the button is disabled,
				// so a second tap cannot send another request.
				fanNumberTv.setText(shopBean.getCollectCount());
				followBtn.setText("已收藏");
				followBtn.setEnabled(false);
				showToastShort(message);
				
				break;
			case 506:
				// 连接超时
				if (canPrompt) {
					showToastShort(getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			case 505:
				// 请求出错
				if (canPrompt) {
					showToastShort(getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 504:
				// 无网络
				if (canPrompt) {
					showToastShort(getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;

			default:
				break;
			}
		};
	};
}
