/*
 * Shows one group notice fetched by its id, and lets the user switch it on or off, open it for
 * editing, or delete it. onCreate binds the views, reads isChecked and noticeId from the intent
 * extras, then requests the notice. Each request callback turns its outcome into a message code,
 * and the handler then updates the views or finishes. isChecked tracks the current on/off state
 * across toggles, imessage carries the server message to the handler, and canPrompt limits
 * network-failure toasts. A successful delete returns a result code to the caller, and coming back
 * from the edit screen reloads the notice.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NoticeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.MyListAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

public class GroupNoticeActivity extends BaseActivity {

	/**
	 * Codes that the request callbacks post to the handler. The raw codes 504, 505 and 506 are
	 * used beside them for the three network failure results.
	 */
	private static final int REQUEST_SUCCESS = 1028;
	private static final int REQUEST_FAILURE = 1029;
	private static final int EDIT_SUCCESS = 1030;
	private static final int EDIT_FAILURE = 1031;
	private static final int DEL_SUCCESS = 1032;
	private static final int DEL_FAILURE = 1033;
	/**
	 * Request code for the edit screen, matched again in onActivityResult.
	 */
	public static final int SET_RESULT_NOTICE_EDIT = 3;

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.notice_enable)
	TextView tvNoticeEnable;
	@Bind(R.id.notice_deta_time)
	TextView tvNoticeTime;
	@Bind(R.id.notice_context)
	TextView tvNoticeContext;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;

	private Bundle mBundle;
	private Activity mActivity;
	private NoticeBean noticeBean;
	/**
	 * isChecked holds "1" or "0" as passed in and is flipped after each successful toggle.
	 * noticeId is replaced by the id the edit screen returns.
	 */
	private String isChecked, noticeId;
	/**
	 * Server message stored by the edit and delete callbacks before they post, and read by the
	 * handler for its toast.
	 */
	private String imessage;
	/**
	 * Cleared after the first network-failure toast and never set back, so later failures on this
	 * screen show no toast.
	 */
	private boolean canPrompt = true;

	/**
	 * A Handler built with no looper uses the creating thread's looper, and the callbacks post
	 * codes here so views are only changed in handleMessage.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 504:
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505:
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506:
				if (canPrompt) {
					showToastShort(getResources().getString(
							R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			// noticeBean was filled by the fetch callback before this code was posted. Both
			// branches show the server's state name, and only the colour differs: "1" uses the
			// normal text colour and anything else uses red. REQUEST_FAILURE has no case, so it
			// falls to default and changes nothing.
			case REQUEST_SUCCESS:
				tvNoticeTime.setText(noticeBean.getCreateTime());
				tvNoticeContext.setText(noticeBean.getContent());
				if ("1".equals(noticeBean.getIsChecked())) {
					tvNoticeEnable.setText(noticeBean.getIsCheckedName());
					tvNoticeEnable.setTextColor(getResources().getColor(
							R.color.color_tv_username));
				} else {
					tvNoticeEnable.setText(noticeBean.getIsCheckedName());
					tvNoticeEnable.setTextColor(getResources().getColor(
							R.color.color_red));
				}
				break;
			// isChecked was already flipped in the callback, so it shows the new state here. For
			// example, "1" sends editNotice("0"), the callback sets "0", and this shows the
			// stopped label in red. These labels are fixed text, not the server's name.
			case EDIT_SUCCESS:
				showToastShort(imessage);
				if ("1".equals(isChecked)) {
					tvNoticeEnable.setText("已启用");
					tvNoticeEnable.setTextColor(getResources().getColor(
							R.color.color_tv_username));
				} else {
					tvNoticeEnable.setText("已停用");
					tvNoticeEnable.setTextColor(getResources().getColor(
							R.color.color_red));
				}
				break;
			case EDIT_FAILURE:
				showToastShort(imessage);
				break;
			// Hands the list screen its result code before closing, so the caller can tell a
			// deletion happened.
			case DEL_SUCCESS:
				setResult(GroupAnnouncementActivity.SET_RESULT_LIST_ITEM);
				mActivity.finish();
				break;
			case DEL_FAILURE:
				showToastShort(imessage);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bind must come before initView, which uses ivTitlePublish. getBundleData must come
		// before selectNoticeById, whose URL needs noticeId.
		setContentView(R.layout.activity_group_notice);
		ButterKnife.bind(this);

		initView();
		getBundleData();
		selectNoticeById();
	}

	private void initView() {
		// mActivity serves as the context for the dialogs, connections and loading spinner.
		mActivity = this;
		ivTitlePublish.setImageResource(R.drawable.ic_actionbar_more);
	}

	private void getBundleData() {
		// Requires the launching intent to carry extras holding the isChecked and noticeId
		// strings.
		mBundle = this.getIntent().getExtras();
		isChecked = mBundle.getString("isChecked");
		noticeId = mBundle.getString("noticeId");
	}

	@OnClick({ R.id.iv_title_back, R.id.iv_title_publish })
	void OnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		// Opens a three-item menu: toggle, edit, delete.
		case R.id.iv_title_publish:
			new MyListAlertDialog(mActivity)
					.builder()
					.setCancelable(true)
					.setTvOne("启用/停用", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Sends the opposite of the current state. A value other than "1" or
							// "0" sends nothing.
							if ("1".equals(isChecked)) {
								editNotice("0");
							} else if ("0".equals(isChecked)) {
								editNotice("1");
							}
						}
					})
					.setTvTwo("编辑公告", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Replaces mBundle with a fresh bundle for the edit screen. It carries
							// an edit marker, the id and the text currently shown, and is started
							// for a result under SET_RESULT_NOTICE_EDIT.
							mBundle = new Bundle();
							mBundle.putString("isEdit", "1");
							mBundle.putString("noticeId", noticeId);
							mBundle.putString("context", tvNoticeContext
									.getText().toString());
							openActivity(ReleaseGroupNoticeActivity.class,
									mBundle, SET_RESULT_NOTICE_EDIT);
						}
					}).setTvThree("删除公告", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Deletion runs only from the positive button of this confirmation.
							// The negative button's listener is empty.
							MyAlertDialog alertDialog = new MyAlertDialog(
									mActivity)
									.builder()
									.setMsg("确定删除此公告吗？")
									.setPositiveButton(
											getResources().getString(
													R.string.btn_ok),
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													delNotice();
												}
											})
									.setNegativeButton(
											getResources().getString(
													R.string.btn_no),
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {

												}
											});
							alertDialog.show();
						}
					}).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 公告详情
	 */
	private void selectNoticeById() {
		// The spinner is stopped first in the callback, whatever the outcome.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		String url = "http://app.example/index_selectNoticeById.do?noticeId="
				+ noticeId;
		conn.openConnection(url, "get", new BaseConnection.CallBack() {
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result is treated like a network error.
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					// A false success flag posts REQUEST_FAILURE, which the handler ignores. A
					// parse error is only printed and nothing is posted, so the views stay
					// unchanged.
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							// optString yields an empty string for a missing key, so absent fields
							// show as blank.
							noticeBean = new NoticeBean();
							noticeBean.setNoticeId(jsonObject
									.optString("noticeId"));
							noticeBean.setContent(jsonObject
									.optString("content"));
							noticeBean.setCreateTime(jsonObject
									.optString("createTime"));
							noticeBean.setIsChecked(jsonObject
									.optString("isChecked"));
							noticeBean.setIsCheckedName(jsonObject
									.optString("isCheckedName"));
							handler.sendEmptyMessage(REQUEST_SUCCESS);
						} else {
							handler.sendEmptyMessage(REQUEST_FAILURE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 编辑公告
	 */
	private void editNotice(String isCheckeds) {
		// isCheckeds is the new state to send, with a fixed flag parameter alongside the id.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("noticeId", noticeId);
		conn.addParameter("isChecked", isCheckeds);
		conn.addParameter("flag", "2");
		conn.openConnection("http://app.example/index_updateGroupNotice.do", "post",
				new BaseConnection.CallBack() {
					public void executeResult(String result) {
						ProgressLoading.stop();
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
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									// Flips the field itself rather than copying isCheckeds.
									// Because the toggle always sends the opposite, the two agree.
									if ("1".equals(isChecked)) {
										isChecked = "0";
									} else {
										isChecked = "1";
									}
									handler.sendEmptyMessage(EDIT_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(EDIT_FAILURE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * 删除公告
	 */
	private void delNotice() {
		// Same failure mapping as the fetch. On success the handler sets the result and finishes,
		// and on failure it only shows the server message.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("noticeId", noticeId);
		conn.openConnection("http://app.example/index_deleteGroupNotice.do", "post",
				new BaseConnection.CallBack() {
					public void executeResult(String result) {
						ProgressLoading.stop();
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
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(DEL_SUCCESS);
								} else {
									imessage = jsonObject.optString("message");
									handler.sendEmptyMessage(DEL_FAILURE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SET_RESULT_NOTICE_EDIT:
			// No data when the edit screen was left without a result
			if (data == null)
				break;
			// An empty returned id skips the reload; any other value reloads the notice with that
			// id.
			noticeId = data.getStringExtra("noticeId");
			if (!"".equals(noticeId))
				selectNoticeById();
			break;
		default:
			break;
		}
	}

}
