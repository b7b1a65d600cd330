/*
 * Shows one friends-group post with its pictures and its first page of comments, and lets the
 * member add a comment or reply to one. onCreate reads the logged-in member id and the post id,
 * then starts two GET requests. Their callbacks parse JSON into fields and listData, then send
 * message codes to mHandler, which updates the views through initDate for the post and a new
 * CommentAdapter for the comments. Posting a comment or reply goes through SelectPicPopupWindow
 * and a POST; on success, another comment query rebuilds the list. Network failures map to codes
 * 504 to 506, which show toasts.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityMessageReleaseDetailsGVAdapter;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callbacks write the post fields, listData and imessage first and only then send a
 * message code, so mHandler always reads values that are already set.
 */
public class DatingDetailsActivity extends BaseActivity {
	/**
	 * Codes used as msg.what for mHandler; 504, 505 and 506 are used as literals for no network,
	 * network error and timeout.
	 */
	private static final int REQUEST_POST_SUCCESS = 1032;
	private static final int REQUEST_POST_FAILURE = 1033;
	private static final int ADD_REPLY_SUCCESS = 1047;
	private static final int ADD_REPLY_FAIL = 1048;
	private static final int ADD_COMMENT_SUCCESS = 1049;
	private static final int ADD_COMMENT_FAIL = 1050;
	private static final int QUERY_SUCCESS = 1051;
	private static final int REQUEST_SUCCESS_DATASETCHANGED = 1044;
	private Activity mActivity;
	@Bind(R.id.tv_no_comment)
	TextView tvNoComment;
	@Bind(R.id.iv_picture_life_details)
	CircularImage ivPictureLifeDetails;
	@Bind(R.id.iv_reply_life_details)
	ImageView ivReplyLifeDetails;
	@Bind(R.id.tv_yhm_life_details)
	TextView tvYhmLifeDetails;
	@Bind(R.id.lv_comment_life_details)
	MyListView lvCommentLifeDetails;
	private String time;
	@Bind(R.id.lv_one)
	LinearLayout lvLifeDetailsImgOne;
	@Bind(R.id.gv_img_life_leaks)
	MyGridView gvImgLifeLeaks;

	@Bind(R.id.tv_time_life_details)
	TextView tvTimeLifeDetails;
	@Bind(R.id.life_leaks_live_content)
	// 文字信息
	TextView tvLiveContent;
	@Bind(R.id.iv_contant_life_leaks)
	// 单张相片
	ImageView lvOneImg;
	@Bind(R.id.tv_information_all_comment)
	TextView tvAllComment;
	private List<BannerBean> list;
	private List<String> imgList;
	/**
	 * The CommentAdapter is built over this same list, so clearing or appending here changes what
	 * the comment list shows after the next notify or rebind.
	 */
	private List<CommentBean> listData = new ArrayList<>();
	private ArrayList<ReplyBean> listData2;
	private CommentAdapter mCommentAdapter;
	private String liveReveId;
	private MemberInfoDao memberInfoDao;
	private String userId;
	private MemberInfoBean memberInfoBean;
	private String imessage;
	/**
	 * Page number and page size sent with every comment query; with tiaoc at 5, a full first page
	 * is what makes the all-comments link appear.
	 */
	private int pagec = 1;
	private int tiaoc = 5;
	private boolean canPrompt = true;
	private  static final  int ON_LOAD_MORE_TRUE = 1045;
	private  static final  int ON_LOAD_MORE_FALSE = 1046;
	private String liveContent;
	private String name;
	private String memberId;
	private String headPortrait;

	private SelectPicPopupWindow menuWindow; // 回复弹出框



	/**
	 * Created as a field while the activity is constructed, so it runs on the main thread's
	 * looper; every view change that follows a request goes through it.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case REQUEST_POST_SUCCESS:
				// Five equals tiaoc, so a full first page may have more comments behind it: 3
				// comments keep the link hidden, 5 show it.
				if (listData.size() == 5) {
					tvAllComment.setVisibility(View.VISIBLE);
				}
				// A new adapter over the shared listData, so the list shows whatever the query has
				// added so far.
				mCommentAdapter = new CommentAdapter(listData, mActivity);
				lvCommentLifeDetails.setAdapter(mCommentAdapter);
				tvNoComment.setVisibility(View.GONE);
				break;
			case ADD_REPLY_SUCCESS:
				showToastShort(imessage);
				// Reloads from the first page so the new reply appears under its comment.
				doQueryCommentList();
				break;
			case ADD_REPLY_FAIL:
				showToastShort(imessage);
				break;
			case ADD_COMMENT_SUCCESS:
				showToastShort(imessage);
				doQueryCommentList();
				break;
			case ADD_COMMENT_FAIL:
				showToastShort(imessage);
				break;
			case REQUEST_POST_FAILURE:
				// Reached only when the server reports failure while listData is empty.
				tvNoComment.setVisibility(View.VISIBLE);
				break;
			case QUERY_SUCCESS:
				// doQueryFriendDetails has already filled name, time, liveContent, headPortrait
				// and list before sending this code.
				initDate();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks the views up in it.
		setContentView(R.layout.activity_life_details);
		mActivity = this;
		ButterKnife.bind(this);
		// Member data and the post id must be loaded before the requests: both queries use
		// liveReveId, and the POSTs send userId.
		getMemberData();
		getBundle();
		doQueryFriendDetails();
		doQueryCommentList();
	}

	private void getMemberData() {
		// If selectMemberInfo returns null, userId stays null.
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)){
			userId = memberInfoBean.getMemberId();
		}
	}

	private void getBundle() {
		Intent intent = getIntent();
		// Post id from the caller; it goes into every query URL and is forwarded to the
		// all-comments screen.
		liveReveId = intent.getStringExtra("liveReveId");
	}


	private void initDate() {
		// Also installs the listeners that depend on list and listData, so they exist only after
		// the post query succeeds.
		tvYhmLifeDetails.setText(name);
		tvTimeLifeDetails.setText(time);
		SpannableString spannableString = ParseEmojiMsgUtil
				.getExpressionString(mActivity, liveContent);
		tvLiveContent.setText(spannableString);
		Glide.with(mActivity).load(headPortrait).placeholder(getResources().getDrawable(R.drawable.ic_default_member_portrait))
				.crossFade()
				.into(ivPictureLifeDetails);
		// Exactly one picture uses the single large ImageView. Any other count, including zero,
		// goes to the grid adapter; for example, three pictures fill three grid cells.
		if (list !=null){
			if (list.size() == 1){
				lvLifeDetailsImgOne.setVisibility(View.VISIBLE);
				Glide.with(mActivity).load(list.get(0).getBannerImg()).placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164).crossFade(500).into(lvOneImg);
				lvOneImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A one-element list so the pager opens at index 0 on that picture.
						imgList = new ArrayList<String>();
						imgList.add(list.get(0).getBannerImg());
						imageBrower(0, imgList);
					}
				});
			}else {
				CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, list);
				gvImgLifeLeaks.setAdapter(cityMessageReleaseDetailsGVAdapter);
			}
		}

		// Passes every picture URL in order along with the tapped position, so tapping the second
		// of three opens the pager at index 1.
		gvImgLifeLeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				imgList = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					imgList.add(list.get(i).getBannerImg());
				}
				imageBrower(position, imgList);
			}
		});
		tvAllComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, DatingAllCommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("liveReveId",liveReveId);
				intent.putExtras(bundle);
				// Uses request code 6; onActivityResult reloads the comments when that screen
				// returns result code 6.
				startActivityForResult(intent, 6);
			}
		});
		lvCommentLifeDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			  // The popup is labelled with the commenter's nickname, and the captured position
			  // sends the reply to that comment's id.
			  menuWindow = new SelectPicPopupWindow(mActivity,listData.get(position).getCommentTvName(), new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  // Empty text shows a toast and leaves the popup open; otherwise the popup
					  // closes before the reply is posted with the same text.
					  if (menuWindow.etMessageReply().equals("")){
						  showToastShort("回复内容不能为空");
					  }else {
						  menuWindow.dismiss();
						  doPostAddReply(menuWindow.etMessageReply(),listData.get(position).getCommentId());
					  }
				  }
			  });
				// Anchored to the root layout and shown at the bottom centre.
				menuWindow.showAtLocation((View) findViewById(R.id.rl_life_details),
						Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			}
		});

	}


	/**
	 * Puts the URL list under image_urls and the start index under image_index; the Serializable
	 * cast holds because both callers pass an ArrayList.
	 */
	private void imageBrower(int position, List<String> urls) {
		Intent intent = new Intent(mActivity, ImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("image_urls",
				(Serializable) urls);
		bundle.putInt("image_index", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick({ R.id.iv_reply_life_details })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_reply_life_details:
			// A popup without a nickname, used for a new top-level comment on the post.
			menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (menuWindow.etMessageReply().equals("")){
						showToastShort("评论内容不能为空");
					}else {
						menuWindow.dismiss();
						doPostAddComment(menuWindow.etMessageReply());
					}

				}
			});

			// Anchored to the title view and shown at the bottom centre, like the reply popup.
			menuWindow.showAtLocation((View) findViewById(R.id.li_title_life_details),
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			break;

		default:
			break;
		}
	}


	private void doQueryFriendDetails() {
		// A loading indicator stays up until the callback runs, whatever the outcome.
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection conn =new BaseConnection(mActivity);
		conn.openConnection("http://cityinfo.example/index_selectFriendsGroupById.do?friendsGroupId=" + liveReveId, "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result, or any of the three network strings, ends the callback with a
				// toast code; null and networkError both map to 505.
				if (result == null) {
					mHandler.sendEmptyMessage(505);
					return;
				}
				if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
					return;
				}
				if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
					return;
				}
				if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(result);
					// optBoolean gives false when success is absent, so such a reply changes
					// nothing on screen.
					boolean isSuccess = jsonObject.optBoolean("success");
					if (isSuccess) {
						time = jsonObject.optString("createTime");
						liveContent = jsonObject.optString("friendsGroupContent");
						name = jsonObject.optString("nickName");
						memberId = jsonObject.optString("memberId");
						headPortrait = jsonObject.optString("headPortrait");
						// A fresh list each call. getJSONArray throws if friendsGroupPicList is
						// missing; the catch below then ends the callback, so QUERY_SUCCESS is not
						// sent.
						list = new ArrayList<>();
						JSONArray jsonArray2 = jsonObject.getJSONArray("friendsGroupPicList");
						// 解析图片列表
						if (jsonArray2.length()>0) {
							JSONObject mObject2;
							BannerBean bean;
							for (int j = 0; j < jsonArray2.length(); j++) {
								mObject2 = (JSONObject) jsonArray2.opt(j);
								bean = new BannerBean();
								bean.setBannerId(mObject2.optString("friendsGroupPicId"));
								bean.setBannerImg(mObject2.optString("friendsGroupPicUrl"));
								list.add(bean);
							}
						}
						mHandler.sendEmptyMessage(QUERY_SUCCESS);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void doQueryCommentList() {
		// On the first page the list is emptied and the adapter notified at once, so old comments
		// disappear before the request returns.
		if (pagec == 1) {
		listData.clear();
		if (mCommentAdapter != null) {
			mCommentAdapter.notifyDataSetChanged();
		}
		}
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		// Page and size go into the URL, e.g. pagec=1&tiaoc=5 asks for the first five comments.
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection(
				"http://cityinfo.example/index_selectFriendsGroupCommentList.do?friendsGroupId=" + liveReveId
						+ "&pagec=" + String.valueOf(pagec) + "&tiaoc="
						+ String.valueOf(tiaoc), "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
							return;
						}
						if (result.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
							return;
						}
						if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
							return;
						}
						if (result.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean isSuccess = jsonObject.optBoolean("success");
							if (isSuccess) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("friendsGroupCommentReplyList");
								JSONObject mObject;
								CommentBean bean;
								// An empty array sends no message at all, so the list and the
								// no-comment text keep their previous state.
								for (int i = 0; i < jsonArray.length(); i++) {
									mObject = (JSONObject) jsonArray.opt(i);
									bean = new CommentBean();
									bean.setCommentId(mObject
											.optString("commentId"));
									bean.setMemberId(mObject.optString("memberId"));
									bean.setCommentTvName(mObject.optString("nickName"));
									bean.setCommentImgUrl(mObject.optString("headProtrait"));
									bean.setCommentTvTime(mObject.optString("createTime"));
									bean.setCommentTvContent(mObject.optString("content"));
									// The reply list is attached only when commentReplyList has
									// entries; a comment without replies leaves its reply list
									// unset.
									listData2 = new ArrayList<ReplyBean>();
									// 解析评论回复内容
									JSONArray jsonArray2 = mObject
											.getJSONArray("commentReplyList");
									if (jsonArray2.length() > 0) {
										ReplyBean bean2;
										JSONObject mObject2;
										for (int j = 0; j < jsonArray2.length(); j++) {
											mObject2 = (JSONObject) jsonArray2
													.opt(j);
											bean2 = new ReplyBean();
											bean2.setReplierId(mObject2
													.optString("replierId"));
											bean2.setRepleyNickName(mObject2
													.optString("repleyNickName"));
											bean2.setReplyContent(mObject2
													.optString("replyContent"));
											listData2.add(bean2);
										}
										bean.setMessageReplyList(listData2);
									}
									listData.add(bean);

									// Fewer items than tiaoc marks the last page, e.g. 3 of 5.
									// These codes, and the page code below, are sent once for each
									// parsed comment.
									if (jsonArray.length() < tiaoc) {
											mHandler.sendEmptyMessage(ON_LOAD_MORE_FALSE);
									} else{

										mHandler.sendEmptyMessage(ON_LOAD_MORE_TRUE);
									}
									// Page 1 sends REQUEST_POST_SUCCESS, which rebuilds the
									// adapter and hides the no-comment text.
									if (pagec == 1) {
										mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
									} else {
										mHandler.sendEmptyMessage(REQUEST_SUCCESS_DATASETCHANGED);
									}
								}
							} else {
								// When success is false, a non-empty listData only signals the end
								// of paging; an empty one shows the no-comment text.
								if (listData != null && listData.size() > 0) {
									mHandler.sendEmptyMessage(ON_LOAD_MORE_FALSE);
								} else {
									mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						}
				});
	}


	/**
	 * 新增评论
	 */
	private void doPostAddComment(String conmentContent) {
		// Posts the text with liveReveId and userId. The server message is stored in imessage
		// before the result code is sent, so the handler toasts it; on success the handler also
		// reloads the comments.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("friendsGroupId", liveReveId);
		conn.addParameter("memberId", userId);
		conn.addParameter("conmentContent", conmentContent);
		conn.openConnection("http://cityinfo.example/index_insertFriendsGroupComment.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
							return;
						}
						if (result.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
							return;
						}
						if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
							return;
						}
						if (result.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
							return;
						}
						// 解析数据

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
				});
	}

	/**
	 * 新增回复
	 */
	private void doPostAddReply(String replyContent, String commentId) {
		// Same flow as doPostAddComment, but it targets one comment by commentId and reports
		// through the ADD_REPLY codes.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("commentId", commentId);
		conn.addParameter("memberId", userId);
		conn.addParameter("replyContent", replyContent);
		conn.openConnection("http://cityinfo.example/index_insertFriendsGroupsCommentReply.do", "post",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
							return;
						}
						if (result.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
							return;
						}
						if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
							return;
						}
						if (result.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
							return;
						}
						// 解析数据

						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean isSuccess = jsonObject.optBoolean("success");
							if (isSuccess) {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(ADD_REPLY_SUCCESS);
							} else {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(ADD_REPLY_FAIL);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any returning screen that sets result 6
		// reloads the comments.
		switch (resultCode) {
			case 6:
				doQueryCommentList();
				break;
			default:
				break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back without auto-repeat finishes the activity and returns false; other keys and
		// repeated presses go to the default handling.
		boolean isBreak = false;
		// 按下BACK，同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			isBreak = false;
		} else {
			isBreak = super.onKeyDown(keyCode, event);
		}
		return isBreak;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading indicator in case a request is still pending when the activity is
		// destroyed.
		ProgressLoading.stop();
	}

}
