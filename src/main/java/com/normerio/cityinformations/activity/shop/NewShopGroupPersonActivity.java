/*
 * Shows a group's members, paged from a server, with a second tab for the group's black list and
 * per-row actions that black-list a member, remove a member or toggle a member's isWord flag.
 * queryAllMember, the three action methods and the retry buttons start requests through
 * BaseConnection. Each callback parses the reply and posts a message code to mHandler, which makes
 * the list, header, empty-layout and toast changes. pagec, memberNum, tabIndex, listData,
 * myPosition and imessage are shared between the request side and the handler. CustomListView's
 * refresh and load-more callbacks move pagec through onRefresh and onLoadMore.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.adapter.NewMemberAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewShopGroupPersonActivity extends BaseActivity implements
		CustomListView.CustomListViewListener {

	@Bind(R.id.btn_empty)
	Button btnEmpty;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.black_list)
	TextView tvBlackList;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	@Bind(R.id.tv_two_lines)
	TextView tvTwoLines;
	@Bind(R.id.tv_all_member)
	TextView tvAllMember;
	@Bind(R.id.tv_one_lines)
	TextView tvOneLines;
	@Bind(R.id.tv_title_publish)
	TextView tvTitlePublish;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.lv_member)
	CustomListView mCustomListView;

	/**
	 * Codes posted by the request callbacks to mHandler; each code selects one branch of
	 * handleMessage.
	 */
	private static final int REQUEST_SUCCESS = 1030;
	private static final int REQUEST_FAILURE = 1031;
	private static final int PULL_THE_BLACK_SUCCESS = 1032;
	private static final int PULL_THE_BLACK_FAILURE = 1033;
	private static final int DELETE_MEMBER_SUCCESS = 1034;
	private static final int DELETE_MEMBER_FAILURE = 1035;
	private static final int PULL_THE_BLACK_IS_MAIN = 1036;
	private static final int IS_GAD_MEMBER_SUCCESS = 1037;
	private static final int IS_GAD_MEMBER_FAILURE = 1038;

	private Activity mActivity;
	private NewMemberAdapter adapter;
	/**
	 * "1" selects the all-member tab and "2" the black-list tab. The value is sent as the flag
	 * query parameter, decides which JSON array is parsed, and is passed to each new adapter.
	 */
	private String memberNum = "1";
	private String groupId;
	/**
	 * Holds the isWord value passed to the latest isGad call, so the handler can flip the row to
	 * the opposite value on success.
	 */
	private String isWord;
	/**
	 * These come from the entry whose personFlag is not "2"; they fill the header row, not
	 * listData.
	 */
	private String mainNickName;
	private String mainMemberId;
	private String mainHeadPortrait;
	private List<MemberBean> listData = new ArrayList<>();
	/**
	 * The header is rebuilt only while this is 1. The black-list tab sets it to 0 and the
	 * all-member tab increments it, so returning from the black list gives 1, while tapping
	 * all-member at start gives 2 and leaves the existing header in place.
	 */
	int tabIndex = 1;
	/**
	 * Message text from the latest action reply, shown as a toast by the handler.
	 */
	private String imessage;
	/**
	 * Row index of the latest action; the success branches remove or update listData at this
	 * index.
	 */
	private int myPosition;

	/**
	 * pagec is the 1-based page number and tiaoc the page size; both are sent as query parameters,
	 * and a page shorter than tiaoc ends paging.
	 */
	private int pagec = 1;
	private int tiaoc = 10;
	
	private View headerView;

	/**
	 * Created with the looper of the thread that constructs the activity, so request callbacks can
	 * post codes here and the view changes run on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504:// 网络未连接
				newWorkNone();
				// Each of the three network failures also stops the list's refresh and load-more
				// indicators.
				onLoad();
				break;
			case 505: // 网络错误
				netWorkErr();
				onLoad();
				break;
			case 506: // 请求超时
				netWorkErr();
				onLoad();
				break;

			case REQUEST_SUCCESS:
				mCustomListView.setVisibility(View.VISIBLE);
				lvEmpty.setVisibility(View.GONE);
				// The all-member tab gets a header built from the main member; the black-list tab
				// removes any header.
				if ("1".equals(memberNum)) {
					if (tabIndex == 1) {
						mCustomListView.removeHeaderView(headerView);
						// The adapter is cleared before the header is re-added, and a fresh
						// adapter is set at the end of this case, so the header is added while no
						// adapter is attached.
						mCustomListView.setAdapter(null);
						headerView = LayoutInflater.from(mActivity).inflate(
								R.layout.item_member, null);
						CircularImage mainHead = (CircularImage) headerView
								.findViewById(R.id.member_head_pic);
						TextView mainName = (TextView) headerView
								.findViewById(R.id.tv_member_name);
						ImageView mainBiaoDel = (ImageView) headerView
								.findViewById(R.id.iv_member_del);
						TextView mainBiao = (TextView) headerView
								.findViewById(R.id.tv_main_group);
						TextView tvPullBlack = (TextView) headerView
								.findViewById(R.id.tv_pull_black);
						TextView tvIsWord = (TextView) headerView
								.findViewById(R.id.tv_is_word);
						// The header reuses the member row layout, so the black-list, isWord and
						// delete controls are hidden and only the main-group marker is shown.
						tvPullBlack.setVisibility(View.GONE);
						tvIsWord.setVisibility(View.GONE);
						Glide.with(mActivity).load(mainHeadPortrait)
								.placeholder(R.drawable.ic_default_member_portrait)
								.into(mainHead);

						mainName.setText(mainNickName);
						mainBiaoDel.setVisibility(View.GONE);
						mainBiao.setVisibility(View.VISIBLE);

						mCustomListView.addHeaderView(headerView);
						// Tapping the header portrait opens that member's home page, passing
						// mainMemberId as receiverId.
						mainHead.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.putExtra("receiverId", mainMemberId);
								intent.setClass(mActivity,
										PersonHomepageActivity.class);
								startActivity(intent);
							}
						});
					}
				} else {
					mCustomListView.removeHeaderView(headerView);
				}
				// A new adapter is built over the same listData on every first-page success; later
				// pages only notify it through code 1041.
				adapter = new NewMemberAdapter(mActivity, listData,
						NewShopGroupPersonActivity.this, memberNum);
				mCustomListView.setAdapter(adapter);
				onLoad();
				break;
			case REQUEST_FAILURE:
				// Hides the list and shows the empty layout with the no-data image and text.
				mCustomListView.setVisibility(View.GONE);
				lvEmpty.setVisibility(View.VISIBLE);
				ivEmpty.setImageResource(R.drawable.ic_null_date);
				tvEmpty.setText(R.string.network_null_data);
				onLoad();
				break;
			case PULL_THE_BLACK_SUCCESS:
				showToastShort(imessage);
				// Removes the row by the index the action was started with; the reply only reports
				// the outcome, so the list is changed locally rather than reloaded.
				listData.remove(myPosition);
				adapter.notifyDataSetChanged();
				break;
			case PULL_THE_BLACK_FAILURE:
				showToastShort(imessage);
				break;
			case PULL_THE_BLACK_IS_MAIN:
				showToastShort(imessage);
				break;
			case DELETE_MEMBER_SUCCESS:
				showToastShort(imessage);
				listData.remove(myPosition);
				adapter.notifyDataSetChanged();
				break;
			case DELETE_MEMBER_FAILURE:
				showToastShort(imessage);
				break;
			case IS_GAD_MEMBER_SUCCESS:
				// isGad sent the opposite of isWord, so on success the row takes that opposite
				// value: "1" becomes "0", and any other value becomes "1".
				if ("1".equals(isWord)) {
					listData.get(myPosition).setIsWord("0");
				} else {
					listData.get(myPosition).setIsWord("1");
				}
				adapter.notifyDataSetChanged();
				showToastShort(imessage);
				break;
			case IS_GAD_MEMBER_FAILURE:
				showToastShort(imessage);
				break;

			// The callback posts 1039 or 1040 before REQUEST_SUCCESS or 1041, and this handler
			// runs them in that order.
			case 1039: // more pages may follow
				mCustomListView.setPullLoadEnable(true);
				break;
			case 1040: // no further pages
				mCustomListView.setPullLoadEnable(false);
				break;
			case 1041: // a further page was appended
				// Only notifies the adapter, because the new rows were already appended to
				// listData in the callback.
				adapter.notifyDataSetChanged();
				onLoad();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shop_group_person);
		ButterKnife.bind(this);
		initView();
		initListener();
		// The first load uses the defaults memberNum "1" and pagec 1, so the screen opens on the
		// all-member tab.
		queryAllMember();
	}

	private void initView() {
		mActivity = this;
		tvTitle.setText("群成员");
		// groupId from the launching intent is sent with every request this screen makes.
		groupId = getIntent().getStringExtra("groupId");
		tvAllMember.setTextColor(getResources().getColor(R.color.color_main));
	}

	private void initListener() {
		mCustomListView.setCustomListViewListener(this);
	}

	@OnClick({ R.id.tv_all_member, R.id.black_list, R.id.iv_title_back })
	public void OnClick(View v) {
		// Every click, including back, resets to the first page, so a tab switch always reloads
		// from page 1 and clears listData.
		pagec = 1;
		switch (v.getId()) {
		case R.id.tv_all_member:
			tabIndex++;
			tvAllMember
					.setTextColor(getResources().getColor(R.color.color_main));
			tvBlackList.setTextColor(getResources().getColor(
					R.color.color_body_black));
			tvOneLines.setVisibility(View.VISIBLE);
			tvTwoLines.setVisibility(View.INVISIBLE);
			memberNum = "1";
			queryAllMember();
			break;
		case R.id.black_list:
			tabIndex = 0;
			tvAllMember.setTextColor(getResources().getColor(
					R.color.color_body_black));
			tvBlackList.setTextColor(getResources().getColor(R.color.color_main));
			tvOneLines.setVisibility(View.INVISIBLE);
			tvTwoLines.setVisibility(View.VISIBLE);
			memberNum = "2";
			queryAllMember();
			break;
		case R.id.iv_title_back:
			finish();
			break;
		}
	}

	private void queryAllMember() {
		// A first-page load empties listData and notifies the current adapter so the old rows
		// disappear before the reply arrives; later pages keep appending to the same list.
		if (pagec == 1) {
			listData.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		// The loading indicator is stopped at the start of the callback, whatever the result.
		ProgressLoading.show(mActivity,
				getResources().getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://api.example/"
				+ "index_selectGroupPersonByGroupId.do?groupId=" + groupId
				+ "&flag=" + memberNum + "&pagec=" + String.valueOf(pagec)
				+ "&tiaoc=" + String.valueOf(tiaoc), "get",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						// A failed later page rolls back the increment made by onLoadMore: for
						// example, pagec 3 drops to 2, so the next pull asks for page 3 again.
						if (pagec > 1 && (result == null || result.equals("networkNone")
								|| result.equals("networkError") || result.equals("networkTimeout"))) {
							pagec--;
						}
						if (result == null) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							// 网络未连接
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							// 请求超时
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								if (jsonObject.length() != 0) {
									// On the all-member tab, entries with personFlag "2" become
									// rows, and any other entry is kept only as the main member
									// for the header.
									if ("1".equals(memberNum)) {
										JSONArray jsonArray = jsonObject
												.optJSONArray("personList");
										if (jsonArray.length() > 0) {
											for (int i = 0; i < jsonArray
													.length(); i++) {
												JSONObject mObject = (JSONObject) jsonArray
														.opt(i);
												MemberBean bean = new MemberBean();
												if(!"2".equals(mObject.optString("personFlag"))){
													mainNickName = mObject.optString("nickName");
													mainMemberId = mObject.optString("memberId");
													mainHeadPortrait = mObject.optString("headPortrait");
												}else{
													bean.setNickName(mObject
															.optString("nickName"));
													bean.setMemberId(mObject
															.optString("memberId"));
													bean.setHeadPortrait(mObject
															.optString("headPortrait"));
													bean.setPersonFlag(mObject
															.optString("personFlag"));
													bean.setIsWord(mObject
															.optString("isWord"));
													listData.add(bean);
												}
											}
											// The length check counts every entry in the array,
											// including the main member, who is not added as a
											// row. For example, 10 entries with page size 10 keep
											// load-more on, while 7 turn it off.
											if (jsonArray.length() < tiaoc) {
												mHandler.sendEmptyMessage(1040);
											} else {
												mHandler.sendEmptyMessage(1039);
											}
											if (pagec == 1) {
												mHandler.sendEmptyMessage(REQUEST_SUCCESS);
											} else {
												mHandler.sendEmptyMessage(1041);
											}
										} else {
											// An empty array on a later page just ends paging. On
											// the first page, listData was cleared, so it shows
											// the empty layout.
											if (listData != null
													&& listData.size() > 0) {
												mHandler.sendEmptyMessage(1040);
											} else {
												mHandler.sendEmptyMessage(REQUEST_FAILURE);
											}
										}
									} else {
										// Black-list rows carry blackMemberId as their member id
										// and get no personFlag or isWord.
										JSONArray jsonArray = jsonObject
												.optJSONArray("blackPersonList");
										if (jsonArray.length() != 0) {
											for (int i = 0; i < jsonArray
													.length(); i++) {
												JSONObject mObject = (JSONObject) jsonArray
														.opt(i);
												MemberBean bean = new MemberBean();
												bean.setNickName(mObject
														.optString("nickName"));
												bean.setMemberId(mObject
														.optString("blackMemberId"));
												bean.setHeadPortrait(mObject
														.optString("headPortrait"));
												listData.add(bean);
											}
											if (jsonArray.length() < tiaoc) {
												mHandler.sendEmptyMessage(1040);
											} else {
												mHandler.sendEmptyMessage(1039);
											}
											if (pagec == 1) {
												mHandler.sendEmptyMessage(REQUEST_SUCCESS);
											} else {
												mHandler.sendEmptyMessage(1041);
											}
										} else{
											if (listData != null
													&& listData.size() > 0) {
												mHandler.sendEmptyMessage(1040);
											} else {
												mHandler.sendEmptyMessage(REQUEST_FAILURE);
											}
										}
									}
								} else {
									// A reply whose object has no keys is treated as no data.
									mHandler.sendEmptyMessage(REQUEST_FAILURE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});

	}

	/**
	 * Sends groupId and the member's id by POST. A success value of "1", "0" or "-1" maps to one
	 * of three handler codes, and any other value posts nothing. position is the row removed from
	 * listData on success.
	 */
	public void MemberPullBlack(String userId, int position) {
		myPosition = position;
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("groupId", groupId);
		conn.addParameter("memberId", userId);
		conn.openConnection("http://api.example/"
				+ "index_blackPersionByGroupIdAndMemberId.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							// 网络未连接
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							// 请求超时
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								String isSuccess = jsonObject
										.optString("success");
								if ("1".equals(isSuccess)) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(PULL_THE_BLACK_SUCCESS);
								} else if ("0".equals(isSuccess)) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(PULL_THE_BLACK_FAILURE);
								} else if ("-1".equals(isSuccess)) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(PULL_THE_BLACK_IS_MAIN);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Follows the same request pattern as MemberPullBlack against another endpoint, but reads
	 * success as a boolean. On true the row at position is removed; otherwise only the message is
	 * shown.
	 */
	public void deleMember(String userId, int position) {
		myPosition = position;
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("groupId", groupId);
		conn.addParameter("memberId", userId);
		conn.openConnection("http://api.example/"
				+ "index_deleteBlackGroupListByGroupIdAndMemberId.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							// 网络未连接
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							// 请求超时
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(DELETE_MEMBER_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(DELETE_MEMBER_FAILURE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * isGad is the row's current isWord value, and the request asks for the opposite: "1" sends
	 * "0", and any other value sends "1". The handler applies the same flip to the row on success.
	 */
	public void isGad(String userId, String isGad, int position) {
		myPosition = position;
		isWord = isGad;
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("groupId", groupId);
		conn.addParameter("memberId", userId);
		if ("1".equals(isGad)) {
			conn.addParameter("isWord", "0");
		} else {
			conn.addParameter("isWord", "1");
		}
		conn.openConnection("http://api.example/"
				+ "index_updateGrouoPersonIsWord.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							// 网络未连接
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							// 网络错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							// 请求超时
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(IS_GAD_MEMBER_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(IS_GAD_MEMBER_FAILURE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Ends both pull indicators; the handler calls it after list loads and network failures.
	 */
	private void onLoad() {
		mCustomListView.stopRefresh();
		mCustomListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Load-more stays disabled until the first page's reply re-enables it with code 1039.
		mCustomListView.setPullLoadEnable(false);
		pagec = 1;
		queryAllMember();
	}

	@Override
	public void onLoadMore() {
		// pagec is rolled back if the request for the next page fails with a network error.
		pagec++;
		queryAllMember();
	}

	private void requestNoData() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date);
		tvEmpty.setText(R.string.network_null_data);
	}

	private void newWorkNone() {
		mCustomListView.setEmptyView(lvEmpty);
		// The no-network state uses its own image, text and button label; its retry works the same
		// way as in netWorkErr.
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		// The retry hides the empty layout and reloads from page 1 of the current tab.
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				queryAllMember();
			}
		});
	}

	private void netWorkErr() {
		mCustomListView.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				queryAllMember();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen and returns false; held-key repeats and
		// other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the loading indicator in case a request is still pending when the screen is
		// destroyed.
		ProgressLoading.stop();
	}
}
