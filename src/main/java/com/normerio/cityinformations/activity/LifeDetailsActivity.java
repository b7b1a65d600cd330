/*
 * Shows one posted item with its author, time, emoji-aware text and pictures, followed by a first
 * page of comments, and lets the member comment on the item or reply to a comment. onCreate reads
 * the member id and the item id, then starts two GET requests. Their callbacks parse JSON into
 * fields and post codes to mHandler, which updates the views. initDate runs only on QUERY_SUCCESS,
 * because it reads the fields that the detail query fills. Comment and reply posts store the
 * server message in imessage, and on success the handler reloads the comment list, which replaces
 * listData and its adapter.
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
import com.normerio.cityinformations.bean.ReplyBean;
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

public class LifeDetailsActivity extends BaseActivity {
	
	@Bind(R.id.tv_time_life_details)
	TextView tvTimeLifeDetails;
	
	/**
	 * Picture grid used when the item has zero pictures or more than one.
	 */
	@Bind(R.id.gv_img_life_leaks)
	MyGridView gvImgLifeLeaks;
	
	@Bind(R.id.iv_reply_life_details)
	ImageView ivReplyLifeDetails;
	
	/**
	 * Hidden once a page of comments is shown, and made visible when the comment query reports
	 * failure with no rows.
	 */
	@Bind(R.id.tv_no_comment)
	TextView tvNoComment;
	
	@Bind(R.id.iv_picture_life_details)
	CircularImage ivPictureLifeDetails;
	
	@Bind(R.id.lv_comment_life_details)
	MyListView lvCommentLifeDetails;//评论列表
	
	@Bind(R.id.tv_information_all_comment)
	TextView tvAllComment;//所有评论tv
	
	@Bind(R.id.life_leaks_live_content)
	TextView tvLiveContent;//内容tv
	
	/**
	 * Shown only when the item has exactly one picture; it holds lvOneImg.
	 */
	@Bind(R.id.lv_one)
	LinearLayout lvLifeDetailsImgOne;
	
	@Bind(R.id.iv_contant_life_leaks)
	ImageView lvOneImg;//只有一张图片时显示的imageView
	
	@Bind(R.id.tv_yhm_life_details)
	TextView tvYhmLifeDetails;
	
	/**
	 * Replaced on every REQUEST_POST_SUCCESS, so it always wraps the listData of the latest load.
	 */
	private CommentAdapter mCommentAdapter;
	
	private String time;//时间
	
	/**
	 * Item id taken from the intent. It is put into both query URLs and the comment post, and it
	 * is passed on to AllComments.
	 */
	private String liveReveId;
	
	/**
	 * Item pictures. This stays null until a detail query succeeds, and it is rebuilt on each
	 * success.
	 */
	private List<BannerBean> list;
	
	private String name;//姓名
	
	private List<CommentBean> listData = new ArrayList<CommentBean>();
	
	/**
	 * userId is the signed-in member's id, sent as the author of comments and replies, and it
	 * stays null when selectMemberInfo returns null; memberId is the item author's id taken from
	 * the detail response.
	 */
	private String userId,memberId;
	
	private Activity mActivity;
	
	private String liveContent;
	
	/**
	 * Server message from the last comment or reply post, set in the callback before the code is
	 * posted, then shown by the handler.
	 */
	private String imessage;
	
	private String headPortrait;//头像
	
	private List<String> imgList;//图片集合
	
	/**
	 * Page number and page size sent with the comment query; pagec of 1 means the list is started
	 * fresh.
	 */
	private int pagec=1;
	
	private int tiaoc=5;
	
	/**
	 * Rebuilt for each parsed comment, so no two comments share a reply list.
	 */
	private ArrayList<ReplyBean> listData2;
	
	/**
	 * Message codes for mHandler; the network errors use the literals 504, 505 and 506 instead of
	 * named constants.
	 */
	private final static int REQUEST_POST_SUCCESS = 1032;
	
	private final static int REQUEST_POST_FAILURE = 1033;
	
	private final static int REQUEST_SUCCESS_DATASETCHANGED = 1044;
	
	private final static int ON_LOAD_MORE_TRUE = 1045;
	
	private final static int ON_LOAD_MORE_FALSE = 1046;
	
	private final static int ADD_REPLY_SUCCESS = 1047;
	
	private final static int ADD_REPLY_FAIL = 1048;
	
	private final static int ADD_COMMENT_SUCCESS = 1049;
	
	private final static int ADD_COMMENT_FAIL = 1050;
	
	private final static int QUERY_SUCCESS = 1051;
	
	/**
	 * The popup currently open; its own send listener reads the typed text back through this
	 * field.
	 */
	private SelectPicPopupWindow menuWindow;
	
	private boolean canPrompt = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_life_details);
		mActivity = this;
		// Must follow setContentView, because the @Bind fields and the onClick wiring are looked
		// up in that layout.
		ButterKnife.bind(this);
		getMemberData();
		// liveReveId has to be read before the two queries, since both put it into their URLs.
		getBundle();
		doQueryLifeNewsDetails();
		doQueryCommentList();
	}
	
	private void getMemberData(){
		// selectMemberInfo is called twice, once to test for null and once to read the id.
		if(selectMemberInfo() != null){
			userId = selectMemberInfo().getMemberId();
		}
	}
	
	private void getBundle(){
		liveReveId = getIntent().getStringExtra("liveReveId");
	}

	/**
	 * Fills the header from the fields set by the detail query, then chooses the picture display:
	 * exactly one picture goes to the single image, and any other count, empty included, goes to
	 * the grid adapter.
	 */
	private void initDate() {
		tvYhmLifeDetails.setText(name);
		tvTimeLifeDetails.setText(time);
		// Turns emoji codes in the text into image spans before display.
		SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, liveContent);
		tvLiveContent.setText(spannableString);
		Glide
		.with(mActivity.getApplicationContext())
		.load(headPortrait)
		.placeholder(R.drawable.ic_default_member_portrait)
		.crossFade()
		.into(ivPictureLifeDetails);
		if(list != null){
			if(list.size() == 1){
				lvLifeDetailsImgOne.setVisibility(View.VISIBLE);
				Glide
				.with(mActivity.getApplicationContext())
				.load(list.get(0).getBannerImg())
				.placeholder(R.drawable.ic_load_default_360_164)
				.error(R.drawable.ic_error_default_360_164)
				.crossFade(500)
				.into(lvOneImg);
				lvOneImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The viewer gets a one-element list and starts at index 0.
						imgList = new ArrayList<String>();
						imgList.add(list.get(0).getBannerImg());
						imageBrower(0, imgList);
					}
				});
			}else{
				CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, list);
				gvImgLifeLeaks.setAdapter(cityMessageReleaseDetailsGVAdapter);
			}
		}
		// Each tap rebuilds the full URL list and opens the viewer at the tapped index; with 3
		// pictures, tapping the third opens index 2 of the 3 URLs.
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
				Intent intent = new Intent(mActivity, AllComments.class);
				Bundle bundle = new Bundle();
				bundle.putString("liveReveId", liveReveId);
				intent.putExtras(bundle);
				// Request code 1; onActivityResult reloads the comments when AllComments returns
				// result code 1.
				startActivityForResult(intent, 1);
			}
		});
		// Tapping a comment opens the reply popup, passing that comment's nickname; position is
		// captured so the reply goes to the tapped comment's id.
		lvCommentLifeDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mActivity,listData.get(position).getCommentTvName(),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Empty text keeps the popup open and shows a toast; otherwise the
								// popup closes before the reply is sent.
								if (!menuWindow.etMessageReply().equals("")) {
									menuWindow.dismiss();
									doPostAddReply(menuWindow.etMessageReply(),listData.get(position).getCommentId());
								} else {
									showToastShort("回复内容不能为空");
								}
							}
						});
				// 显示窗口
				menuWindow.showAtLocation(
						(View) findViewById(R.id.rl_life_details),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
	}
	
	/**
	 * Passes the URL list as the Serializable extra image_urls and the start index as image_index;
	 * every caller here passes an ArrayList.
	 */
	private void imageBrower(int position, List<String> urls) {
		Intent intent = new Intent(mActivity, ImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("image_urls", (Serializable) urls);
		bundle.putInt("image_index", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@OnClick({ R.id.iv_reply_life_details})
	public void onClick(View view) {
		switch (view.getId()) {
			// The reply icon opens the same popup type without a nickname, and sends its text as a
			// new comment on the item.
			case R.id.iv_reply_life_details:
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(mActivity,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 隐藏弹出窗口
								if (!menuWindow.etMessageReply().equals("")) {
									menuWindow.dismiss();
									doPostAddComment(menuWindow.etMessageReply());
								} else {
									showToastShort("评论内容不能为空");
								}
							}
						});
				menuWindow.showAtLocation((View) findViewById(R.id.li_title_life_details),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
				break;
			default:
				break;
		}
	}
	
	/**
	 * Shows the loading dialog and runs a GET for the item. A null result or networkError posts
	 * 505, networkNone posts 504, networkTimeout posts 506, and only a body with success true
	 * posts QUERY_SUCCESS. A success of false posts nothing.
	 */
	private void doQueryLifeNewsDetails() {
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://cityinfo.example/index_selectLiveRevelationById.do?liveId=" + liveReveId  , "get",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						// The dialog is stopped before the result is examined, so every outcome
						// closes it.
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else {
							if (result.equals("networkNone")) {
								mHandler.sendEmptyMessage(504);
							} else if (result.equals("networkError")) {
								mHandler.sendEmptyMessage(505);
							} else if (result.equals("networkTimeout")) {
								mHandler.sendEmptyMessage(506);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(result);
									boolean isSuccess = jsonObject.optBoolean("success");
									if (isSuccess) {
										// These fields are written before QUERY_SUCCESS is sent,
										// so initDate sees them filled.
										time = jsonObject.optString("createTime");
										liveContent = jsonObject.optString("liveContent");
										name = jsonObject.optString("memberNickName");
										memberId = jsonObject.optString("memberId");
										headPortrait = jsonObject.optString("headPortrait");
										list = new ArrayList<BannerBean>();
											// getJSONArray throws when liveRevePicList is missing,
											// so such a response falls into the catch, no code is
											// posted, and the page stays unfilled.
											JSONArray jsonArray2 = jsonObject.getJSONArray("liveRevePicList");
											if (jsonArray2.length() > 0) {
												for (int j = 0; j < jsonArray2.length(); j++) {
													JSONObject mObject2 = (JSONObject) jsonArray2.opt(j);
													BannerBean bean = new BannerBean();
													bean.setBannerId(mObject2.optString("liveRevePicId"));
													bean.setBannerImg(mObject2.optString("liveRevePicUrl"));
													list.add(bean);
												}
											}
										mHandler.sendEmptyMessage(QUERY_SUCCESS);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
	}
	
	private void doQueryCommentList() {
		// A new empty list is started before the request is sent, so the shown adapter keeps its
		// own rows while the request is in flight. Because pagec is always 1, each refresh
		// reloads from scratch.
		if(pagec==1){
			listData = new ArrayList<CommentBean>();
		}
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// The comment query sends the page number and page size together with the item id.
		connection.openConnection("http://cityinfo.example/index_selectLiveCommentList.do?liveReveId=" + liveReveId  + "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
				new BaseConnection.CallBack() {

					@Override
					public void executeResult(String result) {
						// Error mapping matches the detail query: a null result or networkError
						// posts 505, networkNone posts 504, and networkTimeout posts 506.
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else {
							if (result.equals("networkNone")) {
								mHandler.sendEmptyMessage(504);
							} else if (result.equals("networkError")) {
								mHandler.sendEmptyMessage(505);
							} else if (result.equals("networkTimeout")) {
								mHandler.sendEmptyMessage(506);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(result);
									boolean isSuccess = jsonObject
											.optBoolean("success");
									if (isSuccess) {
										// Each entry becomes a CommentBean, with its replies
										// copied into ReplyBeans.
										JSONArray jsonArray = jsonObject.getJSONArray("commentList");
										for(int i = 0;i<jsonArray.length();i++){
											JSONObject mObject = (JSONObject) jsonArray.opt(i);
											CommentBean bean = new CommentBean();
											bean.setCommentTvContent(mObject.optString("content"));
											bean.setCommentTvTime(mObject.optString("createTime"));
											bean.setCommentTvName(mObject.optString("nickName"));
											bean.setCommentImgUrl(mObject.optString("headProtrait"));
											bean.setMemberId(mObject.optString("memberId"));
											bean.setCommentId(mObject.optString("commentId"));
											listData2 = new ArrayList<ReplyBean>();
											JSONArray jsonArray2 = mObject
													.getJSONArray("replyList");
											if(jsonArray2.length() > 0){
												for (int j = 0; j < jsonArray2
														.length(); j++) {
													JSONObject mObject2 = (JSONObject) jsonArray2.opt(j);
													ReplyBean bean2 = new ReplyBean();
													bean2.setRepleyNickName(mObject2.optString("repleyNickName"));
													bean2.setReplyContent(mObject2.optString("replyContent"));
													bean2.setReplierId(mObject2.optString("replyId"));
													listData2.add(bean2);
												}
												// Set only when replies exist, so a comment without
												// replies keeps whatever list CommentBean starts
												// with.
												bean.setMessageReplyList(listData2);	
											}
											listData.add(bean);
											if(jsonArray.length() < tiaoc){
												mHandler.sendEmptyMessage(ON_LOAD_MORE_FALSE);
											}else{
												mHandler.sendEmptyMessage(ON_LOAD_MORE_TRUE);
											}
											// With pagec at 1 this posts REQUEST_POST_SUCCESS,
											// which sets a new adapter over listData. An empty
											// commentList runs no iteration and posts nothing, so
											// the no-comment label keeps its current state.
											if(pagec==1){
												mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
											}else{
												mHandler.sendEmptyMessage(REQUEST_SUCCESS_DATASETCHANGED);
											}
										}
									}else{
										// Because a fresh load empties listData first, a failed
										// first page reaches REQUEST_POST_FAILURE and shows the
										// no-comment label.
										if(listData != null && listData.size()>0){
											mHandler.sendEmptyMessage(ON_LOAD_MORE_FALSE);
										}else{
											mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
	}
	
	/**
	 * Posts the item id, the member id and the text without a loading dialog. Both success and
	 * failure store the server's message for the toast.
	 */
	private void doPostAddComment(String content) {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("liveReveId", liveReveId);
		conn.addParameter("memberId", userId);
		conn.addParameter("content", content);
		// Same network error codes as the queries; a body that is not JSON is printed and nothing
		// is shown.
		conn.openConnection("http://cityinfo.example/index_insertLiveComment.do", "post", new BaseConnection.CallBack() {
			
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else {
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else {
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
			}
		});
	}
	
	/**
	 * Posts the comment id, the replier id and the reply text under the parameter names the server
	 * reads. The result is handled the same way as a new comment, but with the reply codes.
	 */
	private void doPostAddReply(String replyCotent, String commentId) {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("newsCommentId", commentId);
		conn.addParameter("replierId", userId);
		conn.addParameter("replyCotent", replyCotent);
		conn.openConnection("http://cityinfo.example/index_insertLiveCommentReply.do", "post", new BaseConnection.CallBack() {
			
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else {
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else {
						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean isSuccess = jsonObject
									.optBoolean("success");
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
				}
			}
		});
	}
	
	/**
	 * Created with no Looper while the activity is being built, so it runs on the main thread. The
	 * network callbacks post codes here instead of touching views themselves.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 505:// 网络连接异常，连接失败
				showToastShort(getString(R.string.network_error_str));
				break;
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case REQUEST_POST_SUCCESS:
				// The all-comments link appears only when the list holds exactly 5 rows, which
				// equals tiaoc; with 3 comments it keeps its layout visibility.
				if (listData.size() == 5) {
					tvAllComment.setVisibility(View.VISIBLE);
				}
				// The adapter wraps the current listData; a reload starts a new list, and a new
				// adapter is set for it here.
				mCommentAdapter = new CommentAdapter(listData,mActivity);
				lvCommentLifeDetails.setAdapter(mCommentAdapter);
				// Hidden because at least one comment arrived for this load.
				tvNoComment.setVisibility(View.GONE);
				break;
			case REQUEST_POST_FAILURE:
				tvNoComment.setVisibility(View.VISIBLE);
				break;
			case QUERY_SUCCESS:
				initDate();
				break;
			case ADD_REPLY_SUCCESS://回复成功
				showToastShort(imessage);//添加评论(回复)成功，提示消息 
				// A successful reply reloads the first page so the new reply shows under its
				// comment.
				doQueryCommentList();
				break;
			case ADD_REPLY_FAIL://回复失败
				showToastShort(imessage);//添加评论(回复)失败，提示消息
				break;
			case ADD_COMMENT_SUCCESS://评论成功
				showToastShort(imessage);//添加评论(回复)成功，提示消息 
				// A successful comment reloads the first page in the same way.
				doQueryCommentList();
				break;
			case ADD_COMMENT_FAIL://评论失败
				showToastShort(imessage);//添加评论(回复)失败，提示消息
				break;
			default:
				break;
			}

		}

	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Switches on resultCode rather than requestCode; result code 1 from AllComments
			// triggers a reload.
			switch (resultCode) {
			case 1:
				doQueryCommentList();
				break;
			}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// A first Back press finishes the activity and returns false; repeated Back events and
		// every other key go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a loading dialog that may still be showing for a request in flight, so it does
		// not outlive the activity.
		ProgressLoading.stop();
	}
}
