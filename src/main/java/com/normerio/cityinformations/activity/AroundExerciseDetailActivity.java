/*
 * Shows the detail page for one nearby activity: its picture, poster, time, price, address and
 * description, the avatars of interested members and the first five comments, each fetched by its
 * own request. Every request goes through BaseConnection with a callback. The callback parses the
 * JSON, stores results in fields (aroundExerciseBean, sideLikeId, commentlistData, headPortrait,
 * imessage) and sends a code to mHandler, whose handleMessage is the only place these results
 * reach the views. Clicks post interest toggles, comments, replies and complaints, or open the
 * map, introduction, enroll and all-comments screens. Returning from the enroll and all-comments
 * screens reloads the page through onActivityResult.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AroundExerciseBean;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.HeadPortraitBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;
import com.normerio.cityinformations.view.SpacingTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身边详情
 */
@SuppressLint("NewApi")
public class AroundExerciseDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.tv_around_exercise_detail_address)
	TextView tvAroundExerciseDetailAddress;
	@Bind(R.id.tv_around_exercise_detail_interest)
	TextView tvAroundExerciseDetailInterest;
	@Bind(R.id.tv_around_exercise_detail_see)
	TextView tvAroundExerciseDetailSee;
	@Bind(R.id.tv_around_exercise_detail_content)
	SpacingTextView tvAroundExerciseDetailContent;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.tv_no_comment)
	TextView tv_no_comment;								// 展示没有评论
	@Bind(R.id.tv_around_exercise_detail_price)
	TextView tvAroundExerciseDetailPrice;
	@Bind(R.id.iv_picture)
	ImageView iv_picture;								// 图片文件
	@Bind(R.id.iv_detail_more)
	ImageView ivDetailMore;								// 更多
	@Bind(R.id.tv_around_exercise_detail_time)
	TextView tvAroundExerciseDetailTime;
	@Bind(R.id.ll_around_exercise_detail_picture)
	LinearLayout llAroundExerciseDetailPicture;
	@Bind(R.id.tv_around_exercise_detail_title)
	TextView tvAroundExerciseDetailTitle;
	@Bind(R.id.iv_detail_phone)
	ImageView ivDetailPhone;
	@Bind(R.id.tv_around_exercise_detail_name)
	TextView tvAroundExerciseDetailName;
	@Bind(R.id.tv_around_exercise_detail_browse)
	TextView tvAroundExerciseDetailBrowse;
	@Bind(R.id.circular_head_portrait_user)
	CircularImage circularHeadPortraitUser;
	@Bind(R.id.mlv_around_exercise_detail_comment)
	MyListView mlvAroundExerciseDetailComment;
	@Bind(R.id.ll_comment_line)
	LinearLayout ll_comment_line;
	@Bind(R.id.tv_around_exercise_detail_all_comment)
	TextView tvAroundExerciseDetailAllComment;
	@Bind(R.id.iv_detail_message)
	ImageView ivDetailMessage;
	@Bind(R.id.tv_around_exercise_detail_enroll)
	TextView tvAroundExerciseDetailEnroll;
	/**
	 * Kept as a field so the anonymous listeners and callbacks can pass this activity as a
	 * Context.
	 */
	private Activity mActivity;								// 本类
	/**
	 * Read from the launching intent and null if the extra is missing. Every request and every
	 * screen started from here is keyed by it.
	 */
	private String activitySideId;							// 详情id
	/**
	 * Avatars of interested members. doGetHeadPortraitList empties this list before each fetch,
	 * its callback refills it, and REQUEST_HEAD_PORTRAIT_SUCCESS draws it.
	 */
	private List<HeadPortraitBean> headPortrait = new ArrayList<>();
	/**
	 * Stays null when selectMemberInfo() returns null. String concatenation then puts the text
	 * null into the detail query.
	 */
	private String memberId;								// 用户id
	/**
	 * An empty string means the member has not marked interest; any other value means they have.
	 * It is null until the detail request succeeds. The detail response sets it, the interest
	 * toggle replaces it with backSideLikeId, and the next toggle sends it back.
	 */
	private String sideLikeId;								// 关注id
	private String memberheadPortrait;						// 头像
	private List<CommentBean> commentlistData;				// 展示评论的list
	private ArrayList<ReplyBean> replyListData;				// 用户评论回复的内容
	private CommentAdapter mCommentAdapter;					// 评论的adapter
	private AroundExerciseBean aroundExerciseBean;			// 详情实体
	/**
	 * Holds the message text of the latest response. All requests share it, so the callback that
	 * ran last decides what a toast shows.
	 */
	private String imessage;								// 保存返回信息
	/**
	 * Holds whichever popup was opened last. The comment, reply and complaint methods read the
	 * typed text from this field, so it must still refer to the popup whose button was pressed.
	 */
	private SelectPicPopupWindow menuWindow;				// 评论的popuwindow
	private int pagec = 1;
	private int tiaoc = 10;
	/**
	 * Number of comments in the last comment response. The handler compares it with the requested
	 * page size of five.
	 */
	private int commentLength;
	/**
	 * "1" enables the interest and enroll actions, and "2" hides the phone and more icons. Any
	 * other value gets neither.
	 */
	private String fromWhere;								// 传过来的值
	/**
	 * These codes are the msg.what values that handleMessage understands. The network states use
	 * 504, 505 and 506 written inline.
	 */
	private static final int REQUEST_SUCCESS = 1001;   		// 请求成功
	private static final int REQUEST_NO_DATA = 1002;   		// 请求无数据
	private static final int REQUEST_COMMENT_SUCCESS = 1003;   		// 评论列表成功
	private static final int REQUEST_COMMENT_NO_DATA = 1004;   		// 评论列表无数据
	private static final int REQUEST_INTERESTED_SUCCESS = 1005;   		// 感兴趣成功
	private static final int REQUEST_INTERESTED_FAIL = 1006;   			// 感兴趣失败
	private static final int REQUEST_POST_COMPLAINTS_SUCCESS = 1007;   			// 投诉成功
	private static final int REQUEST_POST_COMPLAINTS_FAILURE = 1008;   			// 投诉失败
	private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;   			// 评论成功
	private static final int REQUEST_POST_COMMENT_FAILURE = 1036;   			// 评论失败
	private static final int REQUEST_POST_REPLY_SUCCESS = 1037;   			// 评论回复成功
	private static final int REQUEST_POST_REPLY_FAILURE = 1038;   			// 评论回复失败
	private static final int REQUEST_HEAD_PORTRAIT_SUCCESS = 1039;   			// 头像列表成功
	private static final int REQUEST_HEAD_PORTRAIT_NO_DATA = 1040;   			// 头像列表无数据
	/**
	 * Request code for the all-comments screen. The enroll screen uses the literal 1.
	 */
	private static final int ALL_COMMENT = 2;   			// 跳转到全部评论
	@Override
	protected void onCreate(Bundle ins) {
		super.onCreate(ins);
		setContentView(R.layout.activity_around_exercise_detail);
		// Binding must come after setContentView and before initView, which reads and changes
		// bound views.
		ButterKnife.bind(this);
		// initView sets activitySideId and memberId, which the three requests below put into their
		// queries, so it must run first.
		initView();
		initListener();
		// 请求数据
		doGetAroundExerciseFineDetailByActivityById();	// 请求 进入详情
		doGetHotCommentList();              			// 请求评论
		doGetHeadPortraitList();                    	// 请求感兴趣的头像展示

	}
	/**
	 * 添加监听
	 */
	private void initListener(){
		// Tapping a comment opens the reply popup in onItemClick.
		mlvAroundExerciseDetailComment.setOnItemClickListener(this);

	}
	/**
	 * 监听 ListView点击
	 * @param adr
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(final AdapterView<?> adr, View view, final int position, long id) {
		// position indexes commentlistData, the list the adapter was built from. It gives the
		// commenter's name for the popup and, when the popup's button is pressed, the comment id
		// for the reply.
		menuWindow = new SelectPicPopupWindow(mActivity, commentlistData.get(position).getCommentTvName(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// andCommentReply reads the reply text from menuWindow after this dismiss call.
				menuWindow.dismiss();
				andCommentReply(commentlistData.get(position).getCommentId());
			}
		});
		// 显示窗口
		menuWindow.showAtLocation((View) AroundExerciseDetailActivity.this
				.findViewById(R.id.ll_around_exercise), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}
	/**
	 * 初始化布局
	 */
	private void initView() {
		// Set first because the rest of the class passes mActivity as the Context.
		mActivity = this;
		// 获得其他
		activitySideId = getIntent().getStringExtra("activitySideId");
		// 设置图片
		ivDetailMessage.setImageResource(R.drawable.btn_comment);
		// Decides which actions are available: see the checks on fromWhere below and in onClick.
		fromWhere = getIntent().getStringExtra("fromWhere");
		// 已经登录
		if (selectMemberInfo() != null) {
			// selectMemberInfo() is called again for each value. When it returns null, memberId
			// and memberheadPortrait stay null.
			memberId = selectMemberInfo().getMemberId();
			memberheadPortrait = selectMemberInfo().getHeadPortrait();
		}
		// Only the icons are hidden here; onClick still handles both ids.
		if ("2".equals(fromWhere)) {
			// 消息来的隐藏图标
			ivDetailPhone.setVisibility(View.GONE);
			ivDetailMore.setVisibility(View.GONE);
		}
		getHightByScreenWidth(iv_picture);

	}

	/**
	 * One handler serves every clickable view in the binder and branches on v.getId().
	 */
	@OnClick({R.id.tv_around_exercise_detail_address, R.id.tv_around_exercise_detail_interest,
			R.id.tv_around_exercise_detail_see, R.id.tv_around_exercise_detail_enroll,
			R.id.tv_around_exercise_detail_all_comment, R.id.iv_title_back, R.id.iv_detail_phone,
			R.id.iv_detail_message, R.id.iv_detail_more })
	public void onClick(View v) {
		Intent intent = new Intent();
		// Address, enroll and phone read aroundExerciseBean, which stays null until the detail
		// request succeeds, so taps on them return early until then. The other buttons work
		// without it.
		if (aroundExerciseBean == null && (v.getId() == R.id.tv_around_exercise_detail_address
				|| v.getId() == R.id.tv_around_exercise_detail_enroll || v.getId() == R.id.iv_detail_phone)) {
			return;
		}
		switch (v.getId()) {
			case R.id.tv_around_exercise_detail_address:
				// The map screen receives the strings parsed from the detail response. optString
				// leaves an empty string for any key the response lacks.
				intent.setClass(mActivity,  LocationModeSourceActivity.class);
				intent.putExtra("longitude",aroundExerciseBean.getLongitude());
				intent.putExtra("latitude", aroundExerciseBean.getLatitude());
				intent.putExtra("detailAddress", aroundExerciseBean.getExerciseLocation());
				intent.putExtra("cityName", aroundExerciseBean.getCityName());
				intent.putExtra("zoneName", aroundExerciseBean.getZoneName());
				startActivity(intent);
				break;
			case R.id.tv_around_exercise_detail_interest:
				// 防止快速重复点击
				if("1".equals(fromWhere)){
					// The request goes out only when isClickAllowed returns true, and only for
					// fromWhere "1".
					if (ButtonTimeUtil.isClickAllowed(mActivity)) {
						doPostInterested();			// 开始感兴趣
					}
				}
				break;
			case R.id.tv_around_exercise_detail_see:
				// Opens the introduction screen with flag "1" and the same activitySideId.
				intent.setClass(mActivity, AroundExerciseDetailIntroductionActivity.class);
				intent.putExtra("flag","1");
				intent.putExtra("activitySideId",activitySideId);
				startActivity(intent);
				break;
			case R.id.tv_around_exercise_detail_enroll:
				if("1".equals(fromWhere)){
					// Nothing happens once registration has closed or when sideEntryId is
					// non-empty, which the handler shows as "已报名". Only an open activity with no
					// entry opens EnrollActivity.
					if(aroundExerciseBean.isEnteredEnd()){
					}else{
						if ("".equals(aroundExerciseBean.getSideEntryId())) {
							intent.setClass(mActivity, EnrollActivity.class);
							intent.putExtra("activitySideId", activitySideId);
							// Request code 1 is matched in onActivityResult, which reloads the
							// detail so the button shows the new entry state.
							startActivityForResult(intent, 1);
						}
					}
				}
				break;
			case R.id.tv_around_exercise_detail_all_comment:
				intent.setClass(mActivity, AroundExerciseDetailsAllCommentActivity.class);
				intent.putExtra("activitySideId", activitySideId);
				// Returning with RESULT_OK reloads the first five comments.
				startActivityForResult(intent, ALL_COMMENT);
				break;
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.iv_detail_phone:      // 拨打电话
				// A null or empty number gives a long toast. A number containing "znz" gives the
				// same text as a short toast. Only other values are dialed through PhoneUtil.
				if (aroundExerciseBean.getMobilePhone() == null || "".equals(aroundExerciseBean.getMobilePhone())) {
					showToastLong("暂无联系方式");
				} else {
					if (!StringUtil.isContainStr(aroundExerciseBean.getMobilePhone(), "znz")) {
						PhoneUtil.doPhone(aroundExerciseBean.getMobilePhone(), mActivity);
					} else {
						Toast.makeText(mActivity,"暂无联系方式",Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.iv_detail_message:
				// The two-argument constructor builds the comment popup. Its button posts the
				// comment first and dismisses the popup afterwards, and a successful post reloads
				// the comment list.
				menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addAroundExerciseComment();				// 添加评论
						menuWindow.dismiss();
					}
				});
				menuWindow.showAtLocation((View) findViewById(R.id.ll_around_exercise), Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.iv_detail_more:
				// The complaint popup checks the typed text when its button is pressed and stays
				// open while that text is empty.
				menuWindow = new SelectPicPopupWindow(mActivity, null,"投诉举报",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The complaint is sent only when isNotEmpty returns true; otherwise the
						// empty-content toast shows.
						if (verificationUtil.isNotEmpty(menuWindow.etMessageReply())) {
							// addCustomerService reads the text from menuWindow, which still
							// refers to this popup.
							addCustomerService();	// 投诉
							menuWindow.dismiss();
						} else {
							Toast.makeText(mActivity, "投诉举报内容不能为空", Toast.LENGTH_SHORT).show();
						}

					}
				});
				menuWindow.showAtLocation((View) AroundExerciseDetailActivity.this
						.findViewById(R.id.ll_around_exercise), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

				break;
		}
	}
	/**
	 * 用Handler来更新UI
	 */
	Handler mHandler = new Handler() {

		// mHandler is built with the no-argument constructor while the activity is being
		// constructed, so it is tied to that thread's looper and handleMessage runs there. The
		// request callbacks only store data and send codes, leaving every view change to this
		// method.
		@Override
		public void handleMessage(Message msg) {
			// A code with no matching case does nothing.
			switch (msg.what) {
				// Glide loads through the application context, so the loads follow the
				// application's lifecycle rather than this activity's. The error drawables replace
				// a portrait or picture that fails to load.
				case REQUEST_SUCCESS:  						// 请求详情成功
					// 展示头像
					Glide.with(mActivity.getApplicationContext())
							.load(aroundExerciseBean.getHeadPortrait())
							.error(R.drawable.ic_default_member_portrait)
							.into(circularHeadPortraitUser);
					// 展示图片信息
					Glide.with(mActivity.getApplicationContext())
							.load(aroundExerciseBean.getExercisePictureUrl())
							.placeholder(R.drawable.ic_load_default_360_300)
							.error(R.drawable.ic_error_default_360_300)
							.crossFade(500)
							.into(iv_picture);
					// 展示内容
					tvAroundExerciseDetailTitle.setText(aroundExerciseBean.getExerciseTitle());
					// For a time "A" and a deadline "B", the text reads "A(B截止报名)".
					tvAroundExerciseDetailTime.setText(aroundExerciseBean.getExerciseTime()+"("+aroundExerciseBean.getExerciseEndTime()+"截止报名)");
					// Price and unit are joined with no separator, so "30" and "元" give "30元".
					tvAroundExerciseDetailPrice.setText(aroundExerciseBean.getChargingStandard()+aroundExerciseBean.getUnit());
					tvAroundExerciseDetailAddress.setText(aroundExerciseBean.getExerciseLocation());
					tvAroundExerciseDetailBrowse.setText(aroundExerciseBean.getExerciseBrowseNum());
					tvAroundExerciseDetailName.setText(aroundExerciseBean.getZickName());
					// 设置内容
					tvAroundExerciseDetailContent.setText(aroundExerciseBean.getTextContent());
					tvAroundExerciseDetailContent.setLetterSpacing(5);
					// There are three states. A closed activity shows "报名结束" on the enrolled
					// background. An open one with an empty sideEntryId keeps the layout's text on
					// the enroll background. An open one with an entry shows "已报名".
					if(aroundExerciseBean.isEnteredEnd()){
						tvAroundExerciseDetailEnroll.setText("报名结束");
						tvAroundExerciseDetailEnroll.setBackgroundResource(R.drawable.bg_public_around_exercise_enrolled);
					}else{
						if ("".equals(aroundExerciseBean.getSideEntryId())) {
							tvAroundExerciseDetailEnroll.setBackgroundResource(R.drawable.bg_public_around_exercise_enroll);
						} else {
							// 已经报名了 状态
							tvAroundExerciseDetailEnroll.setText("已报名");
							tvAroundExerciseDetailEnroll.setBackgroundResource(R.drawable.bg_public_around_exercise_enrolled);
						}
					}
					// Reads sideLikeId, which was copied from the same response before this
					// message was sent.
					if ("".equals(sideLikeId)){
						tvAroundExerciseDetailInterest.setText("感兴趣");
					}else{
						tvAroundExerciseDetailInterest.setText("已感兴趣");
					}

					break;
				case REQUEST_NO_DATA:						// 数据请求无数据
					break;
				case REQUEST_COMMENT_SUCCESS:		    // 评论成功请求

					// The request asks for five comments, so exactly five means there may be more,
					// and the all-comments link is shown. With 3 comments the link is hidden, and
					// any count other than five hides it too.
					if(commentLength==5){
						tvAroundExerciseDetailAllComment.setVisibility(View.VISIBLE);
					}else{
						tvAroundExerciseDetailAllComment.setVisibility(View.GONE);
					}
					// A successful but empty list still hides the no-comment label and gives the
					// adapter zero rows.
					tv_no_comment.setVisibility(View.GONE);
					// A new adapter is built on each refresh from the freshly parsed
					// commentlistData.
					mCommentAdapter=new CommentAdapter(commentlistData,mActivity);
					mlvAroundExerciseDetailComment.setAdapter(mCommentAdapter);
					break;
				case REQUEST_HEAD_PORTRAIT_SUCCESS:		    // 头像加载数据成功

					// One item view per avatar is inflated with a null parent and appended. The
					// container was emptied when the request started, so a refresh does not add
					// the avatars twice.
					if(headPortrait!=null){
						for (int i = 0; i < headPortrait.size(); i++) {
							View view =LayoutInflater.from(mActivity).inflate(R.layout.view_around_exercise_picture,null);
							CircularImage itemHeadPortrait = (CircularImage) view.findViewById(R.id.circular_Head_Portrait);
							// 展示头像
							Glide.with(mActivity.getApplicationContext())
									.load(headPortrait.get(i).getHeadPortrait())
									.error(R.drawable.ic_default_member_portrait)
									.into(itemHeadPortrait);
							llAroundExerciseDetailPicture.addView(view);
						}
					}

					break;
				case REQUEST_HEAD_PORTRAIT_NO_DATA:		// 头像没有数据

					break;
				case REQUEST_COMMENT_NO_DATA:        		// 评论请求无数据
					// With no data, the all-comments link is hidden and the no-comment label is
					// shown. Any earlier adapter stays on the list.
					tvAroundExerciseDetailAllComment.setVisibility(View.GONE);
					tv_no_comment.setVisibility(View.VISIBLE);
					break;
				case REQUEST_INTERESTED_SUCCESS:   			// 感兴趣
					// 刷新
					if ("".equals(sideLikeId)){
						doGetHeadPortraitList();
						tvAroundExerciseDetailInterest.setText("感兴趣");
					}else{
						doGetHeadPortraitList();
						tvAroundExerciseDetailInterest.setText("已感兴趣");
					}

					break;
				case REQUEST_INTERESTED_FAIL:  				// 感兴趣失败
					// imessage was set from this response just before the code was sent.
					showToastShort(imessage);
					break;
				case REQUEST_POST_COMPLAINTS_SUCCESS:  				// 投诉成功
					showToastShort(imessage);
					break;
				case REQUEST_POST_COMPLAINTS_FAILURE:  				// 投诉失败
					showToastShort(imessage);
					break;
				case REQUEST_POST_COMMENT_SUCCESS:  				// 评论成功
					showToastShort(imessage);
					// After a successful comment, the first five comments are fetched again.
					doGetHotCommentList();
					break;
				case REQUEST_POST_COMMENT_FAILURE: 				// 评论失败
					showToastShort(imessage);
					break;
				case REQUEST_POST_REPLY_SUCCESS:  				// 评论回复成功
					showToastShort(imessage);
					doGetHotCommentList();
					break;
				case REQUEST_POST_REPLY_FAILURE:  				// 评论回复失败
					showToastShort(imessage);
					break;
				// These codes come from BaseConnection's results: 504 for "networkNone", 505 for
				// "networkError" or a null result, and 506 for "networkTimeout".
				case 504:								// 无网络
					showToastShort(getString(R.string.network_none_str));
					break;

				case 505:								// 网络错误
					showToastShort(getString(R.string.network_error_str));
					break;

				case 506:								// 网络超时
					showToastShort(getString(R.string.network_timeout_str));
					break;

			}
		};
	};

	/**
	 * 活动详情数据
	 */
	private void doGetAroundExerciseFineDetailByActivityById(){
		// The loading indicator shown here is stopped first thing in the callback, whatever the
		// outcome.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		// The ids are appended to the query as plain text, and a null memberId becomes the text
		// null.
		conn.openConnection("http://backend.example/index_selectFineactivitySideById.do"+"?activitySideId="+activitySideId+"&memberId="+memberId, "get", new BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();

				// BaseConnection reports failure as null or as one of three fixed strings. These
				// are mapped to codes before any JSON parsing.
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else{
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else  {

						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean success = jsonObject.optBoolean("success");

							// Every field uses optString or optBoolean, so absent keys become an
							// empty string or false instead of throwing. That empty string is what
							// the enroll and interest checks test for.
							if (success) {
								aroundExerciseBean=new AroundExerciseBean();
								aroundExerciseBean.setActivitySideId(jsonObject.optString("activitySideId"));
								aroundExerciseBean.setExerciseTitle(jsonObject.optString("title"));
								aroundExerciseBean.setExerciseBrowseNum(jsonObject.optString("pageView"));
								aroundExerciseBean.setExercisePictureUrl(jsonObject.optString("activitySidePic"));
								aroundExerciseBean.setExerciseLocation(jsonObject.optString("detailAddress"));
								aroundExerciseBean.setExerciseTime(jsonObject.optString("startTimeOrendTime"));
								aroundExerciseBean.setExerciseEndTime(jsonObject.optString("deadLineTime"));
								aroundExerciseBean.setTextContent(jsonObject.optString("textContent"));
								aroundExerciseBean.setEnteredEnd(jsonObject.optBoolean("isEnteredEnd"));
								aroundExerciseBean.setSideEntryId(jsonObject.optString("sideEntryId"));
								aroundExerciseBean.setChargingStandard(jsonObject.optString("chargingStandard"));
								aroundExerciseBean.setUnit(jsonObject.optString("unit"));
								aroundExerciseBean.setZickName(jsonObject.optString("zickName"));
								aroundExerciseBean.setMobilePhone(jsonObject.optString("mobilePhone"));
								aroundExerciseBean.setHeadPortrait(jsonObject.optString("headPortrait"));
								aroundExerciseBean.setSideLikeId(jsonObject.optString("sideLikeId"));
								// Copied to the activity field before REQUEST_SUCCESS is sent,
								// because the handler and the interest toggle read the field, not
								// the bean.
								sideLikeId = aroundExerciseBean.getSideLikeId();
								aroundExerciseBean.setLongitude(jsonObject.optString("longitude"));
								aroundExerciseBean.setLatitude(jsonObject.optString("latitude"));
								aroundExerciseBean.setCityName(jsonObject.optString("cityName"));
								aroundExerciseBean.setZoneName(jsonObject.optString("zoneName"));
								// aroundExerciseBean is fully assigned before this send, so the
								// handler and onClick see a complete bean.
								mHandler.sendEmptyMessage(REQUEST_SUCCESS);
							}
							else {
								// When success is false, the server message is stored, but the
								// REQUEST_NO_DATA branch shows nothing.
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_NO_DATA);
							}
						} catch (JSONException e) {
							// A body that is not valid JSON is only logged. No code is sent, so
							// the page keeps its previous content.
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
	/**
	 * 头像请求
	 */
	private void doGetHeadPortraitList(){
		// Clearing the list and the avatar container before the request keeps a refresh from
		// appending to the old avatars.
		if(headPortrait!=null){
			headPortrait.clear();
			llAroundExerciseDetailPicture.removeAllViews();
		}

		BaseConnection conn = new BaseConnection(mActivity);
		// This request shows no loading indicator and sends only activitySideId.
		conn.openConnection("http://backend.example/index_selectActivitySideLike.do"+"?activitySideId="+activitySideId, "get", new BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else{
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else  {

						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean success = jsonObject.optBoolean("success");

							if (success) {
								// getJSONArray throws if sideLikeList is missing or is not an
								// array. The catch then logs it and sends nothing. Only
								// sideLikeHeadPortrait is kept from each entry.
								JSONArray sideArray = jsonObject.getJSONArray("sideLikeList");
								for (int i = 0; i < sideArray.length();i++) {
									JSONObject responseObj= (JSONObject) sideArray.opt(i);
									HeadPortraitBean headPortraitBean = new HeadPortraitBean();
									headPortraitBean.setHeadPortrait(responseObj.optString("sideLikeHeadPortrait"));
									headPortrait.add(headPortraitBean);
								}
								mHandler.sendEmptyMessage(REQUEST_HEAD_PORTRAIT_SUCCESS);
							}
							else {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_HEAD_PORTRAIT_NO_DATA);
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
	 * 评论请求
	 */
	private void doGetHotCommentList(){
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		// Always asks for page 1 with five items. The handler's test against five depends on this
		// size.
		conn.openConnection("http://backend.example/index_selectActivitySideComment.do"+"?activitySideId="+activitySideId+"&pagec=1"+"&tiaoc=5", "get", new BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else{
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else  {
						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean success = jsonObject.optBoolean("success");

							if (success) {
								JSONArray activitySideCommentReplyArray = jsonObject.getJSONArray("activitySideCommentReplyList");
								// A fresh list is built for each response, and the handler builds
								// the new adapter from it.
								commentlistData = new ArrayList<CommentBean>();
								commentLength=activitySideCommentReplyArray.length();
								for (int i = 0; i < activitySideCommentReplyArray.length();i++) {
									JSONObject responseObj= (JSONObject) activitySideCommentReplyArray.opt(i);
									CommentBean commentBean = new CommentBean();
									commentBean.setCommentId(responseObj.optString("commentId"));
									commentBean.setMemberId(responseObj.optString("memberId"));
									commentBean.setCommentTvName(responseObj.optString("nickName"));
									commentBean.setCommentImgUrl(responseObj.optString("headProtrait"));
									commentBean.setCommentTvTime(responseObj.optString("createTime"));
									commentBean.setCommentTvContent(responseObj.optString("commentContent"));
									// optString gives an empty string when commentReplyList is
									// absent, and the comment then gets no reply list. Otherwise
									// getJSONArray must succeed, or the whole response is dropped
									// in the catch.
									if(!"".equals(responseObj.optString("commentReplyList"))){
										JSONArray messageReplyArray = responseObj.getJSONArray("commentReplyList");
										// A new list is made for each comment, so each CommentBean
										// holds only its own replies even though replyListData is
										// a field.
										replyListData = new ArrayList<>();
										for (int k = 0; k < messageReplyArray.length(); k++) {
											JSONObject replyObj= (JSONObject) messageReplyArray.opt(k);
											ReplyBean replyBean = new ReplyBean();
											replyBean.setReplierId(replyObj.optString("replierId"));
											replyBean.setRepleyNickName(replyObj.optString("repleyNickName"));
											replyBean.setReplyContent(replyObj.optString("replyContent"));
											replyListData.add(replyBean);
										}
										commentBean.setMessageReplyList(replyListData);
									}
									commentlistData.add(commentBean);
								}
								mHandler.sendEmptyMessage(REQUEST_COMMENT_SUCCESS);
							}
							else {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_COMMENT_NO_DATA);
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
	 * 开始感兴趣
	 */
	private void doPostInterested() {
		BaseConnection conn = new BaseConnection(mActivity);
		// Sends the current sideLikeId with the member and activity ids. The response's
		// backSideLikeId becomes the new sideLikeId, and the handler labels the button from it.
		conn.addParameter("memberId",memberId);
		conn.addParameter("activitySideId",activitySideId);
		conn.addParameter("sideLikeId",sideLikeId);
		conn.openConnection("http://backend.example/index_addOrDeleteActivitySideLike.do", "post", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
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
							boolean success = jsonObject.optBoolean("success");
							// The message is kept for both outcomes, but only the failure branch
							// shows it.
							imessage = jsonObject.optString("message");
							if (success) {
								sideLikeId = jsonObject.optString("backSideLikeId");
								mHandler.sendEmptyMessage(REQUEST_INTERESTED_SUCCESS);
							}else{
								mHandler.sendEmptyMessage(REQUEST_INTERESTED_FAIL);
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
	 * 投诉举报
	 */
	private void addCustomerService(){
		// This uses the upload prompt and is stopped in the callback.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("generalId",activitySideId);
		// msgType and customerServiceType are fixed values sent with every complaint.
		conn.addParameter("msgType","003004");
		conn.addParameter("memberId",memberId);
		// The complaint text is read from the popup now, while menuWindow still refers to the
		// complaint popup.
		conn.addParameter("content",menuWindow.etMessageReply());
		conn.addParameter("customerServiceType","1");
		conn.openConnection("http://backend.example/index_addCustomerService.do", "post", new BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else{
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else  {

						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean success = jsonObject.optBoolean("success");

							if(success){
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_SUCCESS);
							}else{
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_FAILURE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

			}
		} );
	}
	/**
	 * 添加活动评论
	 */
	private void addAroundExerciseComment(){
		// Comments and replies show no loading indicator.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("activitySideId",activitySideId);
		conn.addParameter("memberId",memberId);
		// The comment text is taken from menuWindow when this runs, which is before the popup's
		// listener dismisses it.
		conn.addParameter("conmentContent",menuWindow.etMessageReply());
		conn.openConnection("http://backend.example/index_insertActivitySideComment.do", "post", new BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else{
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else  {
						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean success = jsonObject.optBoolean("success");

							if(success){
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
							}else{
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

			}
		} );
	}
	/**
	 * 添加活动评论回复
	 */
	private void andCommentReply(String commentId){
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("commentId",commentId);
		conn.addParameter("memberId",memberId);
		// The reply text is read from menuWindow, which onItemClick dismissed before calling this
		// method.
		conn.addParameter("replyContent",menuWindow.etMessageReply());
		conn.openConnection("http://backend.example/index_insertActivitySideReply.do", "post", new BaseConnection.CallBack(){
			@Override
			public void executeResult(String result) {
				if (result == null) {
					mHandler.sendEmptyMessage(505);
				} else{
					if (result.equals("networkNone")) {
						mHandler.sendEmptyMessage(504);
					} else if (result.equals("networkError")) {
						mHandler.sendEmptyMessage(505);
					} else if (result.equals("networkTimeout")) {
						mHandler.sendEmptyMessage(506);
					} else  {

						try {
							JSONObject jsonObject = new JSONObject(result);
							boolean success = jsonObject.optBoolean("success");

							if(success){
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
							}else{
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

			}
		} );
	}
	/**
	 * 报名或查看全部评论返回后刷新
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result than RESULT_OK reloads nothing.
		switch (requestCode) {
			// Matches the request code used to open EnrollActivity.
			case 1:
				if (resultCode == RESULT_OK) {
					doGetAroundExerciseFineDetailByActivityById();	// 请求 进入详情
				}
				break;
			case ALL_COMMENT:
				if (resultCode == RESULT_OK) {
					doGetHotCommentList();              			// 请求评论
				}
				break;
			default:
				break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared loading indicator in case a request started here is still running when
		// the activity is destroyed.
		ProgressLoading.stop();
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, not its repeats, finishes the activity. super.onKeyDown
		// still runs for every key, back included.
		if (keyCode ==KeyEvent.KEYCODE_BACK &&event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
