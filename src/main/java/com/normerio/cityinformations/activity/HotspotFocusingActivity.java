/*
 * Shows a paged list of hot-topic items under a horizontal channel menu, with an auto-advancing
 * banner pager inserted as the list's header. onCreate binds the views, reads the stored member
 * and area, wires the listeners and fetches the member's channels; when the menu adapter reports a
 * selected channel, the combined list-and-banner request runs for that channel. The network
 * callbacks parse JSON into fields and post message codes, which the Handler turns into view
 * changes. Paging state (pagec, tiaoc, infoListData) is shared by pull-to-refresh, load-more, the
 * retry buttons and channel switches.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.video.NewHotspotFocusInforVideoDetailActivity;
import com.normerio.cityinformations.adapter.HorizontalBaseAdapter;
import com.normerio.cityinformations.adapter.HotspotFocusingAdapter;
import com.normerio.cityinformations.adapter.MyPagerBannerAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.HorizontalMenuBean;
import com.normerio.cityinformations.bean.InfoBean;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.HorizontalScrollMenu;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热点聚焦界面
 */
public class HotspotFocusingActivity extends BaseActivity implements  View.OnClickListener, AdapterView.OnItemClickListener, CustomListView.CustomListViewListener, ViewPager.OnPageChangeListener {
	//当前类
	private Activity mActivity;
	@Bind(R.id.iv_title_back)ImageView ivTitleBack;
	@Bind(R.id.iv_type_down)ImageView ivTypeDown;
	@Bind(R.id.iv_title_publish)ImageView ivTitlePublish;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.lv_hotspot_focusing)CustomListView mCustomListView;
	@Bind(R.id.horizontal_menu)HorizontalScrollMenu horizontalMenu;
	@Bind(R.id.ly_empty)LinearLayout lvEmpty;
	@Bind(R.id.iv_empty) ImageView ivEmpty;
	@Bind(R.id.tv_empty)TextView tvEmpty;
	@Bind(R.id.btn_empty)Button btnEmpty;

	//接口中用到的数据
	private String memberId;
	/**
	 * Compared with "3" in onClick: that value opens the publish screen directly, and any other
	 * value asks the server first.
	 */
	private String memberType;
	/**
	 * Filled from the stored member, then overwritten by the business id in a successful
	 * certification reply.
	 */
	private String businessId; // 商家id
	/**
	 * Name of the channel selected last; onActivityResult looks for it to decide whether the
	 * edited menu still contains the current channel.
	 */
	private String myMenuTypeName;
	/**
	 * Used both as the request code when opening the menu editor and as the result code that
	 * onActivityResult checks for.
	 */
	public static final int ACTIVITY_INFO_TYPE_FOR_RESULT = 5;

	//菜单数据
	private List<HorizontalMenuBean> menuListData = new ArrayList<HorizontalMenuBean>();
	/**
	 * Replaced by a new list on every page-1 reply; later pages append to it, and the adapter is
	 * built on it.
	 */
	private List<InfoBean> infoListData=new ArrayList<InfoBean>();
	//资讯类表适配器
	private HotspotFocusingAdapter mAdapter;
	//菜单适配器
	private MenuAdapter menuAdapter = new MenuAdapter();
	//滑动列表Header控件
	private View listViewHeaderBanner;
	/**
	 * These three views belong to the banner header inflated in initView, not to the activity
	 * layout.
	 */
	private ViewPager viewpagerBanner;
	private RelativeLayout rlBannerImage;
	private RadioGroup rdoGropView;
	//轮播图集合
	private ArrayList<ImageView> imageViewList;
	/**
	 * Stays null until the first banner reply that has entries; after that, being non-null makes
	 * each new list request clear the dots and stop the auto-advance loop.
	 */
	private ArrayList<BannerBean> bannerArrayList = null;
	//广告图
	private BannerBean adventPicture;
	//底部小圆点跟随图片变化滚动
	private int pointGroupPosition = 0;
	//请求消息
	private static final int REQUEST_MY_CHANNEL_SUCCESS = 1051;
	private static final int REQUEST_MY_CHANNEL_FAIL = 1052;
	private static final int REQUEST_BANNER_SUCCESS = 1053;
	private static final int REQUEST_BANNER_NO_DATA = 1054;
	private static final int REQUEST_LIST_SUCCESS = 1055;
	private static final int REQUEST_LIST_NO_DATA = 1056;
	private static final int REQUEST_NOT_BUSINESSES = 1057;
	private static final int REQUEST_PUBLISH = 1060;
	/**
	 * Passed to the adapter: "1" when real rows were loaded, "2" when only the blank placeholder
	 * row is shown.
	 */
	private String flag;
	//第一次用到页数和每页多少条
	private int pagec = 1;
	/**
	 * Page size sent to the server, and also the count below which load-more is switched off.
	 */
	private int tiaoc = 10;
	//点击菜单传来的id
	public String infoTypeId = "";
	//下拉刷新的判断
	private boolean ifLoad = true;
	//获城市和区域
	private String cityName;
	private String zoneName;
	private LocationAreaBean locationAreaBean;
	/**
	 * Server message shown as a toast when the member may not publish.
	 */
	private String imessage;
	//轮播
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 504, 505 and 506 come from the connection failure strings, 1039 and 1040 switch
			// load-more on and off, and 1041 refreshes the adapter after a later page has been
			// appended.
			switch (msg.what) {
				case 504:// 没有可用的网络
					newWorkNone();
					onLoad();
					break;
				case 505:// 网络故障或连接超时
					netWorkErr();
					onLoad();
					break;
				case 506:// 请求超时
					netWorkErr();
					onLoad();
					break;
				case 1039:
					mCustomListView.setPullLoadEnable(true);
					break;
				case 1040:
					mCustomListView.setPullLoadEnable(false);
					break;
				case 1041:
					mAdapter.notifyDataSetChanged();
					onLoad();
					break;
				// Banner loop: with 3 images and current item 2, 2 + 1 == 3, so the pager wraps to
				// item 0; otherwise it steps forward by one.
				case 0:
					//轮播自动切换到下一张
					if (viewpagerBanner.getCurrentItem() + 1 == imageViewList.size())
					{
						viewpagerBanner.setCurrentItem(0);
					} else {
						viewpagerBanner.setCurrentItem(viewpagerBanner.getCurrentItem() + 1);
					}
					// Reposts itself every 4000 ms; only removeMessages(0), in the list request
					// and in onDestroy, stops the loop.
					handler.sendEmptyMessageDelayed(0, 4000);
					break;
				case REQUEST_MY_CHANNEL_SUCCESS:
					// Resets the shared static menu position to the first tab before the adapter
					// is attached.
					HorizontalScrollMenu.myPosition = 0;
					horizontalMenu.setAdapter(menuAdapter);
					break;
				case REQUEST_BANNER_SUCCESS:
					// Can be empty when every banner entry was an ad picture; then no pager
					// adapter, dots or loop are set up.
					if (bannerArrayList.size() > 0) {
						imageViewList = new ArrayList<ImageView>();
						//动态添加小圆点, 代码动态生成底部小圆圈
						float density = getResources().getDisplayMetrics().density;
						// Each dot is 9 dp wide and 2 dp high with 2 dp margins; at density 2.0
						// this is 18 x 4 px with 4 px margins.
						RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams((int) (9 * density), (int) (2 * density));
						params_rb.setMargins((int) (2 * density), (int) (2 * density), (int) (2 * density), (int) (2 * density));

						for (int i = 0; i < bannerArrayList.size(); i++) {
							ImageView imageView = new ImageView(mActivity);
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							Glide.with(mActivity.getApplicationContext())
									.load(bannerArrayList.get(i).getBannerImg())
									.placeholder(R.drawable.ic_load_default_360_164)
									.error(R.drawable.ic_error_default_360_164)
									.crossFade(500)
									.into(imageView);
							imageViewList.add(imageView);

							// One disabled dot per image, so the dot count always equals
							// imageViewList.size(), which onPageSelected relies on.
							View view = new View(mActivity);
							view.setBackgroundResource(R.drawable.bg_point);
							view.setEnabled(false);
							rdoGropView.addView(view, params_rb);
						}
						viewpagerBanner.setAdapter(new MyPagerBannerAdapter(mActivity, imageViewList, bannerArrayList, viewpagerBanner, true));
						//小原点默认指向的选项
						rdoGropView.getChildAt(0).setEnabled(true);
						// 让轮播图跳动起来
						handler.sendEmptyMessageDelayed(0, 4000);
					}
					break;
				case REQUEST_BANNER_NO_DATA:
					// Shows a single placeholder image with no dots, so onPageSelected returns
					// early on this path.
					imageViewList = new ArrayList<ImageView>();
					ImageView imageView = new ImageView(mActivity);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageResource(R.drawable.ic_load_default_360_164);
					imageViewList.add(imageView);
					//绑定数据
					viewpagerBanner.setAdapter(new MyPagerBannerAdapter(imageViewList, viewpagerBanner, false));
					break;
				case REQUEST_LIST_SUCCESS:
					flag="1";
					//绑定数据
					mAdapter = new HotspotFocusingAdapter(mActivity, infoListData,adventPicture,flag);
					mCustomListView.setAdapter(mAdapter);
					onLoad();
					break;
				case REQUEST_LIST_NO_DATA:
					flag="2";
					// Adds a blank InfoBean so the adapter has one row to draw in the "2" mode;
					// load-more is disabled because there is nothing to page.
					InfoBean infoBean=new InfoBean();
					infoListData.add(infoBean);
					mAdapter = new HotspotFocusingAdapter(mActivity, infoListData,adventPicture,flag);
					mCustomListView.setAdapter(mAdapter);
					mCustomListView.setPullLoadEnable(false);
					onLoad();
					break;
				case REQUEST_NOT_BUSINESSES:
					showToastShort(imessage);
					break;
				case REQUEST_PUBLISH:
					// Reached only after getBusinessCertification has stored the businessId
					// returned by the server.
					Intent intent=new Intent(mActivity, PublishHotspotFocusInforActivity.class);
					intent.putExtra("businessId",businessId);
					startActivity(intent);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotspot_focusing);
		ButterKnife.bind(this);
		// initView must run before initOnclickListener because it creates viewpagerBanner, and
		// doGetMemberData must run before getMyChannel because memberId goes into that URL.
		initView();
		doGetMemberData();
		initOnclickListener();
		getMyChannel();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("\u70ed\u70b9\u8bdd\u9898");
		//显示轮播图
		listViewHeaderBanner = LayoutInflater.from(mActivity).inflate(R.layout.listview_header_banner, mCustomListView, false);
		rlBannerImage = (RelativeLayout) listViewHeaderBanner.findViewById(R.id.rl_banner_image);
		viewpagerBanner = (ViewPager) listViewHeaderBanner.findViewById(R.id.viewpager_banner);// 处理自动轮播  广告栏
		rdoGropView = (RadioGroup) listViewHeaderBanner.findViewById(R.id.rdoGrop_view);// 滑动图下方小圆点
		mCustomListView.addHeaderView(listViewHeaderBanner);
	}

	private void doGetMemberData() {
		// 获得memberId
		MemberInfoBean mInfoBean = selectMemberInfo();
		// When no member is stored, memberId, memberType and businessId keep their previous
		// values, which are null on first launch.
		if (selectMemberInfo() != null) {
			memberId = mInfoBean.getMemberId();
			memberType = mInfoBean.getMemberType();
			businessId=mInfoBean.getBusinessId();
		}
		// 获得区域
		locationAreaBean = getLocationArea();
		if (locationAreaBean != null) {
			cityName = locationAreaBean.getCityName();
			zoneName = locationAreaBean.getZoneName();
		}
	}

	private void initOnclickListener() {
		ivTitleBack.setOnClickListener(this);
		ivTitlePublish.setOnClickListener(this);
		ivTypeDown.setOnClickListener(this);
		mCustomListView.setCustomListViewListener(this);
		mCustomListView.setOnItemClickListener(this);
		viewpagerBanner.setOnPageChangeListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
			case R.id.iv_type_down://点击菜单跳页
				// The editor's reply is handled in onActivityResult.
				mIntent.setClass(mActivity, HotsPotAddTypeActivity.class);
				startActivityForResult(mIntent, ACTIVITY_INFO_TYPE_FOR_RESULT);
				break;
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.iv_title_publish:
				// Only memberType "3" skips the server certification check.
				if("3".equals(memberType)){
					Intent intent=new Intent(mActivity, PublishHotspotFocusInforActivity.class);
					intent.putExtra("businessId",businessId);
					startActivity(intent);
				}else{
					getBusinessCertification();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 菜单适配器
	 */
	class MenuAdapter extends HorizontalBaseAdapter
	{
		@Override
		public List<HorizontalMenuBean> getMenuItems()
		{
			// Returns the field itself, so the list that onActivityResult assigns to it is what
			// the menu reads afterwards.
			return menuListData;
		}

		@Override
		public List<View> getContentViews()
		{
			return null;
		}

		@Override
		public void onPageChanged(int position, boolean visitStatus)
		{
			// Each channel switch restarts paging at page 1 and loads that channel's list and
			// banners.
			if(ifLoad){
				pagec=1;
				infoTypeId=menuListData.get(position).getMenuTypeId();
				myMenuTypeName=menuListData.get(position).getMenuTypeName();
				//根据菜单类型查询banner和infoList
				doGetHotspotFocusingListByInfoTypeId(infoTypeId);
			}
		}
	}
	/**
	 * 点击Item跳转详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent mIntent = new Intent();
		// Positions 0, 1 and 5 are ignored. Positions 2 to 4 map to list indexes 0 to 2 (minus 2),
		// and positions above 5 subtract 3, so position 6 opens index 3 and position 7 opens index
		// 4.
		if(position!=5&&position>=2){
			//当position大于5
			if(position>5){
				position=position-3;
			}else{
				position=position-2;
			}
            // Items that have a video open the video detail screen; all others open the non-video
            // detail screen, with the same three extras.
            if(infoListData.get(position).isVideoUrl()){
                mIntent.setClass(mActivity, NewHotspotFocusInforVideoDetailActivity.class);
                mIntent.putExtra("infoType",infoListData.get(position).getInfoType());//不同角色的用户转入不同的详情
                mIntent.putExtra("infoId",infoListData.get(position).getInfoId());
                mIntent.putExtra("roleId",infoListData.get(position).getRoleId());
                startActivity(mIntent);
            }else{
                mIntent.setClass(mActivity, HotspotFocusInforNoVideoDetailActivity.class);
                mIntent.putExtra("infoType",infoListData.get(position).getInfoType());//不同角色的用户转入不同的详情
                mIntent.putExtra("infoId",infoListData.get(position).getInfoId());
                mIntent.putExtra("roleId",infoListData.get(position).getRoleId());
                startActivity(mIntent);
            }
		}
	}

	/**
	 * 根据会员ID查询会员所订阅的资讯菜单
	 */
	private void getMyChannel() {
		BaseConnection conn = new BaseConnection(mActivity);
		// Failures map to the shared handler codes. A successful reply appends its channels to
		// menuListData without clearing it, so callers must clear the list first, as
		// onActivityResult does.
		conn.openConnection("http://app.example/index_selectInfoTypeByMemberId.do?memberId="+memberId, "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				// 服务器没响应
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// 判断是否成功
						boolean isSuccess = jsonObject.optBoolean("success");
						if(isSuccess){
							JSONArray jsonArray = jsonObject.optJSONArray("infoTypeList");
							// 判断资讯数目长度>0
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject meniJson = (JSONObject) jsonArray.opt(i);
									// 保存数据
									HorizontalMenuBean horizontalMenuBean = new HorizontalMenuBean();
									horizontalMenuBean.setTypeId(meniJson.optString("typeId"));// 用户类型id
									horizontalMenuBean.setMenuTypeId(meniJson.optString("infoTypeId"));// 资讯类型id
									horizontalMenuBean.setMenuTypeName(meniJson.optString("infoTypeName"));// 资讯类型名称
									menuListData.add(horizontalMenuBean);
								}
								handler.sendEmptyMessage(REQUEST_MY_CHANNEL_SUCCESS);
							}
						}else{
							handler.sendEmptyMessage(REQUEST_MY_CHANNEL_FAIL);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

    /**
     * 根据infoTypeId和城市区域分页查询资讯列表及轮播图
     */
    public void doGetHotspotFocusingListByInfoTypeId(final String infoTypeId) {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // Skipped on the first request. Later requests reset the dot index, remove the old dots
        // and cancel the pending auto-advance so two loops do not run at once.
        if (bannerArrayList != null) {
            bannerArrayList = new ArrayList<>();
            pointGroupPosition = 0;
            bannerArrayList.clear();
            rdoGropView.removeAllViews();
            handler.removeMessages(0);
        }
        BaseConnection baseConn = new BaseConnection(mActivity);
        // bannerPosition is always 1; the city and zone come from doGetMemberData.
        baseConn.openConnection("http://app.example/index_selectInfoList.do?infoTypeId="+infoTypeId+"&bannerPosition="+1+"&cityName="+cityName
				+"&zoneName="+zoneName+"&pagec="+pagec+"&tiaoc="+tiaoc, "get",new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The spinner is stopped on every reply, before the result is checked.
                ProgressLoading.stop();
                // A failed load-more gives its page number back, so the next attempt asks for it again.
                if (pagec > 1 && (result == null || result.equals("networkNone")
                        || result.equals("networkError") || result.equals("networkTimeout"))) {
                    pagec--;
                }
                // 服务器没响应
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray infoJsonArray = jsonObject.optJSONArray("infoJsonArrayList");
                        // A page-1 reply starts a new list object, which REQUEST_LIST_SUCCESS binds to
                        // a fresh adapter. Later pages append to the list the current adapter already
                        // holds.
                        if (pagec == 1) {
                            infoListData = new ArrayList<InfoBean>();
                        }
                        // 判断热点信息数目长度>0
                        if (infoJsonArray.length() > 0) {
                            for (int i = 0; i < infoJsonArray.length(); i++) {
                                InfoBean infoBean=new InfoBean();
                                JSONObject infoJson = (JSONObject) infoJsonArray.opt(i);
                                infoBean.setInfoId(infoJson.optString("infoId"));// 资讯id
                                infoBean.setInfoTitle(infoJson.optString("infoTitle"));// 资讯标题
                                infoBean.setInfoSource(infoJson.optString("infoSource"));// 资讯来源
                                infoBean.setCreateTime(infoJson.optString("createTime"));// 创建时间
                                infoBean.setBrowseNum(infoJson.optString("browseNum"));// 浏览数量
                                infoBean.setCommentNum(infoJson.optString("commentNum"));// 评论数量
                                infoBean.setInfoPicUrl(infoJson.optString("infoPicUrl"));// 资讯图片
                                infoBean.setVideoUrl(infoJson.optBoolean("isVideoUrl"));// 是否有视频
                                infoBean.setEssential(infoJson.optBoolean("isEssential"));// 是否精选
                                infoBean.setHot(infoJson.optBoolean("isHot"));// 是否热点信息
                                infoBean.setInfoType(infoJson.optString("infoType"));// 资讯类型
								infoBean.setRoleId(infoJson.optString("roleId"));// 根据不同的角色转入不同的详情
                                infoListData.add(infoBean);
                            }
                            // 判断加载是否结束
                            if (infoListData.size() < tiaoc) {
                                handler.sendEmptyMessage(1040);
                            } else {
                                handler.sendEmptyMessage(1039);
                            }
                            // Page 1 binds a new adapter; later pages only notify the existing
                            // adapter through 1041.
                            if (pagec == 1) {
                                handler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                            }else{
								handler.sendEmptyMessage(1041);
							}
                        } else {
                            // An empty page after earlier pages only disables load-more. For page
                            // 1 the list was just reset, so its size is 0 and the placeholder path
                            // runs.
                            if(infoListData!=null&&infoListData.size()>0){
								handler.sendEmptyMessage(1040);
							}else{
								handler.sendEmptyMessage(REQUEST_LIST_NO_DATA);
							}
                        }
                        // 轮播图
                        JSONArray bannerJsonArray = jsonObject.optJSONArray("bannerPicList");
                        // The banners are parsed after the list messages have been posted.
                        if (bannerJsonArray.length() > 0) {
                            bannerArrayList = new ArrayList<BannerBean>();
                            for (int i = 0; i < bannerJsonArray.length(); i++) {
                                JSONObject bannerJsonObject = (JSONObject) bannerJsonArray.opt(i);
                                BannerBean banner = new BannerBean();
                                banner.setBannerId(bannerJsonObject.optString("bannerId"));
                                banner.setBannerImg(bannerJsonObject.optString("bannerPic"));
                                banner.setBannerType(bannerJsonObject.optString("bannerType"));
                                banner.setIsSystem(bannerJsonObject.optString("isSystem"));
                                // Entries whose bannerType is "1" go to the carousel; any other
                                // entry becomes adventPicture, and the last one parsed wins.
                                if("1".equals(bannerJsonObject.optString("bannerType"))){//bannerType==1时，是轮播图
									bannerArrayList.add(banner);
								}else{//广告图
									adventPicture=banner;
								}
                            }
                            handler.sendEmptyMessage(REQUEST_BANNER_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_BANNER_NO_DATA);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
	/**
	 *判断是否是商家
	 */
	private void getBusinessCertification(){
		BaseConnection conn=new BaseConnection(mActivity);
		conn.openConnection("http://app.example/index_checkPublishBusInfoByMemberId.do?memberId="+memberId,"get", new  BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else{
					try {
						JSONObject jsonObject=new JSONObject(result);
						// Here "success" is read as a string and compared with "1", unlike the
						// boolean check in getMyChannel.
						String successStr = jsonObject.optString("success");
						imessage=jsonObject.optString("message");
						if("1".equals(successStr)){
							businessId=jsonObject.optString("businessId");
							handler.sendEmptyMessage(REQUEST_PUBLISH);
						}else{
							imessage=jsonObject.optString("message");
							handler.sendEmptyMessage(REQUEST_NOT_BUSINESSES);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 *
	 * 停止加载, 更新数据
	 */
	private void onLoad() {
		// Ends both the pull-to-refresh and the load-more animations; the reply paths call it
		// after updating the list.
		mCustomListView.stopRefresh();
		mCustomListView.stopLoadMore();
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Load-more stays off until the reply re-enables it through 1039.
		mCustomListView.setPullLoadEnable(false);//禁止加载
		pagec = 1;
		doGetHotspotFocusingListByInfoTypeId(infoTypeId);
	}
	/**
	 * 最底部加载
	 */
	@Override
	public void onLoadMore() {
		// A failed reply decrements pagec again in the request callback, so the same page is
		// retried next time.
		pagec++;
		doGetHotspotFocusingListByInfoTypeId(infoTypeId);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	@Override
	public void onPageSelected(int position) {
		// There are no dots before any banners load and on the placeholder path, so the method
		// returns without touching the indexes.
		if (rdoGropView.getChildCount() == 0) {
			return;
		}
		// Maps the pager position onto the dots: with 3 images, position 7 gives 7 % 3 = 1.
		int newPosition=position % imageViewList.size();
		rdoGropView.getChildAt(pointGroupPosition).setEnabled(false);
		rdoGropView.getChildAt(newPosition).setEnabled(true);
		pointGroupPosition = newPosition;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	private void newWorkNone() {
		// 设置提示无网络连接
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏空白提示
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetHotspotFocusingListByInfoTypeId(infoTypeId);
			}
		});
	}
	private void netWorkErr() {
		// 设置提示网络错误
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏空白提示
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetHotspotFocusingListByInfoTypeId(infoTypeId);
			}
		});
	}
	/**
	 * 添加数据回调后刷新
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checks the result code, not the request code, against 5.
		if(resultCode==ACTIVITY_INFO_TYPE_FOR_RESULT){
			ArrayList<HorizontalMenuBean> myListData = (ArrayList<HorizontalMenuBean>) data.getSerializableExtra("myListData");
			if(myListData.size()>0){
				for(int i=0;i<myListData.size();i++){
					// The match is by channel name; on a match the edited list replaces the menu,
					// the tab moves to index i, and ifLoad stays false so no reload happens.
					if(myListData.get(i).getMenuTypeName().equals(myMenuTypeName)){//判断更改菜单后是否包含当前菜单
						ifLoad=false;//更改后包含当前菜单，不重新加载数据
						menuListData.clear();
						menuListData=myListData;
						HorizontalScrollMenu.myPosition=i;
						menuAdapter.notifyDataSetChanged();
						break;
					}
				}
				// The current channel was removed, so the menu is cleared, reset to tab 0 and
				// fetched again from the server.
				if(ifLoad){//更改后不包含当前菜单，刷新菜单数据，重新加载
					menuListData.clear();
					HorizontalScrollMenu.myPosition=0;
					menuAdapter.notifyDataSetChanged();
					getMyChannel();
				}
				// Restores ifLoad so that later tab changes reload the list again.
				ifLoad=true;
			}
		}else if(resultCode==2){
			doGetMemberData();
		}

	}
	/**
	 * 销毁时关闭加载进度框
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProgressLoading.stop();
		// Stops the self-reposting banner message so it does not keep running after the activity
		// is destroyed.
		handler.removeMessages(0);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes the activity and returns false; repeated key events go to
		// the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
