/*
 * Shows a shop group's feed as a paged pull-to-refresh list, with an optional notice header on
 * top, and puts posting behind two server checks. onCreate reads the member and the intent extras,
 * then fires the notice request and the page-1 list request. Each BaseConnection callback parses
 * JSON into shared fields (listData, noticeBean, imessage and others) and only posts a message
 * code to mHandler, which does all the view work. Refresh, load-more, retry buttons and a
 * successful post reset or advance pagec and call getShopGroupData again. Posting runs getIsGag,
 * then isWord, and only then opens the release screen.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.GroupDataActivity;
import com.normerio.cityinformations.adapter.CityMessageReleaseDetailsGVAdapter;
import com.normerio.cityinformations.adapter.NewShopGroupListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.NewShopGroupNoticeBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CustomListViewListener so the list's pull-down and pull-up gestures call onRefresh
 * and onLoadMore below.
 */
public class NewShopGroupListActivity extends BaseActivity implements
		CustomListView.CustomListViewListener {
	/**
	 * Message codes posted to mHandler: each callback picks one and handleMessage switches on it.
	 * Codes 504, 505, 506, 1039, 1040 and 1041 are written as literals instead.
	 */
	private static final int IS_WORD_FAILURE = 1008;
	private static final int IS_WORD_SUCCESS = 1007;
	private static final int REQUEST_HAS_GAG = 1006;
	private static final int REQUEST_NO_GAG = 1005;
	private static final int ADD_COMMENT_FAIL = 1036;
	private static final int ADD_COMMENT_SUCCESS = 1035;
	private static final int FOLLOW_FAIL = 1038;
	private static final int FOLLOW_SUCCESS = 1037;
	private static final int REQUEST_NO_DATA_ClASSIFY = 1034;
	private static final int REQUEST_SUCCESS_ClASSIFY = 1033;
	private static final int NOTICE_FAILURE = 1030;
	private static final int NOTICE_SUCCESS = 1029;
	private static final int NOTICE_FAILURE_ENTRY = 1001;
	/**
	 * Filled by the view binder during ButterKnife.bind in onCreate, so these are null before that
	 * call.
	 */
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.btn_news_release)
	ImageView ivNewsRelease;
	@Bind(R.id.lv_merchant_group)
	CustomListView customListView;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.iv_title_call_phone)
	ImageView ivTitleCallPhone;
	@Bind(R.id.iv_title_group_data)
	ImageView ivTitleGroupData;


	/**
	 * Feed rows for all pages loaded so far. The list is cleared only when a page-1 load starts,
	 * and it is shared with the adapter, so appended rows show after notifyDataSetChanged.
	 */
	private List<ShopGroupBean> listData = new ArrayList<>();
	private List<NewShopGroupNoticeBean> noticeData = new ArrayList<>();
	private NewShopGroupListAdapter mAdapter;
	private Activity mActivity;
	/**
	 * Stays empty when no member info is stored, in which case every request sends an empty
	 * memberId.
	 */
	private String memberId = "";
	private String groupId = "";
	/**
	 * Current page number, starting at 1. tiaoc is the page size sent to the server, and a page
	 * shorter than it turns load-more off.
	 */
	private int pagec = 1;
	private int tiaoc = 10;
	private String groupPersonId;
	private Bundle mBundle;
	private String groupPhone;
	private String isGag;
	private String imessage;
	private String imessageNotice;
	private String myUserId;
	private String backAttentionId;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	public static final int RESULT_NEWS_RELEASE = 1;
	public static final int THIS_TO_GROUP_INFOR = 2;
	private int ifFirstLoad = 0;
	/**
	 * Built anew for each feed item while parsing, so each ShopGroupBean gets its own list.
	 */
	private ArrayList<BannerBean> imgBean;
	private ArrayList<BannerBean> noticePicList;
	/**
	 * Inflated once by addHeader and kept, so the header is added to the list a single time.
	 */
	private View headerView;
	private NewShopGroupNoticeBean noticeBean;
	private LinearLayout llNotice;
	private TextView tvGroupNotice;
	private MyGridView gvGroupNoticePicture;
	/**
	 * True only after page 1 returned rows. While it is false, item clicks are ignored, which also
	 * covers the blank placeholder row added when there is a notice but no posts.
	 */
	private boolean ifHasData = false;
	private int itemPosition;
	private String shopId;
	/**
	 * Set when a notice was parsed. It decides whether an empty feed shows a placeholder row under
	 * the header or the empty view. Its value depends on whether the notice response came back
	 * before the list response.
	 */
	private boolean hasNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_shop_group);
		// Must run before initView, which uses tvTitle and customListView.
		ButterKnife.bind(this);
		// Order matters: memberId and groupId must be set before the two requests below build
		// their query strings.
		getMemberData();
		getBundle();
		initView();

		// Both requests run at once, and their responses may arrive in either order.
		getShopGroupNoticeData();
		getShopGroupData();
	}

	private void getMemberData() {
		// selectMemberInfo is called twice. A null result leaves memberId as "".
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
	}

	private void getBundle() {
		// Expects extras carrying groupId, groupPersonId, shopPhone and shopId. If getExtras
		// returns null, the next line throws.
		Bundle myBundel = getIntent().getExtras();
		groupId = myBundel.getString("groupId");
		groupPersonId = myBundel.getString("groupPersonId");
		groupPhone =myBundel.getString("shopPhone");
		shopId =myBundel.getString("shopId");
	}

	private void initView() {
			// mActivity must be set here because every request builds its BaseConnection from it.
			mActivity = this;
		tvTitle.setText("商家群");
		customListView.setCustomListViewListener(this);


	}

	/**
	 * One handler for the four bar buttons, wired by the view binder. It branches on the clicked
	 * view's id.
	 */
	@OnClick({ R.id.iv_title_group_data, R.id.iv_title_call_phone,
			R.id.iv_title_back, R.id.btn_news_release })
	public void OnClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
		// 供求发布
		case R.id.btn_news_release:
			// Posting is not opened directly. This starts the ban check, whose result chain ends
			// in IS_WORD_SUCCESS opening the release screen.
			getIsGag();

			break;
		// 返回
		case R.id.iv_title_back:
			finish();
			break;
		// 群资料
		case R.id.iv_title_group_data:
			mIntent.setClass(mActivity, GroupDataActivity.class);
			mBundle = new Bundle();
			mBundle.putString("groupId", groupId);
			mBundle.putString("groupPersonId", groupPersonId);
			mBundle.putString("shopId", shopId);
			mIntent.putExtras(mBundle);
			// The result is read in onActivityResult under THIS_TO_GROUP_INFOR.
			startActivityForResult(mIntent, THIS_TO_GROUP_INFOR);
			break;
		case R.id.iv_title_call_phone:
			PhoneUtil.doPhone(groupPhone, mActivity);
			break;
		default:
			break;
		}

	}

	@OnItemClick(R.id.lv_merchant_group)
	void onItemClick(int position) {
		// Positions count list headers, so the notice header is subtracted first. With one header,
		// position 3 maps to listData index 2, and the header itself gives -1, which is rejected.
		if (ifHasData == true) {
			int i = position - customListView.getHeaderViewsCount();
			if (i < 0 || i >= listData.size()) {
				return;
			}
			mBundle = new Bundle();
			mBundle.putString("groupInforId", listData.get(i).getGroupInforId());
			mBundle.putString("groupInfoMemberId", listData.get(i)
					.getGroupInforMemberId());
			mBundle.putString("id", "1");
			// An empty videoUrl (optString gives "" for a missing key) opens the text detail; any
			// other value opens the video detail.
			if ("".equals(listData.get(i).getVideoUrl())) {
				openActivity(NewShopGroupdetailActivity.class, mBundle);
			} else {
				openActivity(NewShopGroupVideodetailActivity.class, mBundle);
			}
		}
	}

	// 获取群通知消息
	private void getShopGroupNoticeData() {
		// The notice result is handed over through noticeBean, noticePicList, imessageNotice and
		// hasNotice, which handleMessage reads once the posted code arrives.
		final BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://api.example/index_selectGroupNoticeNew.do?groupId="
				+ groupId + "&memberId=" + memberId, "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// Null and the three network strings come from BaseConnection. 504 is no
						// network, 505 an error and 506 a timeout, matching the handler's cases.
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						}

						else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								// ifExist is a string here. "1" builds a notice to show, "2"
								// toasts the server message, and "0" adds the header with nothing
								// more.
								String ifExist = jsonObject.optString("ifExist");
								if ("1".equals(ifExist)) {
									noticeBean = new NewShopGroupNoticeBean();
									noticeBean.setNoticeId(jsonObject.optString("noticeId"));
									noticeBean.setContent(jsonObject.optString("content"));
									noticeBean.setCreateTime(jsonObject.optString("createTime"));
									
									JSONArray noticePic = jsonObject.optJSONArray("picList");
									noticePicList=new ArrayList<BannerBean>();
									if(noticePic.length()>0){
										// Caps the pictures at three: a list of 5 yields indexes 0
										// to 2, and a list of 2 yields both.
										int noticeLenght;
										
										// 最多显示3张图片
										if(noticePic.length()>3){noticeLenght=3;}else{
											noticeLenght=noticePic.length();
										}
										for (int i = 0; i < noticeLenght; i++) {
											JSONObject jsonObject3 = (JSONObject) noticePic.opt(i);
											
											BannerBean bannerBean = new BannerBean();

											bannerBean.setBannerImg(jsonObject3
													.optString("picUrl"));
											bannerBean.setBannerId(jsonObject3
													.optString("picId"));
											
											noticePicList.add(bannerBean);
										}
									
								
								}
									mHandler.sendEmptyMessage(NOTICE_SUCCESS);
									hasNotice=true;
								} else if ("2".equals(ifExist)) {
									imessageNotice = jsonObject
											.optString("message");
									mHandler.sendEmptyMessage(NOTICE_FAILURE_ENTRY);

								} else if ("0".equals(ifExist)) {
									imessageNotice = jsonObject
											.optString("message");
									mHandler.sendEmptyMessage(NOTICE_FAILURE);

								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				});
	}

	// 获取群信息
	private void getShopGroupData() {
		// Page 1 clears listData and notifies the old adapter at once, so stale rows are not shown
		// while loading.
		ifFirstLoad++;
		if (pagec == 1) {
			listData.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		// The spinner is stopped in the callback and again in onDestroy.
		ProgressLoading.show(mActivity,

				getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://api.example/index_selectGroupNewList.do?groupId="
				+ groupId
				+ "&memberId="
				+ memberId
				+ "&pagec="
				+ String.valueOf(pagec)
				+ "&tiaoc="
				+ String.valueOf(tiaoc)
				+ "", "get", new BaseConnection.CallBack() {

			@Override

			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				}

				else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Unlike the notice call, ifExist is read as a boolean here.
						boolean ifExist = jsonObject.optBoolean("ifExist");
						if (ifExist) {
							JSONArray jsonList = jsonObject
									.optJSONArray("groupInformationList");
							// An empty array sends REQUEST_NO_DATA_ClASSIFY, which on a later page
							// just stops loading and turns load-more off.
							if (jsonList.length() > 0) {

								for (int j = 0; j < jsonList.length(); j++) {
									JSONObject jsonObject2 = (JSONObject) jsonList
											.opt(j);
									ShopGroupBean groupBean = new ShopGroupBean();

									groupBean
											.setCreateTime(jsonObject2
													.optString("createTime"));
									groupBean.setNickName(jsonObject2
											.optString("nickName"));
									groupBean.setHideAttention(jsonObject2
											.optBoolean("isHideAttention"));
									groupBean
											.setVideoUrl(jsonObject2.optString("videoUrl"));
									groupBean.setGroupInforId(jsonObject2
											.optString("groupInforId"));
									groupBean.setAttentionId(jsonObject2
											.optString("attentionId"));
									groupBean.setHeadPortrait(jsonObject2
											.optString("headPortrait"));
									groupBean.setTextContent(jsonObject2
											.optString("textContent"));
									groupBean.setGroupInforMemberId(jsonObject2
											.optString("groupInforMemberId"));
									// A fresh list is made per item. setBeans is only called when
									// imgList has entries, so posts without images keep the bean's
									// default.
									imgBean = new ArrayList<BannerBean>();
									JSONArray imgJsonArray = jsonObject2
											.optJSONArray("imgList");
									if (imgJsonArray.length() > 0) {
										for (int i = 0; i < imgJsonArray
												.length(); i++) {

											JSONObject jsonObject3 = (JSONObject) imgJsonArray
													.opt(i);
											BannerBean bannerBean = new BannerBean();

											bannerBean.setBannerImg(jsonObject3
													.optString("imgUrl"));
											bannerBean.setBannerId(jsonObject3
													.optString("imgId"));
											imgBean.add(bannerBean);
										}
										groupBean.setBeans(imgBean);
									}
									listData.add(groupBean);

								}
								// 不足一页时关闭加载更多
								if (jsonList.length() < tiaoc) {
									mHandler.sendEmptyMessage(1040);
								} else {
									mHandler.sendEmptyMessage(1039);
								}
								// Page 1 needs a new adapter built in the handler; later pages
								// only need the existing one notified.
								if (pagec == 1) {
									mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
								} else {
									mHandler.sendEmptyMessage(1041);
								}
							} else {
								mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
							}
						} else {
							// A false ifExist after rows exist is treated as the end of the feed.
							// With no rows, the server message is kept and the no-data path runs.
							if (listData != null && listData.size() > 0) {
								mHandler.sendEmptyMessage(1040);
							} else {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 添加评论
	 */
	public void addComment(String groupInforId, String commentContent) {
		// Sends the comment as form parameters. The server message is toasted whether the call
		// succeeds or fails, and the list is not reloaded.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("groupInforId", groupInforId);
		conn.addParameter("memberId", memberId);

		conn.addParameter("commentContent", commentContent);

		conn.openConnection("http://api.example/index_addShopGroupComment.do",
				"post", new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						}

						else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");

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

	public void goPostFollow(String userId, String follow) {
		// Remembered so the FOLLOW_SUCCESS case knows which author's rows to update.
		myUserId = userId;
		BaseConnection connection = new BaseConnection(mActivity);

		connection.addParameter("concernId", memberId);
		connection.addParameter("concernedId", userId);
		// The current attentionId is sent with both member ids. On success, the returned
		// backAttentionId replaces it in every row by that author.
		connection.addParameter("attentionId", follow);

		connection.openConnection(
				"http://api.example/index_addOrDeleteMemberAttention.do",
				"post", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						}

						else {

							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {

									imessage = jsonObject.optString("message");
									backAttentionId = jsonObject
											.optString("backAttentionId");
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
	 * First step of posting. "1" in success means the member is banned and the server message is
	 * toasted; anything else, including a missing key, moves on to isWord.
	 */
	private void getIsGag() {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://api.example/index_selectByIdIsBannedPost.do?memberId="
				+ memberId, "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				}

				else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						isGag = jsonObject.optString("success");
						if ("1".equals(isGag)) {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_HAS_GAG);
						} else {
							mHandler.sendEmptyMessage(REQUEST_NO_GAG);
						}
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			}
		});
	}
	
	/**
	 * Second step of posting. "1" in success shows a fixed toast saying the member has been muted;
	 * otherwise the release screen opens.
	 */
	private void isWord(String group, String memberId) {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://api.example/index_selectGroupPersonNewIsWord.do?groupId="
				+ groupId
				+ "&memberId="
				+ memberId, "get", new BaseConnection.CallBack() {

			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				}

				else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						isGag = jsonObject.optString("success");
						if ("1".equals(isGag)) {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(IS_WORD_FAILURE);
						} else {
							mHandler.sendEmptyMessage(IS_WORD_SUCCESS);
						}
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * Created on the main thread, so the messages posted from connection callbacks are handled
	 * there, where views may be changed.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NOTICE_SUCCESS:
				// addHeader must run first because it creates llNotice, tvGroupNotice and
				// gvGroupNoticePicture.
				addHeader();
				llNotice.setVisibility(View.VISIBLE);
				tvGroupNotice.setText(noticeBean.getContent());
				CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(
						mActivity, noticePicList);
				gvGroupNoticePicture.setAdapter(cityMessageReleaseDetailsGVAdapter);
				break;
			case NOTICE_FAILURE_ENTRY:
				addHeader();
				showToastShort(imessageNotice);
				break;
			case NOTICE_FAILURE:
				addHeader();
				break;
			// Only reached for page 1. A new adapter is set each time the first page loads.
			case REQUEST_SUCCESS_ClASSIFY:
				ifHasData=true;
				mAdapter = new NewShopGroupListAdapter(NewShopGroupListActivity.this,
						listData,true);
				customListView.setAdapter(mAdapter);
				onLoad();
				break;
			case REQUEST_NO_DATA_ClASSIFY:
				// Three outcomes. A later page that already has rows only stops loading. An empty
				// feed under a notice gets one blank ShopGroupBean, so the header shows with a
				// no-data row, and ifHasData false makes that row unclickable. Otherwise the empty
				// view is shown.
				if (pagec > 1 && listData.size() > 0) {
					onLoad();
					customListView.setPullLoadEnable(false);
				} else if (hasNotice) {
					ShopGroupBean groupBean = new ShopGroupBean();
					listData.add(groupBean);
					ifHasData=false;
					mAdapter = new NewShopGroupListAdapter(NewShopGroupListActivity.this,
							listData,false);
					customListView.setAdapter(mAdapter);
					onLoad();
					customListView.setPullLoadEnable(false);
				} else {
					noData();
				}
				
				break;
			case 505:// 错误
				netWorkErr();
				break;
			case 504:// 无网络
				newWorkNone();
				break;
			case 506:// 超时
				netWorkErr();
				break;
			case REQUEST_NO_GAG:
				isWord(groupId, memberId);
				break;
			case REQUEST_HAS_GAG:
				showToastShort(imessage);
				break;
			case ADD_COMMENT_SUCCESS:
				showToastShort(imessage);
				break;
			case ADD_COMMENT_FAIL:
				showToastShort(imessage);
				break;
			case FOLLOW_FAIL:
				showToastShort(imessage);
				break;
			case FOLLOW_SUCCESS:

				// Every row by the followed member is updated, since one author can have several
				// posts. mAdapter exists only after a page-1 load.
				for (int i = 0; i < listData.size(); i++) {

					if (listData.get(i).getGroupInforMemberId()
							.equals(myUserId)) {
						listData.get(i).setAttentionId(backAttentionId);

					}
				}
				mAdapter.notifyDataSetChanged();
				break;
			case IS_WORD_SUCCESS:
				// Only reached after both getIsGag and isWord have passed.
				Intent mIntent = new Intent(mActivity,NewGroupNewsReleaseActivity.class);
				mIntent.putExtra("groupId", groupId);
				startActivityForResult(mIntent,RESULT_NEWS_RELEASE);
				break;
			case IS_WORD_FAILURE:
				showToastShort("您已被禁言，请联系商家");
				break;
			case 1039:
				customListView.setPullLoadEnable(true);
				break;
			case 1040:
				customListView.setPullLoadEnable(false);
				break;
			case 1041:
				mAdapter.notifyDataSetChanged();
				onLoad();
				break;
			}
		}
	};

	/**
	 * Can be called for every notice outcome. The header is inflated and added only once, while
	 * its two click listeners are set again on each call.
	 */
	private void addHeader() {
		if (headerView == null) {
			headerView = LayoutInflater.from(mActivity).inflate(
					R.layout.include_group_info_list_head, null);
			llNotice = (LinearLayout) headerView.findViewById(R.id.ll_notice);
			tvGroupNotice = (TextView) headerView.findViewById(R.id.tv_group_notice);
			gvGroupNoticePicture = (MyGridView) headerView.findViewById(R.id.gv_group_notice_picture);
			customListView.addHeaderView(headerView);
		}
		// Tapping the notice block or any of its pictures opens the same notice detail for this
		// group.
		llNotice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("fromWhere", "2");
				mIntent.putExtra("groupId", groupId);
				openActivity(NewShopGroupNoticeDetail.class, mIntent);
				
			}
		});

		gvGroupNoticePicture
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
												View view, int position, long id) {
						Intent mIntent = new Intent();
						mIntent.putExtra("fromWhere", "2");
						mIntent.putExtra("groupId", groupId);
						openActivity(NewShopGroupNoticeDetail.class, mIntent);

					}
				});

	


	}
	    /**
	     * Ends both the refresh and load-more indicators, whichever one is active.
	     */
	    private void onLoad() {
	    	customListView.stopRefresh();
	    	customListView.stopLoadMore();
	    }


	@Override
	public void onRefresh() {
        // Load-more stays off during a refresh and is turned back on by 1039 only if page 1 comes
        // back full.
        customListView.setPullLoadEnable(false);
		pagec = 1;
		getShopGroupData();
	}

	@Override
	public void onLoadMore() {
		// The new page is appended, since listData is cleared only when pagec is 1.
		pagec++;

		getShopGroupData();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RESULT_NEWS_RELEASE:
			// A successful post reloads from page 1, so the list is rebuilt including it.
			if (resultCode == RESULT_OK) {
				pagec = 1;
				getShopGroupData();

			}
			break;
		case THIS_TO_GROUP_INFOR:
			// Result code 11 from the group-data screen closes this screen too and passes
			// RESULT_OK back to its caller.
			if (resultCode == 11) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	private void noData() {
		// setEmptyView shows this layout in place of the list while the adapter has no rows.
		// noData leaves the button as it is.
		customListView.setEmptyView(mLyEmpty);
		mLyEmpty.setBackgroundColor(getResources().getColor(
				R.color.color_white));
		mIvEmpty.setImageResource(R.drawable.ic_null_date);
		mTvEmpty.setText(R.string.network_null_data);
	}
	
	private void newWorkNone() {
		customListView.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_refresh_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Retry hides the empty layout and reloads page 1.
				mLyEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				getShopGroupData();
			}
		});
	}
	
	private void netWorkErr() {
		customListView.setEmptyView(mLyEmpty);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mLyEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				getShopGroupData();
			}
		});
	}

	/**
	 * The first back press finishes directly and returns false. Repeated key events go to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
            return false;
        }
        else{
            return super.onKeyDown(keyCode,event);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a spinner left open when the screen is destroyed before a list response arrives.
		ProgressLoading.stop();
	}
}
