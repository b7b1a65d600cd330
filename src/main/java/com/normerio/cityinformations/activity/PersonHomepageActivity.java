/*
 * Shows another member's profile page and lets the signed-in member follow that member or leave a
 * message. onCreate binds the views, reads the stored member's id and the receiverId extra, wires
 * the listeners and starts the profile load. Each of the three network methods posts a
 * BaseConnection request, and its callback turns the reply into a message code for the shared
 * handler. Only the handler changes the UI: it fills the fields from map after a load, and it
 * reloads the page after a successful message or follow. The callbacks write memberId-related
 * state (map, attentionId, imessage) that the handler then reads.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 个人主页 */

public class PersonHomepageActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.ll_reply)
	LinearLayout llReply; // 留言布局
	@Bind(R.id.btn_tv_message)
	TextView btnTvMessage; // 留言
	@Bind(R.id.tv_fans_count)
	TextView tvFansCount; // 粉丝数
	@Bind(R.id.tv_nickName)
	TextView tvNickName; // 昵称
	@Bind(R.id.iv_title_back)
	ImageView ivToolbarBack; // 返回
	@Bind(R.id.cb_attention)
	CheckBox cb_attention; // 关注
	@Bind(R.id.et_message_reply)
	EditText etMessageReply; // 留言EditText
	@Bind(R.id.circular_head_portrait)
	CircularImage headPortrait; // 头像
	@Bind(R.id.scrollView)
	ScrollView scrollView;
	@Bind(R.id.tv_title)
	TextView tvToolbarTitle; // 标题
	@Bind(R.id.tv_personage_explain)
	TextView tvPersongeExolain; // 说明
	@Bind(R.id.tv_attention_count)
	TextView tvAttentionCount; // 关注数
	@Bind(R.id.lyLayout)
	LinearLayout lyLayout;

	private Activity mActivity;
	/**
	 * Once any network error toast has been shown, this stays false for the rest of the activity's
	 * life, so later 504-506 codes show nothing.
	 */
	private boolean canPrompt = true; // 控制用户情景提示窗口
	/**
	 * A fresh map replaces this on every successful load, and only the REQUEST_SUCCESS branch
	 * reads it, after the callback has filled it.
	 */
	private Map<String, String> map; // 存放从接口接收的数据
	/**
	 * Stays empty when no stored member is found, and is then sent in the load URL and request
	 * parameters as an empty string.
	 */
	private String memberId = ""; // 用户ID
	private String receiverId; // 个人主页用户用户的ID
	/**
	 * Null until the first successful load; after that it holds the server's attentionId, where an
	 * empty string means the page owner is not followed.
	 */
	private String attentionId; // 关注表主键ID
	/**
	 * The message and follow callbacks write this just before posting MESSAGE_SUCCESS or
	 * MESSAGE_FAILED, and those branches show it as a toast.
	 */
	private String imessage; // 存放从接口接收的提示信息
	private MemberInfoDao memberInfoDao;
	private MemberInfoBean memberInfoBean;
	private List<String> imgList; // 图片列表

	/**
	 * These four codes (1026 to 1029 in decimal) do not overlap the plain 504-506 network codes
	 * that the handler also switches on.
	 */
	private static final int REQUEST_SUCCESS = 0x402;
	private static final int REQUEST_FAILED = 0x403;
	private static final int MESSAGE_SUCCESS = 0x404;
	private static final int MESSAGE_FAILED = 0x405;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_homepage);
		ButterKnife.bind(this);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 隐藏键盘
		// getMemberData and getBundle must run before selectMemberHomepageById, because its URL
		// uses memberId and receiverId. initView must also run first, because it sets the
		// mActivity that the loader and connection receive.
		getMemberData();
		getBundle();
		initView();
		initListener();
		selectMemberHomepageById();
	}

	/**
	 * Leaves memberId at its empty default unless selectMemberInfo returns a bean.
	 */
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean!=null && !"".equals(memberInfoBean)) {
			memberId = memberInfoBean.getMemberId();
		}
	}

	private void getBundle() {
		// Null when the launching intent carries no receiverId extra.
		receiverId = getIntent().getStringExtra("receiverId");
	}

	private void initView() {
		mActivity = this;
		tvToolbarTitle.setText("个人主页");
		scrollView.setVerticalScrollBarEnabled(false); // 隐藏滚动条

		// A change of checked state in either direction sends the same follow request, provided
		// isClickAllowed permits it. The label and colours are set later from the reloaded
		// attentionId, not from isChecked.
		cb_attention
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (ButtonTimeUtil.isClickAllowed(mActivity)) {
							memberFollow();
						}
					}
				});
	}

	private void initListener() {
		ivToolbarBack.setOnClickListener(this);
		headPortrait.setOnClickListener(this);
		btnTvMessage.setOnClickListener(this);
		lyLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back: // 返回
			finish();
			break;
		case R.id.circular_head_portrait: // 放大查看图片
			imageBrower(imgList);
			break;
		case R.id.btn_tv_message: // 留言
			// Only completely empty text is rejected; text made only of spaces is still sent.
			if (etMessageReply.getText().toString().equals("")) {
				showToastShort("留言不能为空，请重新留言...");
			} else {
				memberMessage(etMessageReply.getText().toString());
			}
			break;
		case R.id.lyLayout: // 隐藏键盘
			// Tapping the outer layout hides the soft keyboard from whichever view has focus; if
			// no view has focus, nothing happens.
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			View focusView = getCurrentFocus();
			if (focusView != null) {
				mInputMethodManager.hideSoftInputFromWindow(focusView
						.getWindowToken(), 0);
			}
			break;
		}
	}

	/** 根据用户ID获取用户主页信息 */
	public void selectMemberHomepageById() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// memberId and receiverId are appended as they are, so an empty memberId produces
		// "memberId=" with no value in the query.
		connection.openConnection(
				"http://cityinfo.example/index_selectMemberHomepageById.do"
						+ "?memberId=" + memberId + "&homePageMemberId="
						+ receiverId, "get", new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						// The loading dialog is stopped before any result check, so it closes on
						// every outcome, including a parse failure.
						ProgressLoading.stop();
						// A null result is handled the same way as networkError and posts 505.
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) { // 无网络
							handler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) { // 网络错误
							handler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) { // 连接超时
							handler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									// Every value is copied with optString, so a key missing from
									// the reply becomes an empty string instead of causing an
									// error.
									map = new HashMap<>();
									map.put("memberId",
											jsonObject.optString("memberId"));
									map.put("nickName",
											jsonObject.optString("nickName"));
									map.put("headProtrait",
											jsonObject.optString("headProtrait"));
									map.put("attentionId",
											jsonObject.optString("attentionId"));
									map.put("personageExplain", jsonObject
											.optString("personageExplain"));
									map.put("attentionCount", jsonObject
											.optString("attentionCount"));
									map.put("fansCount",
											jsonObject.optString("fansCount"));
									handler.sendEmptyMessage(REQUEST_SUCCESS);
								} else { // 请求失败
									handler.sendEmptyMessage(REQUEST_FAILED);
								}
							} catch (Exception e) {
							}
						}
					}
				});
	}

	/** 留言 */
	public void memberMessage(String messageContent) {
		BaseConnection connection = new BaseConnection(mActivity);
		// The sender is the stored member and the receiver is the page owner taken from the intent
		// extra.
		connection.addParameter("senderId", memberId);
		connection.addParameter("receiverId", receiverId);
		connection.addParameter("messageContent", messageContent);
		connection.openConnection("http://cityinfo.example/"
				+ "index_insertMemberMessage.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) { // 无网络
							handler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) { // 网络错误
							handler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) { // 连接超时
							handler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								// Both the success and failure paths copy the server's message
								// text into imessage before posting, so the toast always shows the
								// latest reply.
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(MESSAGE_SUCCESS);
								} else { // 发送失败
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(MESSAGE_FAILED);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 用户关注 */
	public void memberFollow() {
		// Sends the follower, the followed member and the last loaded attentionId. On success the
		// reply goes through MESSAGE_SUCCESS, and the resulting reload refreshes attentionId and
		// the button style.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("concernId", memberId);
		conn.addParameter("concernedId", receiverId);
		conn.addParameter("attentionId", attentionId);
		conn.openConnection("http://cityinfo.example/"
				+ "index_addOrDeleteMemberAttention.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							handler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							handler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							handler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
							handler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(MESSAGE_SUCCESS);
								} else { // 发送失败
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(MESSAGE_FAILED);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Created as a field with no Looper argument, so it is bound to the thread that constructs the
	 * activity. The callbacks post codes here so that all UI changes run on that thread, whichever
	 * thread calls executeResult.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504: // 无网络
				if (canPrompt) {
					showToastLong(getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505: // 网络错误
				if (canPrompt) {
					showToastLong(getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506: // 连接超时
				if (canPrompt) {
					showToastLong(getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			case REQUEST_SUCCESS: // 请求成功
				// When members view their own page, both the follow box and the reply area are
				// hidden.
				if (memberId.equals(receiverId)) {
					cb_attention.setVisibility(View.GONE);
					llReply.setVisibility(View.GONE);
				}
				// An empty attentionId, which includes the case where the key was missing, gives
				// the not-followed text and style.
				if (map.get("attentionId").equals("")) { // 未关注
					cb_attention.setText("关注ta");
					cb_attention.setTextColor(getResources().getColor(
							R.color.color_gray2));
					cb_attention
							.setBackgroundResource(R.drawable.bg_person_homepage_attention_unchecked_shape);
				} else { // 已关注
					cb_attention.setText("已关注");
					cb_attention.setTextColor(getResources().getColor(
							R.color.color_main));
					cb_attention
							.setBackgroundResource(R.drawable.bg_person_homepage_attention_checked_shape);
				}
				tvNickName.setText(map.get("nickName"));
				tvPersongeExolain.setText(map.get("personageExplain"));
				tvFansCount.setText(map.get("fansCount"));
				tvAttentionCount.setText(map.get("attentionCount"));
				Glide.with(mActivity).load(map.get("headProtrait"))
						.placeholder(R.drawable.ic_default_member_portrait)
						.dontAnimate().into(headPortrait);
				// Each successful load refreshes attentionId for the next follow request and
				// rebuilds imgList so that it holds only the single portrait URL.
				attentionId = map.get("attentionId");
				imgList = new ArrayList<String>();
				imgList.add(map.get("headProtrait"));
				break;
			case MESSAGE_SUCCESS: // 发送成功
				// Reloads the page so the counts and follow state are current, then shows the
				// server's message.
				selectMemberHomepageById();
				showToastShort(imessage);
				etMessageReply.setText("");
				break;
			case MESSAGE_FAILED: // 发送失败
				showToastShort(imessage);
				break;
			}
		}
	};

	/** 图片查看器 */
	private void imageBrower(List<String> urls) {
		// The list travels as a Serializable extra, so it must be a serializable List, such as the
		// ArrayList built during the load. An image_index of 0 opens its first URL.
		Intent intent = new Intent(mActivity, ImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("image_urls", (Serializable) urls);
		bundle.putInt("image_index", 0);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
