/*
 * Shows a paged list of join and investment entries from a server, with a banner carousel and a
 * category tab row as list headers. The four tabs exist twice: a fixed row bound from the layout
 * and a copy inflated into the list header. Every tab click clears both rows through initLine,
 * highlights the matching pair, sets investmentType and reloads the list.
 * doGetJoinUsListByInvestmentType builds the request from investmentType, the location, pagec and
 * tiaoc. Its callback fills listData and the banner data, then posts message codes to mHandler,
 * which builds adapters, dots and empty views. pagec is shared by refresh, load-more, the tabs and
 * the retry buttons.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.JoinUsAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.JoinUsBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinUsActivity extends BaseActivity implements ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener,CustomListView.CustomListViewListener{
	@Bind(R.id.iv_title_back) ImageView ivTitleBack;// 返回
	@Bind(R.id.tv_title) TextView tvTitle;// title
	@Bind(R.id.lv_join_us) CustomListView mCustomListView;// 列表
	/**
	 * The floating copy of the tab row. onScroll shows it once the list has scrolled past its
	 * first two positions.
	 */
	@Bind(R.id.ll_join_us_tab) RelativeLayout ll_join_us_tab; 	//listView浮动
	private View listViewHeaderBanner; // ListView头部headerView
	private View listViewHeaderMenu; // ListView头部headerView
	private ViewPager viewpagerBanner;// 头banner
	private RelativeLayout rlBannerImage;// 轮播图布局
	private RadioGroup rdoGropView;// 圆点布局
	private ArrayList<ImageView> imageViewList;// 存放图片集合
	private ArrayList<BannerBean> bannerArrayList;
	private JoinUsAdapter mAdapter;
	/**
	 * The same list object is handed to every JoinUsAdapter. Changes to it reach the screen only
	 * after notifyDataSetChanged or a new adapter.
	 */
	private List<JoinUsBean> listData = new ArrayList<JoinUsBean>();
	@Bind(R.id.iv_join_us_line1) ImageView iv_join_us_line1;
	@Bind(R.id.tv_join_us_title1) TextView tv_join_us_title1;
	@Bind(R.id.iv_join_us_line2) ImageView iv_join_us_line2;
	@Bind(R.id.tv_join_us_title2) TextView tv_join_us_title2;
	@Bind(R.id.iv_join_us_line3) ImageView iv_join_us_line3;
	@Bind(R.id.tv_join_us_title3) TextView tv_join_us_title3;
	@Bind(R.id.iv_join_us_line4) ImageView iv_join_us_line4;
	@Bind(R.id.tv_join_us_title4) TextView tv_join_us_title4;
	@Bind(R.id.ly_empty) LinearLayout lvEmpty;// 空列表布局
	@Bind(R.id.iv_empty) ImageView ivEmpty;// 空列表图片
	@Bind(R.id.tv_empty) TextView tvEmpty;// 空列表文字
	@Bind(R.id.btn_empty) Button btnEmpty;// 空列表按钮
	@Bind(R.id.iv_title_publish) ImageView ivTitlePublish; // 发布
	/**
	 * Message codes for mHandler. None of them is 0, because the handler uses what == 0 for the
	 * banner auto-advance tick.
	 */
	private static final int NET_WORK_NONE=504;// 没有网络
	private static final int NET_WORK_CONNECTION_ERROR=505;// 网络错误
	private static final int NET_WORK_TIME_OUT=506;// 网络超时
	private static final int REQUEST_LIST_SUCCESS=1033;//请求列表
	private static final int REQUEST_LIST_NO_DATA=1034;//请求列表没有数据
	private static final int REQUEST_BANNER_SUCCESS=1035;//请求头部滚动条成功
	private static final int REQUEST_BANNER_NO_DATA=1036;//请求头部滚动条没有数据
	private static final int ADD_MESSAGE_SUCCESS=1037;//添加回复成功
	private static final int ADD_MESSAGE_FAIL=1038;//添加回复失败
	private static final int NO_REQUEST_LIST_NO_GO=1039;// 允许上拉加载
	private static final int REQUEST_LIST_NO_GO=1040;// 没有更多数据
	private static final int ADAPTER_NOTIFY=1041;// 刷新列表
	private static final int REQUEST_NOT_BUSINESSES=1057;// 没有认证商户
	private static final int REQUEST_NOT_PASS=1058;// 没有审核通过商户
	private static final int REQUEST_NO_GOG=1059;// 注册商户
	private static final int REQUEST_PUBLISH=1060;// 通过转发布页面
	private static final  int THISTODETAIL=1;// 跳转至Detail页面
	/**
	 * Set to "1" when real rows were loaded and "2" when only the empty placeholder row exists. It
	 * is null before the first load, so onItemClick opens nothing until then.
	 */
	public String flag;
	private String memberId;//用户id
	private String memberType;//会员类型
	/**
	 * Index of the one enabled dot in rdoGropView. It is reset to 0 whenever the dots are removed,
	 * so that it always points at an existing child.
	 */
	private int pointGroupPosition = 0;// 图片轮播点点计数器
	private String cityName;
	private String zoneName;
	/**
	 * pagec is the 1-based page requested next and tiaoc is the page size. A response with fewer
	 * than tiaoc rows is treated as the last page.
	 */
	private int pagec=1;
	private int tiaoc=10;
	private String investmentType="1"; // 招商引资类型 1 项目投资
	/**
	 * Holds the last banner in a response whose bannerType is not "1". It is passed to each new
	 * adapter and keeps its old value when a later response has no such banner.
	 */
	private BannerBean adventPicture = null;//广告图片
	private String businessIsChecked;
	private String imessage;
	private String messageNum;//回复条数
	private Activity mActivity;
	/**
	 * Index into listData of the row being acted on. It is set by onItemClick or addJoinUsMessage
	 * and read later by onActivityResult or ADD_MESSAGE_SUCCESS.
	 */
	private int itemPosition;//click事件所处的item位置

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_join_us);
		// Binding must come before initView, which already uses tvTitle and mCustomListView.
		ButterKnife.bind(this);
		this.initView();
		this.initListener();
		// initLine touches the header-row views created in initView, so it must run after
		// initView. The two calls that follow highlight tab 1 in both rows, matching the default
		// investmentType "1".
		initLine();
		iv_join_us_line1.setVisibility(View.VISIBLE);
		tv_join_us_title1.setTextColor(getResources().getColor(R.color.color_main));
		iv_join_us_my_line1.setVisibility(View.VISIBLE);
		tv_join_us_my_title1.setTextColor(getResources().getColor(R.color.color_main));
		// The first load runs with pagec 1, so it clears listData and ends with a fresh adapter.
		doGetJoinUsListByInvestmentType();
	}
	
	/**
	 * initView()UI控件初始化
	 */
	private void initView(){
		// Without member info, memberId and memberType stay null. The ownership check in
		// onItemClick then never matches, and the publish button takes the certification path.
		this.mActivity = this;
		tvTitle.setText("招商加盟");
		if(selectMemberInfo()!=null){
			memberId=selectMemberInfo().getMemberId();
			memberType=selectMemberInfo().getMemberType();
		}
		// The city and zone are read once here, and every later request reuses them.
		cityName=getLocationArea().getCityName();
		zoneName=getLocationArea().getZoneName();
		// header view
		listViewHeaderBanner = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, mCustomListView, false);// 添加到listView头部的布局
		rlBannerImage = (RelativeLayout) listViewHeaderBanner.findViewById(R.id.rl_banner_image);// 滚动imageView的布局
		viewpagerBanner = (ViewPager) listViewHeaderBanner.findViewById(R.id.viewpager_banner);
		rdoGropView = (RadioGroup) listViewHeaderBanner.findViewById(R.id.rdoGrop_view);//banner上的圆点布局
		listViewHeaderMenu = LayoutInflater.from(mActivity).inflate(R.layout.join_us_menu, mCustomListView, false);// 添加到listView头部的布局
		// The header copy of the tab row lives in an inflated layout rather than the activity's
		// content view, so its views are looked up by hand instead of by ButterKnife.
		tv_join_us_my_title1 = ((TextView) listViewHeaderMenu.findViewById(R.id.tv_join_us_my_title1));
		tv_join_us_my_title2 = ((TextView)listViewHeaderMenu.findViewById(R.id.tv_join_us_my_title2));
		tv_join_us_my_title3 = ((TextView)listViewHeaderMenu.findViewById(R.id.tv_join_us_my_title3));
		tv_join_us_my_title4 = ((TextView)listViewHeaderMenu.findViewById(R.id.tv_join_us_my_title4));
		iv_join_us_my_line1 = ((ImageView)listViewHeaderMenu.findViewById(R.id.iv_join_us_my_line1));
		iv_join_us_my_line2 = ((ImageView)listViewHeaderMenu.findViewById(R.id.iv_join_us_my_line2));
		iv_join_us_my_line3 = ((ImageView)listViewHeaderMenu.findViewById(R.id.iv_join_us_my_line3));
		iv_join_us_my_line4 = ((ImageView)listViewHeaderMenu.findViewById(R.id.iv_join_us_my_line4));
		rl_join_us_my_project_invest = ((RelativeLayout)listViewHeaderMenu.findViewById(R.id.rl_join_us_my_project_invest));
		rl_join_us_my_shop_join = ((RelativeLayout)listViewHeaderMenu.findViewById(R.id.rl_join_us_my_shop_join));
		rl_join_us_my_brand_agent = ((RelativeLayout)listViewHeaderMenu.findViewById(R.id.rl_join_us_my_brand_agent));
		rl_join_us_my_attract_invest = ((RelativeLayout)listViewHeaderMenu.findViewById(R.id.rl_join_us_my_attract_invest));
		// Header tab clicks do not go through onClick, so each listener resets pagec itself before
		// reloading. It highlights the fixed row too, keeping both rows in step.
		rl_join_us_my_project_invest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLine();
				iv_join_us_my_line1.setVisibility(View.VISIBLE);
				tv_join_us_my_title1.setTextColor(getResources().getColor(R.color.color_main));
				iv_join_us_line1.setVisibility(View.VISIBLE);
				tv_join_us_title1.setTextColor(getResources().getColor(R.color.color_main));
				investmentType = "1";
				pagec = 1;
				doGetJoinUsListByInvestmentType();
			}
		});
		rl_join_us_my_shop_join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLine();
				iv_join_us_my_line2.setVisibility(View.VISIBLE);
				tv_join_us_my_title2.setTextColor(getResources().getColor(R.color.color_main));
				iv_join_us_line2.setVisibility(View.VISIBLE);
				tv_join_us_title2.setTextColor(getResources().getColor(R.color.color_main));
				investmentType = "2";
				pagec = 1;
				doGetJoinUsListByInvestmentType();
			}
		});
		rl_join_us_my_brand_agent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLine();
				iv_join_us_my_line3.setVisibility(View.VISIBLE);
				tv_join_us_my_title3.setTextColor(getResources().getColor(R.color.color_main));
				iv_join_us_line3.setVisibility(View.VISIBLE);
				tv_join_us_title3.setTextColor(getResources().getColor(R.color.color_main));
				investmentType = "3";
				pagec = 1;
				doGetJoinUsListByInvestmentType();
			}
		});
		rl_join_us_my_attract_invest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLine();
				iv_join_us_my_line4.setVisibility(View.VISIBLE);
				tv_join_us_my_title4.setTextColor(getResources().getColor(R.color.color_main));
				iv_join_us_line4.setVisibility(View.VISIBLE);
				tv_join_us_title4.setTextColor(getResources().getColor(R.color.color_main));
				investmentType = "4";
				pagec = 1;
				doGetJoinUsListByInvestmentType();
			}
		});
		// The banner is added before the menu. The position checks in onScroll and onItemClick
		// count these header rows.
		mCustomListView.addHeaderView(listViewHeaderBanner);
		mCustomListView.addHeaderView(listViewHeaderMenu);
		mCustomListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int scrolledX = 0;
			private int scrolledY = 0;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					scrolledX = mCustomListView.getScrollX();
					scrolledY = mCustomListView.getScrollY();
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: firstVisibleItem 2 shows the floating tab row, while 0 or 1 hides it.
				if (firstVisibleItem > 1) {
					ll_join_us_tab.setVisibility(View.VISIBLE);
				} else {
					ll_join_us_tab.setVisibility(View.GONE);
				}
			}
		});
		
	}
	
	/**
	 * 连接监听事件
	 */
	private void initListener(){
		// The activity itself keeps the banner dots in sync with the pager, opens detail pages for
		// rows, and handles refresh and load-more.
		viewpagerBanner.setOnPageChangeListener(this);
		mCustomListView.setOnItemClickListener(this);
		mCustomListView.setCustomListViewListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Positions below 3 and position 6 are not entries. Positions 3 to 5 map to listData by
		// subtracting 3, and positions above 6 by subtracting 4 to skip row 6. Example: position 4
		// gives index 1 and position 7 gives index 3.
		if (position == 6 || position < 3) {
			return;
		}
		int dataPosition = 0;
		if (position > 6) {
			dataPosition = position-4;
		} else {
			dataPosition = position-3;
		}
		itemPosition = dataPosition;
		// Only real rows (flag "1") open the detail page; the placeholder row used with flag "2"
		// does not.
		if ("1".equals(flag)) {
			Intent intent = new Intent();
			intent.setClass(mActivity, JoinUsDetailActivity.class);
			boolean ifHerSelf=false;
			if (listData.get(dataPosition).getMemberId().equals(memberId)) {
				ifHerSelf=true;
			}
			intent.putExtra("ifHerSelf", ifHerSelf);
			intent.putExtra("joinInvestmentId", listData.get(dataPosition).getJoinUsId());
			// onActivityResult handles the result under THISTODETAIL, using the itemPosition saved
			// just above.
			startActivityForResult(intent, THISTODETAIL);
		}
	}
	
	@OnClick({R.id.iv_title_back, R.id.rl_join_us_attract_invest, R.id.rl_join_us_project_invest,R.id.rl_join_us_shop_join,R.id.rl_join_us_brand_agent,R.id.iv_title_publish})
	public void onClick(View view){
		// This runs before the switch, so the back button also resets the page to 1; publish keeps it.
		if (view.getId() != R.id.iv_title_publish) {
			pagec = 1; // 每点一次菜单页码为1
		}
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.rl_join_us_project_invest:// 项目投资 项目投资，商铺加盟，品牌代理，招商引资
			// Each tab case highlights the fixed and header rows together, then reloads with the
			// tab's investmentType. Tabs 1 to 4 map to the strings "1" to "4".
			initLine();
			iv_join_us_line1.setVisibility(View.VISIBLE);
			tv_join_us_title1.setTextColor(getResources().getColor(R.color.color_main));
			iv_join_us_my_line1.setVisibility(View.VISIBLE);
			tv_join_us_my_title1.setTextColor(getResources().getColor(R.color.color_main));
			investmentType="1";
			doGetJoinUsListByInvestmentType();
			break;
		case R.id.rl_join_us_shop_join:// 商铺加盟
			initLine();
			iv_join_us_line2.setVisibility(View.VISIBLE);
			tv_join_us_title2.setTextColor(getResources().getColor(R.color.color_main));
			iv_join_us_my_line2.setVisibility(View.VISIBLE);
			tv_join_us_my_title2.setTextColor(getResources().getColor(R.color.color_main));
			investmentType="2";
			doGetJoinUsListByInvestmentType();
			break;
		case R.id.rl_join_us_brand_agent:// 品牌代理
			initLine();
			iv_join_us_line3.setVisibility(View.VISIBLE);
			tv_join_us_title3.setTextColor(getResources().getColor(R.color.color_main));
			iv_join_us_my_line3.setVisibility(View.VISIBLE);
			tv_join_us_my_title3.setTextColor(getResources().getColor(R.color.color_main));
			investmentType="3";
			doGetJoinUsListByInvestmentType();
			break;
		case R.id.rl_join_us_attract_invest:// 招商引资
			initLine();
			iv_join_us_line4.setVisibility(View.VISIBLE);
			tv_join_us_title4.setTextColor(getResources().getColor(R.color.color_main));
			iv_join_us_my_line4.setVisibility(View.VISIBLE);
			tv_join_us_my_title4.setTextColor(getResources().getColor(R.color.color_main));
			investmentType="4";
			doGetJoinUsListByInvestmentType();
			break;
		case R.id.iv_title_publish:
			// memberType "3" opens the publish page directly. Any other type first asks the server
			// through getBusinessCertification, whose answer arrives as a handler message.
			if ("3".equals(memberType)) {
				Intent intent = new Intent(mActivity,PublishJoinUsActivity.class);
				startActivity(intent);
			} else {
				getBusinessCertification();
			}
			break;
		}
	}
	
	/**
	 * 根据招商类型获取列表
	 */
	public void doGetJoinUsListByInvestmentType() {
		/* 清空banner */
		if (bannerArrayList != null) {
			bannerArrayList.clear();
			pointGroupPosition = 0;
			bannerArrayList.clear();
			rdoGropView.removeAllViews();
			mHandler.removeMessages(0);
		}
		// Only page 1 clears the list, and the adapter is told at once so it does not show stale
		// rows. Later pages append to listData.
		if (pagec==1) {//页码为1时清空数据
			listData.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection mConnection = new BaseConnection(mActivity);
		// The query values are joined into the URL text as they are, and bannerPosition is always
		// 8.
		mConnection.openConnection("http://app.example/index_selectJoinInvestmentList.do?"
				+"investmentType="+investmentType
				+"&bannerPosition=8"
				+"&cityName="+cityName
				+"&zoneName="+zoneName
				+"&pagec="+String.valueOf(pagec)
				+"&tiaoc="+String.valueOf(tiaoc)
				,"get", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// A failed load-more undoes the increment from onLoadMore, so the next
						// pull asks for the same page again. Example: pagec 3 fails and becomes 2,
						// and the next onLoadMore requests 3 again. Page 1 is never decremented.
						if (pagec > 1 && (result == null || result.equals("networkNone")
								|| result.equals("networkError") || result.equals("networkTimeout"))) {
							pagec--;
						}
						// Both null and "networkError" produce NET_WORK_CONNECTION_ERROR.
						if (result == null) {
							mHandler.sendEmptyMessage(NET_WORK_CONNECTION_ERROR);
						} else if (result.equals("networkNone")) {
							mHandler.sendEmptyMessage(NET_WORK_NONE);
						} else if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(NET_WORK_CONNECTION_ERROR);
						} else if (result.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(NET_WORK_TIME_OUT);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								// getJSONArray throws when a key is missing. The catch only prints
								// the trace, so no handler message is sent for that response.
								JSONArray jsonArray = jsonObject.getJSONArray("investmentList");
								//list
								if (jsonArray.length()>0) {
									JSONObject jsonObject2 = null;
									for (int i = 0; i < jsonArray.length(); i++) {
										jsonObject2 = (JSONObject) jsonArray.opt(i);
										JoinUsBean bean = new JoinUsBean();
										bean.setTitle(jsonObject2.optString("title"));
										bean.setJoinUsId(jsonObject2.optString("id"));// id
										bean.setPublishTime(jsonObject2.optString("createTime"));// 发布时间
										bean.setPublishPerson(jsonObject2.optString("nickName"));// 发布人
										bean.setAddress(jsonObject2.optString("address"));// 发布地址
										bean.setPicture(jsonObject2.optString("surfacePlot"));// 显示图片
										bean.setMemberId(jsonObject2.optString("memberId"));//memberId
										bean.setMemberMobilePhone(jsonObject2.optString("memberMobilePhone"));//memberPhone
										bean.setMessageNum(jsonObject2.optString("messageNum"));//回复个数
										listData.add(bean);
									}
									// Example with tiaoc 10: 7 rows disable pull-load, while
									// exactly 10 rows enable it for another page.
									if (jsonArray.length() < tiaoc) { // 不到10条说明没了, 隐藏页脚
										mHandler.sendEmptyMessage(REQUEST_LIST_NO_GO);
									} else { // 满10条, 显示页脚
										mHandler.sendEmptyMessage(NO_REQUEST_LIST_NO_GO);
									}
									// Page 1 gets a brand-new adapter, while later pages only
									// notify the existing one.
									if (pagec==1) {
										mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
									}else {
										mHandler.sendEmptyMessage(ADAPTER_NOTIFY);
									}
								} else {
									// An empty page after earlier pages just stops load-more. An
									// empty first result shows the placeholder state instead.
									if (listData!=null&&listData.size()>0) {
										mHandler.sendEmptyMessage(REQUEST_LIST_NO_GO);
									} else {
										mHandler.sendEmptyMessage(REQUEST_LIST_NO_DATA);
									}
								}
								// Banners are read after the list messages have been posted, so a
								// missing bannerPicList fails only after the list part was already
								// handled.
								JSONArray jsonArray1 = jsonObject.getJSONArray("bannerPicList");
								if (jsonArray1.length() > 0) {
									bannerArrayList = new ArrayList<BannerBean>();
									JSONObject jsonObject1 = null;
									for (int i = 0; i < jsonArray1.length(); i++) {
										jsonObject1 = (JSONObject) jsonArray1.opt(i);
										BannerBean banner = new BannerBean();
										banner.setBannerId(jsonObject1.optString("bannerId"));	// bannerId
										banner.setBannerImg(jsonObject1.optString("bannerPic"));  // bannerPic
										banner.setBannerType(jsonObject1.optString("bannerType"));  // bannerType
										banner.setIsSystem(jsonObject1.optString("isSystem"));  // isSystem
										// bannerType "1" goes into the carousel; any other banner
										// replaces adventPicture, and the last one wins.
										if ("1".equals(jsonObject1.optString("bannerType"))) {
											bannerArrayList.add(banner);
										} else {
											adventPicture = banner;
										}
									}
									// This message is sent even when every banner went to
									// adventPicture. The handler checks the list size before
									// building dots.
									mHandler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
								} else {
									mHandler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}
				});
	}
	
	/**
	 * 添加回复
	 * @param position
	 * @param replyCotent
	 * @param joinInvestmentId
	 */
	public void addJoinUsMessage(int position,String replyCotent,String joinInvestmentId) {
		// The position is stored first so that ADD_MESSAGE_SUCCESS updates that row. It must be a
		// valid index into listData.
		itemPosition = position;
		BaseConnection mConnection = new BaseConnection(mActivity);
		mConnection.addParameter("joinInvestmentId", joinInvestmentId);
		mConnection.addParameter("memberId", memberId);
		mConnection.addParameter("content", replyCotent);
		mConnection.openConnection("http://app.example/index_addJoinInvestmentMsg.do","post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(NET_WORK_CONNECTION_ERROR);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(NET_WORK_NONE);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(NET_WORK_CONNECTION_ERROR);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(NET_WORK_TIME_OUT);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// The message text is kept in both outcomes, because the handler shows it
						// as a toast either way.
						boolean isSuccess = jsonObject.optBoolean("success");
						imessage = jsonObject.optString("message");
						if (isSuccess) {
							// The new reply count is read from the key "messgaeNum" as spelled.
							messageNum = jsonObject.optString("messgaeNum");
							mHandler.sendEmptyMessage(ADD_MESSAGE_SUCCESS);
						} else {
							mHandler.sendEmptyMessage(ADD_MESSAGE_FAIL);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * 获得商户认证信息
	 */
	private void getBusinessCertification () {
		// The server's "success" string chooses the result: "1" opens publishing, "0", "2" and "3"
		// show the server's message, and any other value sends nothing.
		BaseConnection mConnection = new BaseConnection(mActivity);
		mConnection.openConnection("http://app.example/index_selectJoinInvestmentJurisdiction.do?"+"memberId="+memberId,"get",new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(NET_WORK_CONNECTION_ERROR);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(NET_WORK_NONE);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(NET_WORK_CONNECTION_ERROR);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(NET_WORK_TIME_OUT);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String successStr = jsonObject.optString("success");
						if ("1".equals(successStr)) {
							mHandler.sendEmptyMessage(REQUEST_PUBLISH);
						} else if ("0".equals(successStr)) {
							mHandler.sendEmptyMessage(REQUEST_NOT_BUSINESSES);
							imessage = jsonObject.optString("message");
						} else if ("2".equals(successStr)) {
							mHandler.sendEmptyMessage(REQUEST_NOT_PASS);
							imessage = jsonObject.optString("message");
						} else if ("3".equals(successStr)) {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_NO_GOG);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * A Handler built with no arguments uses the looper of the thread creating the activity,
	 * normally the main thread. That is why all view changes from the network callbacks are routed
	 * through here.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_LIST_SUCCESS:
				flag = "1"; // 有数据
				mAdapter = new JoinUsAdapter(JoinUsActivity.this,listData,adventPicture,flag,memberId);
				mCustomListView.setAdapter(mAdapter);
				onLoad();
				break;
			case REQUEST_LIST_NO_DATA:
				flag = "2"; // 暂无数据
				// One empty bean gives the adapter a row to draw the empty state. Flag "2" keeps
				// that row from opening, and the next page-1 load clears it.
				JoinUsBean joinUsBean = new JoinUsBean();
				listData.add(joinUsBean);
				mAdapter = new JoinUsAdapter(JoinUsActivity.this,listData,adventPicture,flag,memberId);
				mCustomListView.setAdapter(mAdapter);
				mCustomListView.setPullLoadEnable(false);  // 不允许上拉加载
				onLoad();
				break;
			case REQUEST_LIST_NO_GO:
				mCustomListView.setPullLoadEnable(false);  // 不允许上拉加载
				onLoad();
				break;
			case NO_REQUEST_LIST_NO_GO:
				// No onLoad here: the REQUEST_LIST_SUCCESS or ADAPTER_NOTIFY message sent right
				// after stops the indicators.
				mCustomListView.setPullLoadEnable(true);  // 允许上拉加载
				break;
			case ADAPTER_NOTIFY:
				mAdapter.notifyDataSetChanged();
				onLoad();
				break;
			// 轮播图
			case REQUEST_BANNER_SUCCESS: // 请求数据成功
				if (bannerArrayList.size() > 0) { // 不为空的时候
					// 动态的添加小圆点
					imageViewList = new ArrayList<ImageView>(); // 装banner图片的集合
					float density = getResources().getDisplayMetrics().density;
					// Dots measure 9 by 2 dp with 2 dp margins. Example: density 3 gives 27 by 6
					// px dots with 6 px margins.
					RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams((int) (9*density),(int) (2*density));
					params_rb.setMargins((int)(2*density), (int)(2*density), (int)(2*density), (int)(2*density));
					for (int i = 0; i < bannerArrayList.size(); i++) {
						ImageView imageView = new ImageView(mActivity);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						Glide.with(mActivity)
							 .load(bannerArrayList.get(i).getBannerImg())
							 .placeholder(R.drawable.ic_load_default_360_164)
							 .error(R.drawable.ic_error_default_360_164)
							 .crossFade(500).into(imageView);
						imageViewList.add(imageView);

						// 添加小圆点
						View view = new View(mActivity);
						view.setBackgroundResource(R.drawable.bg_point);
						// Every dot starts disabled, and only the first is then enabled, matching
						// pointGroupPosition 0.
						view.setEnabled(false);

						rdoGropView.addView(view, params_rb);
					}
					viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity,imageViewList,bannerArrayList, viewpagerBanner, true));
					rdoGropView.getChildAt(0).setEnabled(true);
					// This starts the auto-advance loop, since each tick of message 0 reposts
					// itself after 4000 ms. The loop is cancelled in
					// doGetJoinUsListByInvestmentType and onDestroy.
					mHandler.sendEmptyMessageDelayed(0, 4000);
				}
				onLoad();
				break;
			case REQUEST_BANNER_NO_DATA:
				// The fallback shows one placeholder image and adds no dots, so onPageSelected
				// returns early for it.
				imageViewList = new ArrayList<ImageView>(); // 装banner图片的集合
				ImageView imageView = new ImageView(mActivity);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.ic_load_default_360_164);
				imageViewList.add(imageView);
				viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList,viewpagerBanner, false));
				break;
			//自动轮播
			case 0:
				// Wraps from the last image back to the first. Example: with 3 images, current
				// item 2 moves to 0 and any other item advances by one.
				if (viewpagerBanner.getCurrentItem() + 1 == imageViewList.size()) {
					viewpagerBanner.setCurrentItem(0);
				} else {
					viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
				}
				// 发送4秒钟切换下一页的消息
				mHandler.sendEmptyMessageDelayed(0, 4000);
				break;
			case REQUEST_NOT_BUSINESSES:// 没有认证商户
				showToastShort(imessage);
				break;
			case REQUEST_NO_GOG:// 没有注册商户
				showToastShort(imessage);
				break;
			case REQUEST_NOT_PASS:// 没有审核通过
				showToastShort(imessage);
				break;
			case NET_WORK_CONNECTION_ERROR:
				netWorkErr();
				onLoad();
				break;
			case NET_WORK_TIME_OUT:
				netWorkErr();
				onLoad();
				break;
			case NET_WORK_NONE:
				newWorkNone();
				onLoad();
				break;
			case ADD_MESSAGE_SUCCESS:
				// Updates the row saved by addJoinUsMessage with the count from the response.
				listData.get(itemPosition).setMessageNum(messageNum);
				mAdapter.notifyDataSetChanged();
				showToastShort(imessage);
				break;
			case ADD_MESSAGE_FAIL:
				showToastShort(imessage);
				break;
			case REQUEST_PUBLISH:
				Intent intent = new Intent (mActivity, PublishJoinUsActivity.class);
				startActivity(intent);
				break;
			}
		}
	};
	
	
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageSelected(int position) {
		// With no dots (the placeholder banner), there is nothing to sync.
		if (rdoGropView.getChildCount() == 0) {
			return;
		}
		// The modulo keeps the index within the dots even if the pager reports a larger position.
		// Example: position 5 with 3 images selects dot 2.
		int newPosition = position % imageViewList.size();// 对当前集合中取模，防止越界
		rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);// 去掉前一个位置的点
		rdoGropView.getChildAt(newPosition).setEnabled(true);// 显示下一个点
		pointGroupPosition = newPosition;
	}
	
	/**
	 * Header-row copies of the tab views. initView assigns them, and initLine and the tab handlers
	 * need them to be set.
	 */
	private ImageView iv_join_us_my_line1;
	private ImageView iv_join_us_my_line2;
	private ImageView iv_join_us_my_line3;
	private ImageView iv_join_us_my_line4;
	@Bind(R.id.rl_join_us_project_invest) RelativeLayout rl_join_us_project_invest;// 项目投资
	@Bind(R.id.rl_join_us_shop_join) RelativeLayout rl_join_us_shop_join;// 商铺加盟
	@Bind(R.id.rl_join_us_brand_agent) RelativeLayout rl_join_us_brand_agent;// 品牌代理
	@Bind(R.id.rl_join_us_attract_invest) RelativeLayout rl_join_us_attract_invest;// 招商引资菜单4
	private RelativeLayout rl_join_us_my_project_invest;// 项目投资
	private RelativeLayout rl_join_us_my_shop_join;// 商铺加盟
	private RelativeLayout rl_join_us_my_brand_agent;// 品牌代理
	private RelativeLayout rl_join_us_my_attract_invest;// 招商引资菜单4
	private TextView tv_join_us_my_title1;
	private TextView tv_join_us_my_title2;
	private TextView tv_join_us_my_title3;
	private TextView tv_join_us_my_title4;
	/**
	 * Returns all eight tab views in both rows to the unselected look. Callers then highlight
	 * exactly one pair, so this needs initView to have run.
	 */
	public void initLine() {
		iv_join_us_line1.setVisibility(View.GONE);
		iv_join_us_line2.setVisibility(View.GONE);
		iv_join_us_line3.setVisibility(View.GONE);
		iv_join_us_line4.setVisibility(View.GONE);
		tv_join_us_title1.setTextColor(getResources().getColor(R.color.color_tv_title));
		tv_join_us_title2.setTextColor(getResources().getColor(R.color.color_tv_title));
		tv_join_us_title3.setTextColor(getResources().getColor(R.color.color_tv_title));
		tv_join_us_title4.setTextColor(getResources().getColor(R.color.color_tv_title));
		
		iv_join_us_my_line1.setVisibility(View.GONE);
		iv_join_us_my_line2.setVisibility(View.GONE);
		iv_join_us_my_line3.setVisibility(View.GONE);
		iv_join_us_my_line4.setVisibility(View.GONE);
		tv_join_us_my_title1.setTextColor(getResources().getColor(R.color.color_tv_title));
		tv_join_us_my_title2.setTextColor(getResources().getColor(R.color.color_tv_title));
		tv_join_us_my_title3.setTextColor(getResources().getColor(R.color.color_tv_title));
		tv_join_us_my_title4.setTextColor(getResources().getColor(R.color.color_tv_title));
	}
	
	/** 停止列表刷新加载 */
	private void onLoad() {
		// Ends both the pull-to-refresh and the load-more indicators, whichever one started the
		// request.
		mCustomListView.stopRefresh();
		mCustomListView.stopLoadMore();
	}

	@Override // 刷新
	public void onRefresh() {
		// Pull-load stays off until the response re-enables it with NO_REQUEST_LIST_NO_GO.
		mCustomListView.setPullLoadEnable(false); // 不允许上拉加载, 下拉加载完成才允许上拉
		pagec = 1;
		doGetJoinUsListByInvestmentType();
	}

	@Override // 加载
	public void onLoadMore() { // 上拉加载数据
		// The increment happens before the request, and the callback undoes it on a network
		// failure.
		pagec++;
		doGetJoinUsListByInvestmentType();
	}

	@Override
	protected void onDestroy() {
		// The loading dialog is stopped and the banner tick removed so that no handler work
		// touches this activity's views after it is gone.
		super.onDestroy();
		ProgressLoading.stop();
		mHandler.removeMessages(0);
	}
	/** 没有网络 */
	private void newWorkNone() { // 没网络展示
		// The list shows lvEmpty when its adapter is empty. Retry reloads page 1 of the current
		// investmentType.
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec=1;
				doGetJoinUsListByInvestmentType();
			}
		});
	}
	/** 请求失败 */
	private void netWorkErr() { // 网络错误
		// Same retry flow as newWorkNone, with the error image and text.
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec=1;
				doGetJoinUsListByInvestmentType();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The detail page returns the updated reply count, which is applied to the row saved by
		// onItemClick.
		if (requestCode==THISTODETAIL&&resultCode==RESULT_OK) {
			String messageNum = data.getStringExtra("messageNum");
			listData.get(itemPosition).setMessageNum(messageNum);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press finishes the activity and returns false. Repeated presses and other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

}
