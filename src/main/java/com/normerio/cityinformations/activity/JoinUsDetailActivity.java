/*
 * Shows the details of one join-investment entry, identified by the joinInvestmentId intent extra,
 * together with the first page of its messages and their replies, and lets the user post a message
 * or reply to one. onCreate binds views, reads intent and member state, then starts two GET
 * requests. Each request callback turns its JSON into fields (joinUsBean and moduleListData, or
 * commentlistData and commentLength) and posts a numeric code to mHandler, which does the view
 * updates. Posting a message or reply goes through SelectPicPopupWindow, sends a POST and, on
 * success, reloads the message list, while ifLeaveWord and messageNum carry a result back to the
 * caller when the screen closes.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.JoinUsCommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.JoinUsBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;
import com.normerio.cityinformations.view.SpacingTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinUsDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	/**
	 * Request code for the full message list screen; onActivityResult reads messageNum back only
	 * for this code together with RESULT_OK.
	 */
	private static final int THISTOALLMESSAGE = 1008;
	private Activity mActivity;
	private JoinUsBean joinUsBean;
	/**
	 * Rebuilt from scratch on each non-empty message response and handed to a new adapter;
	 * onItemClick and doClickMessage index into it by list position, so it must match what the
	 * list shows.
	 */
	private List<CommentBean> commentlistData;
	private JoinUsCommentAdapter mAdapter;
	/**
	 * Positional slots of the detail page, one positionContent string per joinTempItemArray entry
	 * in server order; stays null if that array is empty, and insertData pads it to 12 entries.
	 */
	private List<String> moduleListData = null;

	private String joinInvestmentId;
	/**
	 * Stays null when selectMemberInfo returns null; it is sent with the message list request,
	 * with posted messages and, as replyId, with replies.
	 */
	private String memberId; 
	/**
	 * Message count from the post-message response or from the full list screen, returned to the
	 * caller only when ifLeaveWord is true.
	 */
	private String messageNum; 
	/**
	 * Holds the popup opened last; each opening replaces it, and the confirm listeners read the
	 * typed text and call dismiss through this field, so they act on whichever popup is current.
	 */
	private SelectPicPopupWindow menuWindow; 
	/**
	 * Length of the last non-empty msgList; mHandler compares it with the page size of 5 to decide
	 * whether the link to all messages is shown.
	 */
	private int commentLength;
	/**
	 * Set once a message is posted here or the full list screen returns RESULT_OK, and never
	 * reset, so once true both back paths return a result.
	 */
	private boolean ifLeaveWord = false;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.iv_join_us_bannerImg)
	ImageView ivJoinUsBannerImg;
	@Bind(R.id.tv_join_us_main_title)
	TextView tvJoinUsMainTitle;
	@Bind(R.id.tv_join_us_subtitle)
	TextView tvJoinUsSubtitle;
	@Bind(R.id.tv_join_us_introduce)
	SpacingTextView tvJoinUsIntroduce;
	@Bind(R.id.tv_join_us_address)
	TextView tvJoinUsAddress;
	@Bind(R.id.tv_join_us_telphone)
	TextView tvJoinUsTelphone;
	@Bind(R.id.tv_join_us_title1)
	TextView tvJoinUsTitle1;
	@Bind(R.id.tv_join_us_content1)
	SpacingTextView tvJoinUsContent1;
	@Bind(R.id.tv_join_us_img1)
	ImageView tvJoinUsImg1;
	@Bind(R.id.tv_join_us_title2)
	TextView tvJoinUsTitle2;
	@Bind(R.id.tv_join_us_content2)
	SpacingTextView tvJoinUsContent2;
	@Bind(R.id.tv_join_us_img2)
	ImageView tvJoinUsImg2;
	@Bind(R.id.tv_join_us_title3)
	TextView tvJoinUsTitle3;
	@Bind(R.id.tv_join_us_content3)
	SpacingTextView tvJoinUsContent3;
	@Bind(R.id.tv_join_us_img3)
	ImageView tvJoinUsImg3;
	@Bind(R.id.tv_message)
	TextView tvMessage;
	@Bind(R.id.tv_no_message_info)
	TextView tv_no_message_info;
	@Bind(R.id.lv_details_message)
	MyListView lvDetailsMessage;
	@Bind(R.id.rl_reply_line)
	RelativeLayout rlReplyLine;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;

	/**
	 * Read from the intent; when false the title bar shows the message icon, and the value is
	 * forwarded to the full list screen.
	 */
	private boolean ifHerSelf;

	/**
	 * Order matters: views must be bound before initView touches them, and initView must run
	 * before the requests because it sets mActivity, joinInvestmentId and memberId, which the
	 * requests use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_us_detail);
		ButterKnife.bind(this);
		initView();
		initListener();
		doGetAroundExerciseFineDetailByActivityById();
		doGetHotMessageList();
	}

	private void initView() {
		mActivity = this;
		getHightByScreenWidth(ivJoinUsBannerImg);
		joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");
		ifHerSelf = getIntent().getBooleanExtra("ifHerSelf", false);
		// Only when ifHerSelf is false is the publish icon given the message image and made
		// visible; otherwise its layout state is left as it is.
		if (!ifHerSelf) {
			ivTitlePublish.setImageResource(R.drawable.ic_actionbar_message);
			ivTitlePublish.setVisibility(View.VISIBLE);
		}
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
	}

	private void initListener() {
		lvDetailsMessage.setOnItemClickListener(this);
	}

	/**
	 * Single click handler for the four views the binder wires; the Intent is created up front but
	 * only the branches that start an activity or set a result fill it.
	 */
	@OnClick({R.id.iv_title_back,R.id.tv_join_us_address,R.id.tv_message,R.id.iv_title_publish})
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			// Only after a message was left does the caller get RESULT_OK with messageNum;
			// otherwise finish leaves the default canceled result.
			if (ifLeaveWord) {
				intent.putExtra("messageNum", messageNum);
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		case R.id.tv_join_us_address:
			// joinUsBean is set only once a successful detail response is parsed, so a tap before
			// then does nothing.
			if (joinUsBean == null) {
				break;
			}
			intent.setClass(mActivity, LocationModeSourceActivity.class);
			intent.putExtra("longitude", joinUsBean.getLongitude());
			intent.putExtra("latitude", joinUsBean.getLatitude());
			intent.putExtra("detailAddress", joinUsBean.getAddress());
			intent.putExtra("cityName", joinUsBean.getCityName());
			intent.putExtra("zoneName", joinUsBean.getZoneName());
			startActivity(intent);
			break;
		case R.id.tv_message://留言
			intent.setClass(mActivity, JoinUsAllReplyActivity.class);
			intent.putExtra("joinInvestmentId", joinInvestmentId);
			intent.putExtra("ifHerSelf", ifHerSelf);
			// Started for a result so that messages left on that screen update ifLeaveWord and
			// messageNum here.
			startActivityForResult(intent, THISTOALLMESSAGE);
			break;
		case R.id.iv_title_publish:
			// The listener passed to the popup posts the message first and then dismisses, because
			// addJoinUsMessage reads the typed text from menuWindow while building its request.
			menuWindow = new SelectPicPopupWindow(true, mActivity, new View.OnClickListener() {
				public void onClick(View v) {
					addJoinUsMessage();
					menuWindow.dismiss();
				}
			});
			menuWindow.showAtLocation((View) findViewById(R.id.ll_join_us_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	/**
	 * Opens a reply popup given the nickname of reply position within comment itemPosition, but
	 * the reply is sent against that comment's id. The comment at itemPosition must have a reply
	 * list, which is set only when its replyList array was non-empty, or the lookup fails.
	 */
	public void doClickMessage(final int itemPosition,final int position){
		menuWindow = new SelectPicPopupWindow(mActivity,commentlistData.get(itemPosition).getMessageReplyList().get(position).getRepleyNickName(), new View.OnClickListener() {
			public void onClick(View v) {
				andMessageReply(commentlistData.get(itemPosition).getCommentId());
				menuWindow.dismiss();
			}
		});
		menuWindow.showAtLocation((View) mActivity.findViewById(R.id.ll_join_us_detail),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		menuWindow = new SelectPicPopupWindow(mActivity,commentlistData.get(position).getCommentTvName(), new View.OnClickListener() {
			public void onClick(View v) {
				andMessageReply(commentlistData.get(position).getCommentId());
				menuWindow.dismiss();
			}
		});
		menuWindow.showAtLocation((View) findViewById(R.id.ll_join_us_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  
	}


	//查询招募详细
	private void doGetAroundExerciseFineDetailByActivityById(){
		// The indicator is stopped first thing in the callback, whatever the outcome.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);

		connection.openConnection("http://cityinfo.example/index_selectJoinInvestmentDetails.do?joinInvestmentId="+joinInvestmentId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// null and networkError map to 505, networkNone to 504 and networkTimeout to 506;
				// any other text is parsed as JSON.
				if (result==null) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				}else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							// joinUsBean is assigned before the item array is read, so if
							// getJSONArray below throws, the address link still works while
							// insertData does not run for this response.
							joinUsBean = new JoinUsBean();
							joinUsBean.setPicture(jsonObject.optString("surfacePlot"));
							joinUsBean.setAddress(jsonObject.optString("detailAddress"));
							joinUsBean.setMemberMobilePhone(jsonObject.optString("phone"));
							joinUsBean.setLongitude(jsonObject.optString("longitude"));
							joinUsBean.setLatitude(jsonObject.optString("latitude"));
							joinUsBean.setCityName(jsonObject.optString("cityName"));
							joinUsBean.setZoneName(jsonObject.optString("zoneName"));

							// getJSONArray throws if the key is missing; the catch only prints the
							// trace and posts nothing, so the page keeps its initial content.
							JSONArray jsonArray = jsonObject.getJSONArray("joinTempItemArray");
							if (jsonArray.length() > 0) {
								moduleListData = new ArrayList<String>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject moduleObject = (JSONObject)jsonArray.opt(i);
									// Entry i becomes slot i: insertData reads slot 0 as main
									// title, 1 as subtitle, 2 as introduction, then three title,
									// content and image groups at 3 to 5, 6 to 8 and 9 to 11.
									moduleListData.add(moduleObject.optString("positionContent"));
								}
							}
							// View updates are left to mHandler rather than done in this callback.
							mHandler.sendEmptyMessage(REQUEST_SUCCESS);
						}else {
							mHandler.sendEmptyMessage(REQUEST_NO_DATA);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	//大家都在说
	private void doGetHotMessageList() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// Asks for page 1 with 5 items; the 5 must stay in step with the commentLength check in
		// mHandler.
		connection.openConnection("http://cityinfo.example/index_selectJoinInvestmentsMsgAndReply.do?joinInvestmentId="+joinInvestmentId+"&pagec="+1+"&tiaoc="+5+"&memberId="+memberId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result==null) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				}else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							JSONArray commentJsonArray = jsonObject.optJSONArray("msgList");
							// An empty msgList posts nothing, so the list and the no-message text
							// keep their previous state. REQUEST_REPLY_NO_DATA is sent only when success is false.
							if (commentJsonArray.length()>0) {
								commentlistData = new ArrayList<CommentBean>();
								for (int i = 0; i < commentJsonArray.length(); i++) {
									JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);
									// Same value on every pass: the array length, not a count of
									// parsed comments.
									commentLength = commentJsonArray.length();
									CommentBean comment = new CommentBean();
									comment.setCommentId(commentJsonObject.optString("msgId"));
									comment.setMemberId(commentJsonObject.optString("memberId"));
									comment.setCommentTvName(commentJsonObject.optString("nickName"));
									comment.setCommentImgUrl(commentJsonObject.optString("headPortrait"));
									comment.setCommentTvTime(commentJsonObject.optString("time"));
									comment.setCommentTvContent(commentJsonObject.optString("content"));
									// getJSONArray throws if a comment has no replyList key, which
									// aborts the whole parse without any handler message; an empty
									// array leaves that comment's reply list unset.
									if (commentJsonObject.getJSONArray("replyList").length() > 0) {
										JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");//回复列表
										ArrayList<ReplyBean> replyListData = new ArrayList<ReplyBean>();
										for (int j = 0; j < replyJsonArray.length(); j++) {
											JSONObject replyJsonObject = (JSONObject) replyJsonArray.opt(j);
											ReplyBean reply = new ReplyBean();
											reply.setReplierId(replyJsonObject.optString("replyId"));
											reply.setRepleyNickName(replyJsonObject.optString("replyNickName"));
											reply.setReplyContent(replyJsonObject.optString("replyContent"));
											
											replyListData.add(reply);
										}
										comment.setMessageReplyList(replyListData);
									}
									commentlistData.add(comment);
								}
								// Sent only after every comment has been parsed, so mHandler
								// receives the complete list.
								mHandler.sendEmptyMessage(REQUEST_REPLY_SUCCESS);
							}
						}else {
							mHandler.sendEmptyMessage(REQUEST_REPLY_NO_DATA);//无数据
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	//留言
	private void addJoinUsMessage() {
		// No loading indicator is shown here; the text is read from the current popup while the
		// request is built.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("joinInvestmentId", joinInvestmentId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("content", menuWindow.etMessageReply());
		conn.openConnection("http://cityinfo.example/index_addJoinInvestmentMsg.do", "post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				if (result==null) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				}else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							messageNum = jsonObject.optString("messgaeNum");
							// Success leads mHandler to set ifLeaveWord and reload the first page
							// of messages.
							mHandler.sendEmptyMessage(REQUEST_POST_MESSAGE_SUCCESS);
						}else {
							mHandler.sendEmptyMessage(REQUEST_POST_MESSAGE_FAILURE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	//回复
	private void andMessageReply(String messageId) {
		// Replies are attached to a top-level message id; replyId carries the current member's id,
		// not the id of a reply.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("msgId", messageId);
		conn.addParameter("replyId", memberId);
		conn.addParameter("replyContent", menuWindow.etMessageReply());
		conn.openConnection("http://cityinfo.example/index_addJoinInvestmentMsgReply.do", "post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				if (result==null) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				}else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				}else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				}else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
						}else {
							mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private static final int REQUEST_SUCCESS = 1001;//查询招募详情
	private static final int REQUEST_NO_DATA = 1002;
	private static final int REQUEST_REPLY_SUCCESS = 1003;//大家都在说
	private static final int REQUEST_REPLY_NO_DATA = 1004;
	private static final int REQUEST_POST_REPLY_SUCCESS = 1005;//回复成功
	private static final int REQUEST_POST_REPLY_FAILURE = 1006;
	private static final int REQUEST_POST_MESSAGE_SUCCESS = 1007;//留言
	private static final int REQUEST_POST_MESSAGE_FAILURE = 1008;
	/**
	 * Created with the no-argument constructor while the activity is being constructed, so it
	 * posts to that thread's looper, and the view changes for request results happen in
	 * handleMessage.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				insertData();
				break;
			case REQUEST_NO_DATA:
				showToastShort("暂无数据");
				break;
			case REQUEST_REPLY_SUCCESS:
				// A full page of 5 means more messages may exist, so the link to all messages is
				// shown; for example, 3 comments hide it and 5 show it.
				if (commentLength == 5) {
					tvMessage.setVisibility(View.VISIBLE);
				}else {
					tvMessage.setVisibility(View.GONE);
				}
				tv_no_message_info.setVisibility(View.GONE);
				mAdapter = new JoinUsCommentAdapter(commentlistData, JoinUsDetailActivity.this);
				lvDetailsMessage.setAdapter(mAdapter);
				break;
			case REQUEST_REPLY_NO_DATA:
				tv_no_message_info.setVisibility(View.VISIBLE);
				tvMessage.setVisibility(View.GONE);
				break;
			case REQUEST_POST_REPLY_SUCCESS:
				// Reloading fetches page 1 again so the new reply appears under its message.
				doGetHotMessageList();
				break;
			case REQUEST_POST_REPLY_FAILURE:
				showToastShort("回复失败");
				break;
			case REQUEST_POST_MESSAGE_SUCCESS:
				ifLeaveWord = true;
				doGetHotMessageList();
				break;
			case REQUEST_POST_MESSAGE_FAILURE:
				showToastShort("留言失败");
				break;
			case 504://无网络
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505://网络错误
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506://网络超时
				showToastShort(getString(R.string.network_timeout_str));
				break;
			default:
				break;
			}
		};

		@SuppressLint("NewApi") 
		private void insertData() {
			// The application context ties the image load to the app's lifetime rather than to
			// this activity's.
			Glide.with(mActivity.getApplicationContext())
			.load(joinUsBean.getPicture())
			.placeholder(R.drawable.ic_load_default_360_215)
			.error(R.drawable.ic_error_default_360_215)
			.crossFade(500)
			.into(ivJoinUsBannerImg);
			tvJoinUsAddress.setText("地址："+joinUsBean.getAddress());
			// A null or empty phone, or one containing znz, shows the no-contact text instead of
			// the number.
			if (joinUsBean.getMemberMobilePhone() != null && !"".equals(joinUsBean.getMemberMobilePhone())) {
				if (!StringUtil.isContainStr(joinUsBean.getMemberMobilePhone(), "znz")) {
					tvJoinUsTelphone.setText("电话："+joinUsBean.getMemberMobilePhone());
				}else {
					tvJoinUsTelphone.setText("电话：暂无联系方式");
				}
			}else {
				tvJoinUsTelphone.setText("电话：暂无联系方式");
			}

			if (moduleListData == null) {
				moduleListData = new ArrayList<String>();
			}
			// Padding to 12 slots keeps every get below in range; with 5 server items, 7 empty
			// strings are added and slots 5 to 11 leave their views untouched.
			while (moduleListData.size() < 12) {
				moduleListData.add("");
			}
			// The main title is set even when empty; every other slot changes its view only when
			// non-empty.
			tvJoinUsMainTitle.setText(moduleListData.get(0));
			if (!"".equals(moduleListData.get(1))) {
				tvJoinUsSubtitle.setText(moduleListData.get(1));
				tvJoinUsSubtitle.setVisibility(View.VISIBLE);
			}
			if (!"".equals(moduleListData.get(2))) {
				tvJoinUsIntroduce.setText("\t\t"+moduleListData.get(2));
				tvJoinUsIntroduce.setLetterSpacing(5f);
				tvJoinUsIntroduce.setVisibility(View.VISIBLE);
			}

			if (!"".equals(moduleListData.get(3))) {
				tvJoinUsTitle1.setText(moduleListData.get(3));
				tvJoinUsTitle1.setVisibility(View.VISIBLE);
			}
			if (!"".equals(moduleListData.get(4))) {
				tvJoinUsContent1.setText(moduleListData.get(4));
				tvJoinUsContent1.setLetterSpacing(5f);
				tvJoinUsContent1.setVisibility(View.VISIBLE);
			}
			if (!"".equals(moduleListData.get(5))) {
				// Slots 5, 8 and 11 hold image URLs loaded the same way, each made visible only
				// when a URL is present.
				Glide.with(mActivity.getApplicationContext())
				.load(moduleListData.get(5))
				.placeholder(R.drawable.ic_load_default_360_300)
				.error(R.drawable.ic_error_default_360_300)
				.crossFade(500)
				.into(tvJoinUsImg1);
				tvJoinUsImg1.setVisibility(View.VISIBLE);
			}

			if (!"".equals(moduleListData.get(6))) {
				tvJoinUsTitle2.setText(moduleListData.get(6));
				tvJoinUsTitle2.setVisibility(View.VISIBLE);
			}
			if (!"".equals(moduleListData.get(7))) {
				tvJoinUsContent2.setText(moduleListData.get(7));
				tvJoinUsContent2.setLetterSpacing(5f);
				tvJoinUsContent2.setVisibility(View.VISIBLE);
			}
			if (!"".equals(moduleListData.get(8))) {
				Glide.with(mActivity.getApplicationContext())
				.load(moduleListData.get(8))
				.placeholder(R.drawable.ic_load_default_360_300)
				.error(R.drawable.ic_error_default_360_300)
				.crossFade(500)
				.into(tvJoinUsImg2);
				tvJoinUsImg2.setVisibility(View.VISIBLE);
			}

			if (!"".equals(moduleListData.get(9))) {
				tvJoinUsTitle3.setText(moduleListData.get(9));
				tvJoinUsTitle3.setVisibility(View.VISIBLE);
			}
			if (!"".equals(moduleListData.get(10))) {
				tvJoinUsContent3.setText(moduleListData.get(10));
				tvJoinUsContent3.setLetterSpacing(5f);
				tvJoinUsContent3.setVisibility(View.VISIBLE);
			}
			if (!"".equals(moduleListData.get(11))) {
				Glide.with(mActivity.getApplicationContext())
				.load(moduleListData.get(11))
				.placeholder(R.drawable.ic_load_default_360_300)
				.error(R.drawable.ic_error_default_360_300)
				.crossFade(500)
				.into(tvJoinUsImg3);
				tvJoinUsImg3.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from the full list screen marks that a message was left and carries its
		// messageNum forward.
		if (requestCode== THISTOALLMESSAGE && resultCode==RESULT_OK) {
			ifLeaveWord = true;
			messageNum = data.getStringExtra("messageNum");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back is handled here, mirroring the back icon; repeated key
		// events from a held key go to super instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
			if (ifLeaveWord) {
				Intent intent = new Intent();
				intent.putExtra("messageNum", messageNum);
				setResult(RESULT_OK, intent);
			}
			finish();  
			return false;  
		}else {
			return super.onKeyDown(keyCode, event);  
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the loading indicator shown by the detail and message requests in case one is
		// still pending when the screen is destroyed.
		super.onDestroy();
		ProgressLoading.stop();
	}

}
