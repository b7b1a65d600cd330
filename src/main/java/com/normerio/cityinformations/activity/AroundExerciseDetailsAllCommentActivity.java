/*
 * Shows every comment on one nearby activity, whose id comes from the launching intent, as a paged
 * list with pull-to-refresh and pull-up loading. doGetCommentList fetches one page, parses the
 * JSON into commentlistData with each comment's replies, and posts a message code to handler,
 * which updates the list, the load controls and the empty view. Tapping the publish icon opens a
 * popup to post a new comment, and tapping a row opens one to reply to it. Both posts report back
 * through handler: a new comment reloads from page 1, while a reply is appended locally.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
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

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能：周边活动评论列表
 */
public class AroundExerciseDetailsAllCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		CustomListView.CustomListViewListener {
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_title_back)
	ImageView mIvTitleBack;
	@Bind(R.id.iv_title_publish)
	ImageView mIvTitlePublish;
	@Bind(R.id.lv_details_comment)
	CustomListView mLvDetailsComment;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.btn_empty)
	Button btnEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout lvEmpty;
	/**
	 * Recreated on every first-page load; the reply and load-more cases then reuse it, so they
	 * rely on a first page having loaded.
	 */
	public CommentAdapter mCommentAdapter;
	private SelectPicPopupWindow menuWindow;
	private Activity mActivity;
	/**
	 * Set together with myPosition when a row is tapped, so a successful reply knows which comment
	 * to append to.
	 */
	private CommentBean item = null; // 选择的活动评论
	private String activitySideId;
	private String imessage;
	private String memberId, nickName, localInfoId;
	private int myPosition;
	/**
	 * pagec is the page number sent to the server, starting at 1, and tiaoc is the page size, 10
	 * comments per request.
	 */
	private int pagec = 1;
	private int tiaoc = 10;
	private List<CommentBean> commentlistData = new ArrayList<CommentBean>(); // 全部评论
	private ArrayList<ReplyBean> replyListData; // 评论回复
	private ArrayList<ReplyBean> replayData; // 提交后返回的回复
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_NO_DATA = 1002;
	private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
	private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
	private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
	private static final int REQUEST_POST_REPLY_FAILURE = 1038;

	/**
	 * Every network callback below ends by posting one of these codes, so list, adapter and
	 * empty-view changes all run on the thread that created this Handler.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				mCommentAdapter = new CommentAdapter(commentlistData, mActivity);
				mCommentAdapter.setListView(mLvDetailsComment);
				mLvDetailsComment.setAdapter(mCommentAdapter);
				onLoad();
				break;
			case REQUEST_NO_DATA:
				requestNoData();
				onLoad();
				break;
			case REQUEST_POST_COMMENT_SUCCESS:
				// Resets to the first page so the reload clears the old list and the new comment
				// appears with the rest.
				pagec = 1;
				doGetCommentList();
				showToastShort(imessage);
				break;
			case REQUEST_POST_COMMENT_FAILURE:
				showToastShort(imessage);
				break;
			case REQUEST_POST_REPLY_SUCCESS:
				showToastShort(imessage);
				// The reply is added locally from the stored nickname and the popup's text instead
				// of reloading, so the list keeps its position.
				ReplyBean reply = new ReplyBean();
				reply.setRepleyNickName(nickName);
				reply.setReplyContent(menuWindow.etMessageReply());
				commentlistData.get(myPosition).getMessageReplyList().add(reply);
				mCommentAdapter.updateItemData(item);
				mCommentAdapter.notifyDataSetChanged();
				break;
			case REQUEST_POST_REPLY_FAILURE:
				showToastShort(imessage);
				break;
			case 504:
				newWorkNone();
				onLoad();
				break;
			case 505:
				netWorkErr();
				onLoad();
				break;
			case 506:
				netWorkErr();
				onLoad();
				break;
			// 1039 and 1040 switch pull-up loading on or off after each page is parsed; 1041
			// refreshes the adapter for pages after the first.
			case 1039:
				mLvDetailsComment.setPullLoadEnable(true);
				break;
			case 1040:
				mLvDetailsComment.setPullLoadEnable(false);
				onLoad();
				break;
			case 1041:
				mCommentAdapter.notifyDataSetChanged();
				onLoad();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Order matters: views are bound before initView uses them, and activitySideId is read before
	 * the first request builds its URL.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_message_details_comment);
		ButterKnife.bind(this);
		getPreviousPageData();
		initView();
		initListener();
		doGetCommentList();
	}

	private void getPreviousPageData() {
		activitySideId = getIntent().getStringExtra("activitySideId");
	}

	private void initView() {
		mActivity = AroundExerciseDetailsAllCommentActivity.this;
		mTvTitle.setText("全部评论");
		mIvTitlePublish.setImageResource(R.drawable.btn_comment);
		// memberId and nickName stay null when no member info is stored, and are then sent as such
		// with comments and replies.
		if (selectMemberInfo() != null) {
			MemberInfoBean memberInfo = selectMemberInfo();
			memberId = memberInfo.getMemberId();
			nickName = memberInfo.getNickName();
		}
	}

	private void initListener() {
		mLvDetailsComment.setOnItemClickListener(this);
		mLvDetailsComment.setCustomListViewListener(this);
	}

	@OnClick({ R.id.iv_title_back, R.id.iv_title_publish })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			setResult(RESULT_OK);
			finish();
			break;
		// 添加评论
		case R.id.iv_title_publish:
			menuWindow = new SelectPicPopupWindow(mActivity, itemsOnClick);
			// The popup's send button runs itemsOnClick, which posts the comment and then closes
			// the popup.
			menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting one maps the list row to its index in commentlistData, the code treating row
		// 0 as not a comment; tapping row 3 selects commentlistData.get(2).
		item = commentlistData.get(position - 1);
		myPosition = position - 1;
		// 回复
		menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(position - 1).getCommentTvName(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menuWindow.dismiss();
						// Sends the reply against the tapped comment's id, using the text typed
						// into this popup.
						andCommentReply(commentlistData.get(position - 1).getCommentId()); // 被回复的评论ID
					}
				});
		menuWindow.showAtLocation((View) findViewById(R.id.ll_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/*
	 * 周边活动评论列表
	 */
	private void doGetCommentList() {
		// A first-page request empties the current data up front, so a refresh replaces the list
		// instead of appending to it.
		if (pagec == 1 && commentlistData.size() > 0) {
			commentlistData.clear();
			replyListData.clear();
			mCommentAdapter.notifyDataSetChanged();
		}
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://api.example/index_selectActivitySideComment.do?activitySideId=" + activitySideId
				+ "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
				new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A failed later page rolls the counter back so the next pull-up asks for the same
				// page again; if page 3 fails, pagec returns to 2 and the next load-more requests
				// 3.
				if (pagec > 1 && (result == null || result.equals("networkNone")
						|| result.equals("networkError") || result.equals("networkTimeout"))) {
					pagec--;
				}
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
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							JSONArray commentJsonArray = jsonObject.optJSONArray("activitySideCommentReplyList");
							JSONObject commentJsonObject = null;
							// 赋值评论列表数据集合
							for (int i = 0; i < commentJsonArray.length(); i++) {
								commentJsonObject = (JSONObject) commentJsonArray.opt(i);
								CommentBean comment = new CommentBean();
								comment.setCommentId(commentJsonObject.optString("commentId"));
								comment.setMemberId(commentJsonObject.optString("memberId"));
								comment.setCommentTvName(commentJsonObject.optString("nickName"));
								comment.setCommentImgUrl(commentJsonObject.optString("headProtrait"));
								comment.setCommentTvTime(commentJsonObject.optString("createTime"));
								comment.setCommentTvContent(commentJsonObject.optString("commentContent"));
								// 赋值评论回复列表数据集合
								replyListData = new ArrayList<ReplyBean>();
								// optString returns an empty string when the key is absent, so
								// replies are parsed only when the comment carries a reply list.
								if (!"".equals(commentJsonObject.optString("commentReplyList"))) {
									JSONObject replyJsonObject = null;
									JSONArray replyJsonArray = commentJsonObject.optJSONArray("commentReplyList");
									for (int j = 0; j < replyJsonArray.length(); j++) {
										replyJsonObject = (JSONObject) replyJsonArray.opt(j);
										ReplyBean reply = new ReplyBean();
										reply.setReplierId(replyJsonObject.optString("replierId"));
										reply.setRepleyNickName(replyJsonObject.optString("repleyNickName"));
										reply.setReplyContent(replyJsonObject.optString("replyContent"));
										replyListData.add(reply);
									}
								}
								comment.setMessageReplyList(replyListData);
								commentlistData.add(comment);
							}
							// A short page means the server has nothing more: 7 results out of 10
							// disable pull-up loading, while exactly 10 keep it enabled.
							if (commentJsonArray.length() < tiaoc) {
								handler.sendEmptyMessage(1040);
							} else {
								handler.sendEmptyMessage(1039);
							}
							// Only page 1 builds a new adapter; later pages just notify the
							// existing one, since their comments were appended to the shared list.
							if (pagec == 1) {
								handler.sendEmptyMessage(REQUEST_SUCCESS);
							} else {
								handler.sendEmptyMessage(1041);
							}
						} else {
							// An unsuccessful answer after comments are already shown is treated
							// as the end of the list; with nothing shown, the server message is
							// kept and the empty view is shown.
							if (commentlistData != null && commentlistData.size() > 0) {
								handler.sendEmptyMessage(1040);
							} else {
								imessage = jsonObject.optString("message");
								handler.sendEmptyMessage(REQUEST_NO_DATA);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			addAroundExerciseComment(); // 添加评论
			menuWindow.dismiss();
		}
	};

	/*
	 * 添加周边活动评论
	 */
	private void addAroundExerciseComment() {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("activitySideId", activitySideId);
		conn.addParameter("memberId", memberId);
		// The comment text is read from the popup before itemsOnClick dismisses it.
		conn.addParameter("conmentContent", menuWindow.etMessageReply());
		conn.openConnection("http://api.example/index_insertActivitySideComment.do", "post",
				new BaseConnection.CallBack() {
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
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/*
	 * 评论回复
	 */
	private void andCommentReply(String commentId) {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("commentId", commentId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("replyContent", menuWindow.etMessageReply());
		conn.openConnection("http://api.example/index_insertActivitySideReply.do", "post",
				new BaseConnection.CallBack() {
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
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	/**
	 * 停止刷新控件
	 */
	private void onLoad() {
		// Both indicators are stopped because the same handler cases end a pull-down refresh and a
		// pull-up load.
		mLvDetailsComment.stopRefresh();
		mLvDetailsComment.stopLoadMore();
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// Pull-up loading is disabled until the first page arrives and its size decides whether
		// more pages exist.
		pagec = 1;
		mLvDetailsComment.setPullLoadEnable(false);
		doGetCommentList();
	}

	/** 上拉加载 */
	@Override
	public void onLoadMore() {
		// The page counter moves ahead before the request; a network failure rolls it back in
		// doGetCommentList.
		pagec++;
		doGetCommentList();
	}

	// 无数据
	private void requestNoData() {
		mLvDetailsComment.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date);
		tvEmpty.setText(R.string.network_null_data);
	}

	// 无网络
	private void newWorkNone() {
		mLvDetailsComment.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_none);
		tvEmpty.setText(R.string.network_none);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_refresh_load);
		// The retry button hides the empty layout and reloads from the first page, whichever page
		// failed.
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetCommentList();
			}
		});
	}

	// 网络请求错误
	private void netWorkErr() {
		mLvDetailsComment.setEmptyView(lvEmpty);
		ivEmpty.setImageResource(R.drawable.ic_null_date_error);
		tvEmpty.setText(R.string.network_error);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(R.string.btn_load);
		btnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lvEmpty.setVisibility(View.INVISIBLE);
				pagec = 1;
				doGetCommentList();
			}
		});
	}

	/**
	 * Stops the loading dialog so it does not outlive the screen when a request is still pending.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProgressLoading.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown;
		// Only the first back press finishes the screen, without setting a result, unlike the
		// title back icon, which sets RESULT_OK; held or other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			onKeyDown = false;
		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}
}
