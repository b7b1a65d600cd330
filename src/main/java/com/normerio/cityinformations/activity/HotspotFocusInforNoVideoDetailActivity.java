/*
 * Shows one news or advertisement item with its comments, and lets the member post comments and
 * replies. onCreate binds the views and reads roleId, infoId and infoType from the launching
 * intent. It then requests the item detail and, for news (infoType "1"), the first page of
 * comments. Each network callback parses JSON into fields such as hotspotFocusingBean,
 * commentlistData and imessage, then passes a message code to mHandler, which applies the view
 * updates. A successful comment or reply post is followed by a reload of the comment list.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.HeadPortraitBean;
import com.normerio.cityinformations.bean.HotspotFocusingBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.HtmlDetailsUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名：  焦点子界面详情activity
 */
public class HotspotFocusInforNoVideoDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Set by ButterKnife.bind in onCreate, so these fields are null before that call; they are
	 * package-private because the binder writes them.
	 */
	@Bind(R.id.ll_new_infor)
    LinearLayout ll_new_infor;
	/**
	 * A LinearLayout container that successData fills with one inflated picture view per
	 * advertisement picture; it is hidden for news.
	 */
	@Bind(R.id.iv_gallery)
    LinearLayout iv_gallery;
	@Bind(R.id.tv_info_title)
	TextView tv_info_title;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	/**
	 * Renders the HTML body of a news item; successData configures it and loads the content.
	 */
	@Bind(R.id.wv_new_content)
	WebView wv_new_content;
	@Bind(R.id.tv_comm_detail)
	TextView tv_comm_detail;
	@Bind(R.id.tv_publish_name)
	TextView tv_publish_name;
	@Bind(R.id.mlv_novideo_comment)
	MyListView myCommmentListView;
	/**
	 * Made visible only when a comment page comes back with exactly five entries. Tapping it opens
	 * the full comment list.
	 */
	@Bind(R.id.tv_information_all_comment)
	TextView allComment;
	@Bind(R.id.rl_line)
	RelativeLayout rl_line;
	@Bind(R.id.tv_no_comment)
    TextView tv_no_comment;
	

	/**
	 * Points to this activity. It is set in initView and used as the Context for connections,
	 * adapters and popups, including from the inner classes.
	 */
	private Activity mActivity;
	
	/**
	 * Message codes for mHandler. They share msg.what with the literal codes 504, 505 and 506 used
	 * for no network, network error and timeout, so a new code must not reuse those.
	 */
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_NO_DATA = 1002;
	private static final int REQUEST_COMMENT_SUCCESS = 1003;
	private static final int REQUEST_COMMENT_NO_DATA = 1004;
	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult; it is not a
	 * handler message.
	 */
	private static final int THIS_TO_ALL_COMMENT = 0X001;
	private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
	private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
	private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
	private static final int REQUEST_POST_REPLY_FAILURE = 1038;
	
	
	/**
	 * Holds whichever popup was opened last, for a new comment or for a reply. The post methods
	 * read the typed text from it, so it must still refer to the popup whose button was pressed.
	 */
	private SelectPicPopupWindow menuWindow;

	private String infoId;
	/**
	 * Selects the content kind. "1" is news, with a WebView body and comments; "2" is an
	 * advertisement, with pictures, plain text and no comment button. initView replaces it with
	 * the intent extra before any request uses it.
	 */
	private String infoType = "1";
	/**
	 * Last message text from the server; written in the callbacks and shown by the handler when a
	 * post fails.
	 */
	private String imessage;
	/**
	 * Number of comments in the last loaded page; the handler compares it with 5 to decide whether
	 * to offer the all-comments link.
	 */
	private int commentLength;
	private String roleId;
	/**
	 * Set only when selectMemberInfo returns member info; otherwise it stays null.
	 */
	private String memberId;
	private HotspotFocusingBean hotspotFocusingBean;
	private List<CommentBean> commentlistData;//定义数据列表
	/**
	 * Reassigned for each comment that has replies, so after parsing it refers to the reply list
	 * built for the last such comment.
	 */
	private ArrayList<ReplyBean> replyListData;//评论回复集合
	private CommentAdapter mCommentAdapter;//评论适配器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_novideo_details);
		ButterKnife.bind(this);

		// bind must come before initView, which touches bound views. initView must also run before
		// the requests, because it sets infoId, infoType, memberId and roleId, which go into the
		// URLs.
		initView();
		initListener();
		
		doGetHotspotInforDetailById();
		//判断是否传入的为新闻
		if("1".equals(infoType)){
			// Comments load only for news; infoType here is the intent value read in initView.
			doGetHotCommentList();
		}
		
	}
	
	private void initView() {
		mActivity = this;
		
		// Reuses the title bar's right button as the comment button; advertisements hide it below.
		ivTitlePublish.setImageResource(R.drawable.btn_comment);
		
		//接收角色id
		roleId = getIntent().getStringExtra("roleId");
		//接收信息id
		infoId = getIntent().getStringExtra("infoId");
		//接收是否为新闻
		infoType = getIntent().getStringExtra("infoType");
		if (selectMemberInfo() != null) {
			memberId = this.selectMemberInfo().getMemberId();
		} 
		//判断是否传入的为广告
		if("2".equals(infoType)){
			//隐藏评论按钮
			ivTitlePublish.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		ivTitleBack.setOnClickListener(this);
		ivTitlePublish.setOnClickListener(this);
		allComment.setOnClickListener(this);
		// Tapping an item in the comment list opens the reply popup in onItemClick.
		myCommmentListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.iv_title_back:
			finish();
			break;
		//评论
		case R.id.iv_title_publish:
			// The popup's button posts the text typed in this popup and then dismisses it. The
			// text is read from menuWindow while the post is being built, which happens before
			// dismiss.
			menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addHotspotFocusInforComment();
					menuWindow.dismiss();
				}
			});
			// 显示窗口
			menuWindow.showAtLocation((View) findViewById(R.id.mlv_novideo_comment),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		//查看全部评论
		case R.id.tv_information_all_comment:
			// Opens the full comment list for this item; the result returns to onActivityResult
			// under THIS_TO_ALL_COMMENT.
			Intent intent = new Intent();
			intent.setClass(mActivity, HotspotFocusingDetailsAllCommentActivity.class);
			intent.putExtra("infoId", infoId);
			startActivityForResult(intent, THIS_TO_ALL_COMMENT);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 点击回复
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// position indexes commentlistData directly, so the adapter must be showing that same
		// list. The tapped comment's nickname goes to the popup, and its id becomes the reply
		// target.
		menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(position).getCommentTvName(),
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Here the popup is dismissed first, and andCommentReply reads its text through
				// menuWindow afterwards.
				menuWindow.dismiss();
				andCommentReply(commentlistData.get(position).getCommentId());
			}
		});
		// 显示窗口
		menuWindow.showAtLocation((View) findViewById(R.id.mlv_novideo_comment),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

		
		/*
		 * 获取焦点详情
		 */
	private void doGetHotspotInforDetailById() {
		// Shows a loading dialog, which the callback stops, then sends a GET whose query carries
		// infoId, infoType, memberId and roleId.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		String url = "http://news-api.example/"
				+ "index_selectInfoById.do?infoId=" + infoId + "&infoType="+ infoType+"&memberId=" + memberId+"&roleId="+ roleId;
		conn.openConnection(url, "get",new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result and the network marker strings map to handler codes 505, 504, 505
				// and 506; any other result is parsed as JSON.
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					mHandler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// optBoolean yields false when "success" is missing, so such a body is
						// treated as no data.
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							hotspotFocusingBean = new HotspotFocusingBean();
							hotspotFocusingBean.setNewsInformationId(jsonObject.optString("infoId"));
							hotspotFocusingBean.setNewsInformationTitle(jsonObject.optString("infoTitle"));
							hotspotFocusingBean.setNewsInformatName(jsonObject.optString("infoSource"));
							hotspotFocusingBean.setNewsInformatTime(jsonObject.optString("createTime"));
							hotspotFocusingBean.setNewsDetail(jsonObject.optString("infoNewsDes"));
							// Only advertisements carry a picture list; each entry becomes a
							// HeadPortraitBean holding the picture id and URL. For an empty array
							// picListData stays null, and successData adds no pictures.
							if("2".equals(infoType)){
								JSONArray jsonArray = jsonObject.optJSONArray("businessInfoPicList");
								List<HeadPortraitBean> picListData = null;
								if(jsonArray.length()>0){
									picListData = new ArrayList<HeadPortraitBean>();
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
										HeadPortraitBean headPortraitBean = new HeadPortraitBean();
										headPortraitBean.setCommentId(jsonObject2.optString("businessInfoPicId"));
										headPortraitBean.setHeadPortrait(jsonObject2.optString("businessInfoPicUrl"));
										picListData.add(headPortraitBean);
									}
								}
								hotspotFocusingBean.setPicListData(picListData);
							}
							// The handler, not this callback, applies the bean to the views
							// through successData.
							mHandler.sendEmptyMessage(REQUEST_SUCCESS);
						} else if (!isSuccess) {
							//请求成功，但没有数据
							mHandler.sendEmptyMessage(REQUEST_NO_DATA);
						}
					} catch (JSONException e) {
						// A parse error only prints the trace; no message is sent, so the screen
						// keeps its current state.
						e.printStackTrace();
					}
				}
			}// end CallBack
		});
	}

	/*
	 * 获取焦点评论详情
	 */
	private void doGetHotCommentList() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		// tiaoc is 5, the same number the handler compares commentLength with before showing the
		// all-comments link.
		String url = "http://news-api.example/"
				+ "index_selectInfoCommentList.do?infoId=" + infoId + "&pagec=1&" + "tiaoc=" + 5;
		conn.openConnection(url, "get",new BaseConnection.CallBack() {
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
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							
								JSONArray jsonArray = jsonObject.optJSONArray("commentList");
								
								// A fresh list is built on each load, and the handler creates a
								// new adapter for it.
								commentlistData = new ArrayList<CommentBean>();
								CommentBean commentBean;
								// Example: a page of 5 comments sets commentLength to 5 and makes
								// the all-comments link visible; a page of 3 does not.
								commentLength = jsonArray.length();
								for (int i = 0; i < jsonArray .length(); i++) {
									JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
									commentBean = new CommentBean();
									commentBean.setCommentId(jsonObject2.optString("commentId"));
									commentBean.setMemberId(jsonObject2.optString("memberId"));
									commentBean.setCommentTvName(jsonObject2.optString("nickName"));
									commentBean.setCommentImgUrl(jsonObject2.optString("headProtrait"));
									commentBean.setCommentTvTime(jsonObject2.optString("createTime"));
									commentBean.setCommentTvContent(jsonObject2.optString("content"));		
									// getJSONArray throws when "replyList" is missing, which ends
									// parsing in the catch with no message sent.
									JSONArray replyJsonArray = jsonObject2.getJSONArray("replyList");
									// Comments whose replyList is empty get no reply list set.
									if (replyJsonArray.length() > 0) {
										replyListData = new ArrayList<ReplyBean>();
										ReplyBean mReplyBean;
										for (int j = 0; j < replyJsonArray
												.length(); j++) {
											JSONObject jsonSubObject = (JSONObject) replyJsonArray
													.opt(j);
											mReplyBean = new ReplyBean();
											mReplyBean.setReplierId(jsonSubObject.optString("replyId"));
											mReplyBean.setRepleyNickName(jsonSubObject.optString("repleyNickName"));
											mReplyBean.setReplyContent(jsonSubObject.optString("replyContent"));		
											replyListData.add(mReplyBean);
										}
										commentBean.setMessageReplyList(replyListData);
									}
									commentlistData.add(commentBean);
								}
							mHandler.sendEmptyMessage(REQUEST_COMMENT_SUCCESS);
							
						} else if (!isSuccess) {
							//请求成功，但没有数据
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_COMMENT_NO_DATA);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}// end CallBack
		});
	}

	/**
	 * 添加评论
	 */
    private void addHotspotFocusInforComment(){
    	// Posts infoId, memberId and the popup's text; unlike the loads, it shows no loading
    	// dialog.
    	BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("infoId", infoId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("conmentContent", menuWindow.etMessageReply());
		conn.openConnection("http://news-api.example/" + "index_insertNewsComment.do","post", new BaseConnection.CallBack() {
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
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									// On success the handler reloads the comment list; the stored
									// message is shown only on failure.
									mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
								} else if (!isSuccess) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}// end CallBack
				});
    }
    /**
	 * 评论回复
	 * @param replyCommentId 评论id
	 */
    private void andCommentReply(String replyCommentId) {
    	// Posts the reply for the given comment id with memberId and the popup text; the result is
    	// handled the same way as a comment post.
    	BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("commentId", replyCommentId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("replyContent", menuWindow.etMessageReply());
		conn.openConnection("http://news-api.example/" + "index_insertNewsInfoReply.do","post",
				new BaseConnection.CallBack() {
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
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
								} else if (!isSuccess) {
									imessage = jsonObject.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}// end CallBack
				});
	}
    
	
	/**
	 * Handles every view update for this screen. It is built with the no-argument Handler
	 * constructor while the activity is created, so it runs on the main thread's looper.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				successData();
				break;
			case REQUEST_NO_DATA:
				showToastShort("暂无数据");
				break;
			case REQUEST_COMMENT_SUCCESS:
				//显示评论
				rl_line.setVisibility(View.VISIBLE);
				// Exactly 5 entries, the number requested, means more may exist, so the link to
				// all comments appears.
				if(commentLength==5){
					allComment.setVisibility(View.VISIBLE);
				}
				tv_no_comment.setVisibility(View.GONE);
				mCommentAdapter = new CommentAdapter(commentlistData, mActivity);
				myCommmentListView.setFocusable(false);
				myCommmentListView.setAdapter(mCommentAdapter);
				break;
			case REQUEST_COMMENT_NO_DATA:
				rl_line.setVisibility(View.VISIBLE);
				tv_no_comment.setVisibility(View.VISIBLE);
				break;
			//无网络
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;
			//网络错误
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			//网络超时
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			case REQUEST_POST_COMMENT_SUCCESS:
				//刷新集合
				doGetHotCommentList();
				break;
			case REQUEST_POST_REPLY_SUCCESS:
				doGetHotCommentList();
				break;
			case REQUEST_POST_COMMENT_FAILURE:
				showToastShort(imessage);
				break;
			case REQUEST_POST_REPLY_FAILURE:
				showToastShort(imessage);
				break;
			}
		}
	};

	/**
	 * 请求成功更新控件
	 */
	protected void successData() {
		tv_info_title.setText(hotspotFocusingBean.getNewsInformationTitle());
		// Joins source and time with a tab between them.
		tv_publish_name.setText(hotspotFocusingBean.getNewsInformatName()+ "\t"+ hotspotFocusingBean.getNewsInformatTime());
		//判断头部类型新闻还是广告
		if("1".equals(infoType)){
			// News: hide the gallery and the plain-text body, and render the HTML that
			// HtmlDetailsUtil builds from the stored detail.
			iv_gallery.setVisibility(View.GONE);
			tv_comm_detail.setVisibility(View.GONE);
			WebSettings ws = wv_new_content.getSettings();
			ws.setDefaultTextEncodingName("UTF-8"); // 设置网页编码类型
			ws.setAppCacheEnabled(false); // 设置是否应该使用应用程序缓存API,默认值是false
			ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 如何布局，可以根据单列排版网页
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
			// With a null base URL the page loads as about:blank, so relative links in the HTML
			// have nothing to resolve against.
			wv_new_content.loadDataWithBaseURL(null,HtmlDetailsUtil.getNewsDetails(hotspotFocusingBean.getNewsDetail()),"text/html", "UTF-8", null);
		}else{
			// Advertisement: hide the news block, add one inflated view per picture, loaded by
			// Glide with placeholder and error images, and show the detail as plain text.
			ll_new_infor.setVisibility(View.GONE);
			if(hotspotFocusingBean.getPicListData()!=null){
				for(int i =0;i<hotspotFocusingBean.getPicListData().size();i++ ){
					View picturelView = LayoutInflater.from(mActivity).inflate(R.layout.item_hotspot_picture_lv,null);
					ImageView ivAdventPicture = (ImageView) picturelView.findViewById(R.id.iv_around_exercise_advert_picture);
					// Glide gets the application context, so the load is not tied to this
					// activity's lifecycle.
					Glide.with(mActivity.getApplicationContext()).load(hotspotFocusingBean.getPicListData().get(i).getHeadPortrait())
					.placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164)
					.crossFade(500).into(ivAdventPicture);
					iv_gallery.addView(picturelView);
				}
			}
			tv_comm_detail.setText(hotspotFocusingBean.getNewsDetail());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reload happens only on a RESULT_OK return with data from the all-comments screen. The
		// current lists are cleared and the adapter is notified, then the first page is fetched
		// again.
		switch (requestCode) {
		case THIS_TO_ALL_COMMENT:
			if(resultCode == RESULT_OK){
				if(data!=null){
					commentlistData.clear();
					if (mCommentAdapter != null) {
						mCommentAdapter.notifyDataSetChanged();
					}
					if(replyListData!=null){
						replyListData.clear();
					}
					doGetHotCommentList();
				}
			}
		default:
			break;
		}
		
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the first back press and ignores key repeats, then still hands the key to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
