/*
 * Shows one merchant group's feed: a scrolling notice line on top and a paged, pull-to-refresh
 * list of posts, with buttons to publish, view group details, call the shop or go back. onCreate
 * reads the group id, name and phone from the intent, resolves the member id, registers for list
 * refresh and load-more callbacks, and fetches page one. The network callbacks parse JSON into
 * listData, listData2 and shared fields, then send a what-code to mHandler, where the view changes
 * happen. pagec and tiaoc drive paging, and onActivityResult reloads from page one when a child
 * screen returns certain result codes.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.MerchantGroupCommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.bean.ShopGroupTitleBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.ScrollTopView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家圈
 *
 */
public class MerchantGroupActivity extends BaseActivity implements CustomListView.CustomListViewListener{

	/**
	 * Filled from the launching intent in getIntentData. groupId is sent with the list request and
	 * handed to the release and group-data screens.
	 */
	private String groupId;
	private String groupName;
	private String groupPhone;
	/**
	 * Set only when selectMemberInfo returns a member. It is sent as memberId or concernId in
	 * every request.
	 */
	private String memberId;
	private Bundle mBundle;
	/**
	 * Filled from each list response and passed to the group-data screen, so it is null until a
	 * list response has been parsed.
	 */
	private String groupPersonId;
	/**
	 * Holds the server message from the latest response. Handler cases that show a toast read it,
	 * so it must be assigned before the matching message is sent.
	 */
	private String imessage;
	/**
	 * Reassigned for each post while parsing; each post keeps its own list through setBeans.
	 */
	private ArrayList<BannerBean> imgBean;

	/**
	 * These views are filled by ButterKnife.bind in onCreate. They are null before that call and
	 * after unbind.
	 */
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.tv_scroll_top_view)
	ScrollTopView tvScrollView;
	@Bind(R.id.iv_title_group_data)
	ImageView ivGroupData;
	@Bind(R.id.iv_title_call_phone)
	ImageView ivCallPhone;
	@Bind(R.id.lv_merchant_group)
	CustomListView lvMerchantGroup;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.iv_title_back)
	ImageView ivBack;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.btn_news_release)
	ImageView ivNewsRelease;

	/**
	 * Set in getMemberData, which onCreate calls before any request or click can use it.
	 */
	private Activity mActivity;
	/**
	 * pagec is the 1-based page number and tiaoc the page size sent with the list request. Page 1
	 * means the lists are reset and a new adapter is built.
	 */
	private int pagec = 1;
	private int tiaoc = 10;
	private MerchantGroupCommentAdapter groupCommentAdapter;
	
	// 接口请求后结果代码
	// 是否禁言
	private static final int REQUEST_IS_GAG_SUCCESS = 1029;
	private static final int REQUEST_IS_GAG_FAIL = 1030;
	// 公告列表有数据
	private static final int NOTICE_SUCCESS = 1031;
	// 公告列表为空
	private static final int NOTICE_FAILURE = 1032;
	// 请求有数据成功代码
	private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
	// 请求无数据代码
	private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
	/**
	 * These results come from addComment and goPostFollow. All what values in this class must stay
	 * distinct, including 504 to 506 and 1039 to 1041, which are used as literals.
	 */
	private static final int ADD_COMMENT_SUCCESS = 1035;
	private static final int ADD_COMMENT_FAIL = 1036;
	private static final int FOLLOW_SUCCESS = 1037;
	private static final int FOLLOW_FAIL = 1038;

	/**
	 * Created on the thread constructing the activity, so handleMessage runs there and may touch
	 * views. Messages are handled in the order they are sent, which getShopGroupData relies on
	 * when it sends the paging code before the list code.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 504:
            	// 网络未连接
            	newWorkNone();
                break;
            case 505:
            	// 网络连接错误
            	netWorkErr();
                break;
            case 506:
            	// 网络连接超时
            	netWorkErr();
                break;
            // Both notice outcomes call noticeData, which shows a placeholder line when listData2
            // is empty.
            case NOTICE_SUCCESS:
            	noticeData();
            	onLoad();
            	break;
            case NOTICE_FAILURE:
            	noticeData();
            	onLoad();
				break;
            // Reached when the gag check allows posting. The release screen's result code is then
            // read in onActivityResult.
            case REQUEST_IS_GAG_SUCCESS:
            	Intent mIntent = new Intent();
				mIntent.setClass(mActivity, GroupNewsReleaseActivity.class);
				mIntent.putExtra("groupId", groupId);
				startActivityForResult(mIntent, 1);
            	break;
            case REQUEST_IS_GAG_FAIL:
            	showToastShort(imessage);
            	break;
            case REQUEST_NO_DATA_ClASSIFY:
            	noData();
            	break;
            case REQUEST_SUCCESS_ClASSIFY:
            	// Only page one reaches this case. A new adapter over the shared listData replaces
            	// any old one, while later pages use case 1041 to refresh it.
            	groupCommentAdapter = new MerchantGroupCommentAdapter(mActivity, listData, MerchantGroupActivity.this);
        		lvMerchantGroup.setAdapter(groupCommentAdapter);
            	onLoad();
            	break;
            case ADD_COMMENT_SUCCESS:
            	showToastShort(imessage);
            	break;
            case ADD_COMMENT_FAIL:
            	showToastShort(imessage);
            	break;
            case 1039:
            	// 还有更多数据，允许上拉加载
            	lvMerchantGroup.setPullLoadEnable(true);
            	break;
            case 1040:
            	// 没有更多数据
            	lvMerchantGroup.setPullLoadEnable(false);
            	break;
            case 1041:
            	// 刷新列表
            	groupCommentAdapter.notifyDataSetChanged();
            	onLoad();
            	break;
            case FOLLOW_SUCCESS:
            	// A follow change reloads from page one so each post's attention state is fetched
            	// again.
            	onRefresh();
            	break;
            case FOLLOW_FAIL:
            	break;
            default:
                break;
            }
        }
	};
	private List<ShopGroupBean> listData = new ArrayList<>();
	private List<ShopGroupTitleBean> listData2 = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_group);
		ButterKnife.bind(this);
		
		// Intent data and memberId must be set before getShopGroupData builds its URL, and the
		// list listener must be registered before load callbacks can arrive.
		getIntentData();
		getMemberData();
		initView();
		getShopGroupData();
	}

	private void initView() {
		lvMerchantGroup.setCustomListViewListener(this);
	}


	private void getIntentData() {
		Intent intent = getIntent();
		groupId = intent.getStringExtra("groupId");
		groupName = intent.getStringExtra("groupName");
		groupPhone = intent.getStringExtra("shopPhone");
	}
	
	/**
	 * 获取用户信息;
	 */
	private void getMemberData() {
		mActivity = this;
	    // selectMemberInfo is called twice here. If no member is stored, memberId keeps its
	    // previous value.
	    if (selectMemberInfo() != null)
	    	memberId = selectMemberInfo().getMemberId();
	}
	
	/**
	 * Turns each notice's content into one line for the scrolling view. With no notices it shows a
	 * single placeholder line instead, so the view never receives an empty list.
	 */
	private void noticeData() {
		List<String> list = new ArrayList<>();
		if (listData2.size() > 0) {
			for (int i = 0; i < listData2.size(); i++) {
				list.add(listData2.get(i).getContent());
			}
		} else {
			list.add("暂无公告");
		}
		// 动态文本显示
		tvScrollView.setData(list);
	}
	
	/**
	 * One handler serves four views and dispatches by view id. The Intent is created up front but
	 * used only by the group-data branch.
	 */
	@OnClick({R.id.btn_news_release,R.id.iv_title_back,
		R.id.iv_title_group_data,R.id.iv_title_call_phone})
	public void OnClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.btn_news_release:
			// 发布群信息
			getIsGag();
			break;
		case R.id.iv_title_back:
			// 返回
			finish();
			break;
		case R.id.iv_title_group_data:
			// 群资料
			mIntent.setClass(mActivity, GroupDataActivity.class);
			mBundle = new Bundle();
			mBundle.putString("groupId", groupId);
			mBundle.putString("groupPersonId", groupPersonId);
			mIntent.putExtras(mBundle);
			startActivityForResult(mIntent, 4);
			break;
		case R.id.iv_title_call_phone:
			// 打电话
			PhoneUtil.doPhone(groupPhone, mActivity);
			break;
		default:
			break;
		}
	}

	@OnItemClick(R.id.lv_merchant_group)
	void onItemClick(int position) {
		// The incoming position is shifted down by one before indexing listData, so position 1
		// opens item 0.
		position -= 1;
			Intent mIntent = new Intent();
			mBundle = new Bundle();
			mBundle.putString("groupInforId", listData.get(position).getGroupInforId());
			mBundle.putString("groupInfoMemberId", listData.get(position).getGroupInforMemberId());
            mIntent.putExtras(mBundle);
            // A post whose videoUrl equals the empty string opens MerchantGroupDataActivity, and
            // any other value opens MerchantGroupVideoActivity. Both are started with request code
            // 3.
            if ("".equals(listData.get(position).getVideoUrl())) {
            	mIntent.setClass(mActivity, MerchantGroupDataActivity.class);
            } else {
            	mIntent.setClass(mActivity, MerchantGroupVideoActivity.class);
            }
            startActivityForResult(mIntent, 3);
	}


	/**
	 * 是否禁言接口;
	 */
	private void getIsGag() {
		// 拼接字符串
		String path = "http://api.example/index_selectByIdIsBannedPost.do?memberId=" + memberId;
		BaseConnection conn = new BaseConnection(this);
		conn.openConnection(path, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				// result is null, one of three network status strings, or the response body. Each
				// status maps to the what-code whose case shows the matching empty-state view; the
				// other requests repeat this mapping.
				if (result == null) {
					// 网络连接错误
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					// 网络未连接
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					// 网络连接错误
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					// 网络连接超时
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String isSuccess = jsonObject.optString("success");
						// Here success equal to "1" means the member is gagged, so the server
						// message is shown as a toast. Any other value, including a missing field,
						// allows publishing.
						if ("1".equals(isSuccess)) {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_IS_GAG_FAIL);
						} else {
							// 可以发布
							mHandler.sendEmptyMessage(REQUEST_IS_GAG_SUCCESS);
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}
	
	private void getShopGroupData() {
		// Page one starts from empty lists and notifies any existing adapter at once, so the list
		// stops showing rows that were just cleared.
		if (pagec == 1) {
			listData.clear();
			listData2.clear();
			if (groupCommentAdapter != null) {
				groupCommentAdapter.notifyDataSetChanged();
			}
		}

		ProgressLoading.show(mActivity,getString(R.string.prompt_in_loading));
		// 拼接字符串
		String path = "http://api.example/index_selectGroupList.do?groupId=" + groupId
				+ "&memberId=" + memberId
				+ "&pagec=" + String.valueOf(pagec)
				+ "&tiaoc=" + String.valueOf(tiaoc);
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection(path, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				// Stopped before the result is examined, so the loader closes in every outcome.
				ProgressLoading.stop();
				if (result == null) {
					// 网络连接错误
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					// 网络未连接
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					// 网络连接错误
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					// 网络连接超时
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Read before ifExist is checked, so it is updated even when the response
						// reports no group data.
						groupPersonId = jsonObject.optString("groupPersonId");
						boolean isExist = jsonObject.optBoolean("ifExist");
						if (isExist) {
							JSONArray noticeJsonArray = jsonObject.optJSONArray("groupNoticeList");
							// Notices are parsed and their message sent before posts, so the
							// scrolling line updates before the list.
							if (noticeJsonArray.length() > 0) {
								//获得数据
								for (int i = 0; i < noticeJsonArray.length(); i++) {
									JSONObject titleObject = (JSONObject) noticeJsonArray.opt(i);
									ShopGroupTitleBean titleBean = new ShopGroupTitleBean();
									titleBean.setNoticeId(titleObject.optString("noticeId"));
									titleBean.setTitle(titleObject.optString("title"));
									titleBean.setContent(titleObject.optString("content"));
									listData2.add(titleBean);
								}
								mHandler.sendEmptyMessage(NOTICE_SUCCESS);
							} else {
								mHandler.sendEmptyMessage(NOTICE_FAILURE);
							}
							JSONArray jsonList = jsonObject.optJSONArray("groupInformationList");
							if (jsonList.length() > 0) {
								//获得数据
								for (int i = 0; i < jsonList.length(); i++) {
									JSONObject jsonObject2 = (JSONObject) jsonList.opt(i);
									ShopGroupBean groupBean = new ShopGroupBean();
									groupBean.setCreateTime(jsonObject2.optString("createTime"));
									groupBean.setNickName(jsonObject2.optString("nickName"));
									groupBean.setHideAttention(jsonObject2.optBoolean("isHideAttention"));
									groupBean.setVideoUrl(jsonObject2.optString("videoUrl"));
									groupBean.setGroupInforId(jsonObject2.optString("groupInforId"));
									groupBean.setAttentionId(jsonObject2.optString("attentionId"));
									groupBean.setHeadPortrait(jsonObject2.optString("headPortrait"));
									groupBean.setTextContent(jsonObject2.optString("textContent"));
									groupBean.setGroupInforMemberId(jsonObject2.optString("groupInforMemberId"));

									// 获得数据
									imgBean = new ArrayList<>();
									JSONArray imgJsonArray = jsonObject2.optJSONArray("imgList");
									// Posts without images never call setBeans.
									if (imgJsonArray.length() > 0) {
										for (int i2 = 0; i2 < imgJsonArray.length(); i2++) {
											JSONObject jsonObject3 = (JSONObject) imgJsonArray.opt(i2);
											BannerBean bannerBean = new BannerBean();
											bannerBean.setBannerId(jsonObject3.optString("imgId"));
											bannerBean.setBannerImg(jsonObject3.optString("imgUrl"));
											imgBean.add(bannerBean);
										}
										groupBean.setBeans(imgBean);
									}
									listData.add(groupBean);
								}
								// A short page means there is no more data. For example, 7 posts
								// with tiaoc 10 sends 1040 and disables pull-load, while exactly
								// 10 sends 1039; an empty next page then disables it through the
								// branch below.
								if (jsonList.length() < tiaoc) {
									mHandler.sendEmptyMessage(1040);
								} else {
									mHandler.sendEmptyMessage(1039);
								}
								if (pagec == 1) {
									mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
								} else {
									mHandler.sendEmptyMessage(1041);
								}
							} else {
								// An empty page after earlier pages only stops further loading.
								// With nothing loaded at all, the empty view is shown.
								if (listData != null && listData.size() > 0) {
									mHandler.sendEmptyMessage(1040);
								} else {
									mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
								}
							}
						} else {
							// When ifExist is false the empty view is shown. The message is
							// stored, but that handler case does not display it.
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * 添加评论接口;
	 */
	public void addComment(String groupInforId, String commentContent) {
		// Sends the comment as form parameters. Both outcomes only toast the server message, and
		// the list is not reloaded here.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("groupInforId", groupInforId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("commentContent", commentContent);
		conn.openConnection("http://api.example/index_addShopGroupComment.do", "post",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							// 网络未连接
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							// 网络连接错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							// 网络连接超时
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(ADD_COMMENT_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(ADD_COMMENT_FAIL);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	/**
	 * 关注或取消关注接口;
	 */
	public void goPostFollow(String userId, String follow) {
		// userId is the member to follow or unfollow, and follow is sent as attentionId. Only a
		// successful response reloads the list.
		BaseConnection connection = new BaseConnection(mActivity);
		connection.addParameter("concernId", memberId);
		connection.addParameter("concernedId", userId);
		connection.addParameter("attentionId", follow);
		connection.openConnection("http://api.example/index_addOrDeleteMemberAttention.do", "post",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							// 网络未连接
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							// 网络连接错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							// 网络连接超时
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									// Success reloads the list from the first page.
									mHandler.sendEmptyMessage(FOLLOW_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(FOLLOW_FAIL);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/**
	 * 网络数据为空;
	 */
	private void noData() {
		// Makes mLyEmpty the list's empty view and shows it with the no-data image and text.
		// mBtnEmpty is not changed here.
		lvMerchantGroup.setEmptyView(mLyEmpty);
		mLyEmpty.setVisibility(View.VISIBLE);
		mLyEmpty.setBackgroundColor(getResources().getColor(R.color.color_white));
		mIvEmpty.setImageResource(R.drawable.ic_null_date);
		mTvEmpty.setText(R.string.network_null_data);
	}
	
	/**
	 * 网络连接未打开;
	 */
	private void newWorkNone() {
		// Both network cases show the retry button. Its click hides the empty layout and requests
		// the current pagec again, which is not necessarily page one.
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mLyEmpty.setVisibility(View.GONE);
				getShopGroupData();
			}
		});
	}

	/**
	 * 网络连接失败;
	 */
	private void netWorkErr() {
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mLyEmpty.setVisibility(View.GONE);
				getShopGroupData();
			}
		});
	}
	
	//获得下拉和上拉收缩
	private void onLoad() {
		// Ends both the pull-down refresh and the load-more indicators, whichever was running.
		lvMerchantGroup.stopRefresh();
		lvMerchantGroup.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// listData is cleared here and again in getShopGroupData because pagec is 1 there;
		// listData2 is cleared only in the latter.
		listData.clear();
		pagec = 1;
		getShopGroupData();
	}

	@Override
	public void onLoadMore() {
		// pagec is raised before the request and not lowered if it fails, so a retry asks for the
		// same later page.
		pagec = pagec + 1;
		getShopGroupData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 11 passes result code 10 back to the screen that started this one and finishes.
		// The checks below still run afterward.
		if (resultCode == 11) {
			// 回传结果给 BusinessActivity 并关闭当前页面
			Intent intent = new Intent();
			intent.setClass(this, BusinessActivity.class);
			setResult(10,intent);
			finish();
		}
		// Result codes 3, 4 and 1 reload from the first page, clearing the lists first.
		if (resultCode == 3) {
			// Hiding mLyEmpty first keeps an earlier empty or error view from covering the
			// reloaded list.
			mLyEmpty.setVisibility(View.GONE);
			onRefresh();
		} else if(resultCode == 4){
			mLyEmpty.setVisibility(View.GONE);
			onRefresh();
		} else if(resultCode==1){
			mLyEmpty.setVisibility(View.GONE);
			onRefresh();
		}
	}
}
