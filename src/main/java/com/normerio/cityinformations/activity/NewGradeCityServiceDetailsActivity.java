/*
 * Shows one local service entry, chosen by the "localInfoId" intent extra, together with its first
 * page of comments. It lets the member post a comment, reply to a comment, open the location
 * screen or open the full comment list. onCreate loads the stored member, wires the views, then
 * starts two GET requests. Every request callback only parses the response into fields and sends a
 * message code to mHandler, whose handleMessage does all view updates. A successful comment or
 * reply post reloads the comment list, and the retry button re-runs both loading requests.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CityServiceDetails;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;
import com.normerio.cityinformations.view.SpacingTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGradeCityServiceDetailsActivity extends BaseActivity {
	@Bind(R.id.iv_title_back)
	ImageView mIvTitleBack;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.lv_details_comment)
	MyListView mLvDetailsComment;
	@Bind(R.id.btn_empty)
	Button mBtnEmpty;
	@Bind(R.id.tv_phone)
	TextView mTvPhone;
	@Bind(R.id.tv_address)
	TextView mTvAddress;
	@Bind(R.id.tv_office_hours)
	TextView mTvOfficeHours;
	@Bind(R.id.tv_time)
	TextView mTvTime;
	@Bind(R.id.tv_popularity)
	TextView mTvPopularity;
	@Bind(R.id.tv_service_title)
	TextView mTvServiceTitle;
	/**
	 * mTvComment is a RelativeLayout that opens the full comment list; its visibility depends on
	 * how many comments the first page returned.
	 */
	@Bind(R.id.tv_comment)
	RelativeLayout mTvComment;
	@Bind(R.id.iv_template_I)
	ImageView mIvTemplateI;
	@Bind(R.id.iv_template_II)
	ImageView mIvTemplateII;
	@Bind(R.id.iv_template_III)
	ImageView mIvTemplateIII;
	@Bind(R.id.tv_template_I)
	SpacingTextView mTvTemplateI;
	@Bind(R.id.tv_template_II)
	SpacingTextView mTvTemplateII;
	@Bind(R.id.tv_template_III)
	SpacingTextView mTvTemplateIII;
	@Bind(R.id.iv_empty)
	ImageView mIvEmpty;
	@Bind(R.id.ly_empty)
	LinearLayout mLyEmpty;
	@Bind(R.id.tv_empty)
	TextView mTvEmpty;
	@Bind(R.id.tv_price)
	TextView mTvPrice;
	@Bind(R.id.iv_ADImage)
	ImageView mIvADImage;
	@Bind(R.id.tv_comment_empty)
	TextView mTvCommemtEmpty;
	@Bind(R.id.sv_layout)
	ScrollView mSvLayout;
	@Bind(R.id.ll_location)
	LinearLayout mLlLcation;
	@Bind(R.id.tv_content)
	SpacingTextView mTvContent;
	@Bind(R.id.tv_feature)
	SpacingTextView mTvFeature;
	@Bind(R.id.tv_template_IV)
	SpacingTextView mTvTemplateIV;
	@Bind(R.id.ll_module_info)
	LinearLayout llModuleInfo;
	private MemberInfoDao memberInfoDao;
	private MemberInfoBean memberInfoBean;
	private String memberId;
	/**
	 * Rebuilt on each successful details response from the positionContent values in server order;
	 * addDate reads its entries by fixed index.
	 */
	private ArrayList<String> localServiceTempItemList;
	private String nickName;
	private CityServiceDetails cityServiceDetails;
	/**
	 * Replaced by a new list on every successful comment response; the item click listener indexes
	 * it by adapter position, which matches because the adapter is built from the same list.
	 */
	private List<CommentBean> listData;
	private ArrayList<ReplyBean> replayData;
	private SelectPicPopupWindow menuWindow;
	private String localInfoId;
	private Activity mActivity;
	private static final int REQUEST_SUCCESS_DETAILS = 0x409;
	private static final int REQUEST_NO_DATA_DETAILS = 0x40A;
	private static final int REQUEST_POST_COMMENT_SUCCESS = 0x40B;
	private static final int REQUEST_POST_COMMENT_FAILURE = 0x40C;
	private static final int REQUEST_POST_REPLY_SUCCESS = 0x40D;
	private static final int REQUEST_POST_REPLY_FAILURE = 0x40E;
	private static final int REQUEST_SUCCESS_COMMENT = 0x40F;
	private static final int REQUEST_NO_DATA_COMMENT = 0x410;
	private static final int REQUEST_POST_COMPLAINTS_SUCCESS = 0x411;
	private static final int REQUEST_POST_COMPLAINTS_FAILURE = 0x412;
	private static final int REQUEST_POST_LIKE_SUCCESS = 0x413;
	private static final int REQUEST_POST_LIKE_FAILURE = 0x414;

	/**
	 * item and myPosition record the last tapped comment, but the reply itself is sent using the
	 * position captured by the click listener.
	 */
	private CommentBean item = null;
	/**
	 * pagec and tiaoc go into the comment list URL unchanged: with 1 and 6 the query ends in
	 * "&pagec=1&tiaoc=6", and nothing here changes them.
	 */
	private int pagec = 1;
	private int tiaoc = 6;
	private String imessage;
	private CommentBean commentBean;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_city_service_classify_details);
		// Binding has to come before initView, which calls methods on the bound views.
		ButterKnife.bind(this);
		// Runs first so that memberId is set before either request builds its parameters.
		getMemberData();
		// initView sets mActivity and reads localInfoId, and both requests below use them, so it
		// must run before the requests.
		initView();
		doGetAllCommentByLocalInfoId();
		// The two requests run independently; each shows the loading dialog and stops it in its
		// own callback.
		slectLocalServiceById();
	}

	@SuppressLint("NewApi")
	private void initView() {
		mActivity = this;
		// 字间距
		mTvFeature.setLetterSpacing((float) 5.0);
		mTvContent.setLetterSpacing((float) 5.0);
		mTvTemplateI.setLetterSpacing((float) 5.0);
		mTvTemplateII.setLetterSpacing((float) 5.0);
		mTvTemplateIII.setLetterSpacing((float) 5.0);
		mTvTemplateIV.setLetterSpacing((float) 5.0);
		// localInfoId is read once from the opening intent and reused by every request and by the
		// comment list link.
		localInfoId = getIntent().getStringExtra("localInfoId");
		ivTitlePublish.setImageResource(R.drawable.btn_comment);

		// Tapping a comment opens a reply popup titled with that comment's author; the send button
		// looks up listData again when pressed, so it indexes whatever list is current at that
		// moment.
		mLvDetailsComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				item = listData.get(position);
				myPosition = position;
				// menuWindow is overwritten by every new popup, and the insert methods read their
				// text from menuWindow, so they always use the most recently created popup.
				menuWindow = new SelectPicPopupWindow(mActivity,
						listData.get(position).getCommentTvName(),
						new View.OnClickListener() {
							public void onClick(View v) {
								// The reply is sent only when isNotEmpty returns true. Any other
								// result shows the empty-reply toast and keeps the popup open.
								if (verificationUtil.isNotEmpty(menuWindow
										.etMessageReply())) {
									menuWindow.dismiss();
									insertLocalCommentReply(listData
											.get(position).getCommentId());
								} else {
									Toast.makeText(mActivity, "回复内容不能为空",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
				// The popup is shown at the bottom centre, anchored to the ll_service_Release view
				// of the content layout.
				menuWindow.showAtLocation(
						(View) findViewById(R.id.ll_service_Release),
						Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			}
		});
	}

	private int myPosition;

	// 获取当前会员信息
	private void getMemberData() {
		memberInfoBean = selectMemberInfo();
		// When no member is stored, memberId and nickName keep their initial null.
		if (memberInfoBean == null || "".equals(memberInfoBean)) {
		} else {
			memberId = memberInfoBean.getMemberId();
			nickName = memberInfoBean.getNickName();
		}
	}

	@OnClick({ R.id.tv_comment, R.id.ll_location, R.id.iv_title_back,
			R.id.iv_title_publish })
	public void onClick(View v) {
		// This intent is filled by the location case, while the comment list case replaces it with
		// an explicit one.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			Intent intent1 = new Intent();
			// The back arrow ends the screen with RESULT_CANCELED and an empty intent, the same
			// result onKeyDown sets for the hardware back key.
			setResult(Activity.RESULT_CANCELED, intent1);
			finish();
			break;
		case R.id.iv_title_publish:
			// Unlike the reply popup, this one carries no author name; its send button posts only
			// non-empty text and otherwise shows a toast.
			menuWindow = new SelectPicPopupWindow(mActivity,
					new View.OnClickListener() {
						public void onClick(View v) {
							if (verificationUtil.isNotEmpty(menuWindow
									.etMessageReply())) {
								insertInfoComment();
								menuWindow.dismiss();
							} else {
								Toast.makeText(mActivity, "评论内容不能为空",
										Toast.LENGTH_SHORT).show();
							}

						}
					});
			menuWindow.showAtLocation((View) findViewById(R.id.ll_service_Release),
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_location:
			// cityServiceDetails is set only after the details request succeeds, so a tap before
			// that does nothing.
			if (cityServiceDetails == null) {
				break;
			}
			intent.setClass(mActivity, LocationModeSourceActivity.class);
			// Coordinates and address parts are passed on as the strings the details response
			// held, without parsing.
			intent.putExtra("longitude", cityServiceDetails.getLongitude());
			intent.putExtra("latitude", cityServiceDetails.getLatitude());
			intent.putExtra("detailAddress",
					cityServiceDetails.getDetailAddress());
			intent.putExtra("cityName", cityServiceDetails.getCityName());
			intent.putExtra("zoneName", cityServiceDetails.getZoneName());
			startActivity(intent);
			break;
		case R.id.tv_comment:
			intent = new Intent(mActivity, CityServiceDetailsCommentActivity.class);
			Bundle bundle = new Bundle();
			// The comment list screen receives only the entry id and loads the comments itself.
			bundle.putString("localInfoId", localInfoId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	/**
	 * Posts a top-level comment with the entry id, member id and popup text. A null result or
	 * "networkError" sends 505, "networkNone" sends 504 and "networkTimeout" sends 506. Otherwise
	 * the JSON "success" flag picks the comment success or failure code, and "message" is stored
	 * in imessage either way. A body that is not valid JSON only prints the stack trace, and no
	 * message is sent. No progress dialog is shown for this post.
	 */
	private void insertInfoComment() {

		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("localServiceId", localInfoId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("commentContent", menuWindow.etMessageReply());
		conn.openConnection("http://cityinfo.example/index_insertLocalServiceComment.do",
				"post", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						if (result == null) {// 请求错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {// 请求错误 网络没打开
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {// 请求超时
							mHandler.sendEmptyMessage(506);
						} else {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject
											.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
								} else {
									imessage = jsonObject
											.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});
	}
	/**
	 * Posts a reply to the given comment using the same response mapping as insertInfoComment, but
	 * shows the upload progress dialog while the request runs.
	 */
	private void insertLocalCommentReply(String commentId) {

		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("commentId", commentId);
		conn.addParameter("memberId", memberId);
		conn.addParameter("replyContent", menuWindow.etMessageReply());

		conn.openConnection(
				"http://cityinfo.example/index_insertLocalServiceReply.do",
				"post", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						// The dialog is stopped before any check, so it closes on every outcome,
						// including a body that fails to parse.
						ProgressLoading.stop();

						if (result == null) {// 请求错误
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {// 请求错误 网络没打开
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {// 请求超时
							mHandler.sendEmptyMessage(506);
						} else {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								if (isSuccess) {
									imessage = jsonObject
											.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
								} else {
									imessage = jsonObject
											.optString("message");
									mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	/**
	 * Requests the comment page for this entry and rebuilds listData with the replies nested in
	 * each comment. Network outcomes map to 504, 505 or 506 as in the post methods; a false
	 * "success" sends REQUEST_NO_DATA_COMMENT.
	 */
	private void doGetAllCommentByLocalInfoId() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://cityinfo.example/index_selectLocalServiceComment.do"
				+ "?localServiceId="
				+ localInfoId + "&pagec=" + String.valueOf(pagec) + "&tiaoc="
				+ String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {// 请求错误
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {// 请求错误 网络没打开
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {// 请求超时
					mHandler.sendEmptyMessage(506);
				} else {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject
								.optBoolean("success");
						if (isSuccess) {
							// getJSONArray throws when this key is absent, which happens before
							// listData is replaced, so the previous list and adapter stay on
							// screen and no message is sent.
							JSONArray jsonArray = jsonObject
									.getJSONArray("localServiceCommentReplyList");

							listData = new ArrayList<CommentBean>();
							for (int i = 0; i < jsonArray.length(); i++) {
								// 通过JsonObject里面的方法解析
								JSONObject commentJson = (JSONObject) (jsonArray
										.opt(i));
								// getString throws on any missing key, so one incomplete comment
								// ends the whole parse with listData only partly filled and no
								// message sent.
								commentBean = new CommentBean();
								commentBean.setCommentTvName(commentJson
										.getString("nickName"));
								commentBean.setCommentId(commentJson.getString("commentId").toString());
								commentBean.setMemberId((commentJson.getString("memberId")));
								commentBean.setCommentTvTime(commentJson
										.getString("createTime"));
								commentBean.setCommentTvContent(commentJson
										.getString("commentContent"));
								commentBean.setCommentImgUrl(commentJson
										.getString("headProtrait"));
								JSONArray jsonReplyArray = commentJson
										.getJSONArray("commentReplyList");
								// replayData is a shared field, but a new list is made for each
								// comment, so every comment keeps its own replies.
								replayData = new ArrayList<ReplyBean>();// 实例化数组
								if (jsonReplyArray.length() > 0) {
									for (int j = 0; j < jsonReplyArray.length(); j++) {
										JSONObject replyJson = (JSONObject) (jsonReplyArray
												.opt(j));
										ReplyBean replayBean = new ReplyBean();
										replayBean
												.setReplierId(replyJson
														.getString("replierId"));
										replayBean.setRepleyNickName(replyJson
												.getString("repleyNickName"));
										replayBean.setReplyContent(replyJson
												.getString("replyContent"));
										replayData.add(replayBean);// 将回复加到集合中
									}
									// A comment with no replies never gets setMessageReplyList
									// called, so its bean keeps CommentBean's default reply list.
									commentBean.setMessageReplyList(replayData);// 给每条评论添加回复信息
								}
								listData.add(commentBean);
							}
							// Sent only after every comment has parsed, so the handler always sees
							// a complete listData.
							mHandler.sendEmptyMessage(REQUEST_SUCCESS_COMMENT);
						} else {
							imessage = jsonObject.optString("message");
							mHandler.sendEmptyMessage(REQUEST_NO_DATA_COMMENT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Loads the entry details for this member with fixed flag=2 and isPageView=0. Fields are read
	 * with optString, so absent keys do not fail, but the template list is read with getJSONArray
	 * and is required. The businessHoursStart key is stored through setBusinessHoursStar.
	 */
	private void slectLocalServiceById() {
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		final BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://cityinfo.example/index_slectLocalServiceById.do"
				+ "?localServiceId="
				+ localInfoId + "&memberId=" + memberId
				+ "&flag=2&isPageView=0", "get", new BaseConnection.CallBack() {
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				if (result == null) {// 请求错误
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {// 请求错误 网络没打开
					mHandler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					mHandler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {// 请求超时
					mHandler.sendEmptyMessage(506);
				} else {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(result);
						boolean isSuccess = jsonObject
								.optBoolean("success");
						if (isSuccess) {
							// cityServiceDetails is assigned before the template list is parsed,
							// so if that parse throws, the location tap already works while the
							// details view is never shown.
							cityServiceDetails = new CityServiceDetails();
							cityServiceDetails.setLocalServicePic(jsonObject
									.optString("localServicePic"));
							cityServiceDetails.setTitle(jsonObject
									.optString("title"));
							cityServiceDetails.setCreateTime(jsonObject
									.optString("createTime"));
							cityServiceDetails.setLikeNum(jsonObject
									.optString("likeNum"));
							cityServiceDetails.setBusinessHoursStar(jsonObject
									.optString("businessHoursStart"));
							cityServiceDetails.setBusinessHoursEnd(jsonObject
									.optString("businessHoursEnd"));
							cityServiceDetails.setDetailAddress(jsonObject
									.optString("detailAddress"));
							cityServiceDetails.setUnit(jsonObject.optString("unit"));
							cityServiceDetails.setLongitude(jsonObject
									.optString("longitude"));
							cityServiceDetails.setLatitude(jsonObject
									.optString("latitude"));
							cityServiceDetails
									.setLikeRecordId(jsonObject.optString("likeRecordId"));
							cityServiceDetails.setPhone(jsonObject
									.optString("phone"));
							cityServiceDetails.setCityName(jsonObject
									.optString("cityName"));
							cityServiceDetails.setZoneName(jsonObject
									.optString("zoneName"));
							
							JSONArray jsonTempItemArray = jsonObject
									.getJSONArray("localServiceTempItemList");
							localServiceTempItemList = new ArrayList<String>();
							if (jsonTempItemArray.length() > 0) {
								for (int j = 0; j < jsonTempItemArray.length(); j++) {
									JSONObject itemJson = (JSONObject) (jsonTempItemArray
											.opt(j));
									localServiceTempItemList.add(itemJson
											.optString("positionContent"));
								}
							}
							mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
						} else {
							mHandler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * The no-argument Handler uses the Looper of the thread that creates it, here the activity's
	 * main thread, so handleMessage may update views.
	 */
	Handler mHandler = new Handler() {// 子线程通过此Handler发消息
		// A new adapter replaces this one on every successful comment load.
		private CommentAdapter mCommentAdapter;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS_DETAILS:
				// The scroll content is shown and the empty layout hidden before addDate, which
				// expects both cityServiceDetails and localServiceTempItemList to be set by the
				// callback that sent this message.
				mSvLayout.setVisibility(View.VISIBLE);
				mLyEmpty.setVisibility(View.GONE);
				addDate();
				break;
			case REQUEST_POST_COMMENT_SUCCESS:
				Toast.makeText(mActivity, "评论提交成功", Toast.LENGTH_SHORT).show();
				// Reloading builds a new listData and adapter, so the new comment appears in the
				// list; a successful reply reloads the same way but shows no toast.
				doGetAllCommentByLocalInfoId();
				break;
			case REQUEST_POST_COMMENT_FAILURE:
				Toast.makeText(mActivity, "评论提交失败", Toast.LENGTH_SHORT).show();
				break;
			case REQUEST_POST_REPLY_SUCCESS:
				doGetAllCommentByLocalInfoId();
				break;
			case REQUEST_POST_REPLY_FAILURE:
				Toast.makeText(mActivity, "评论回复失败", Toast.LENGTH_SHORT).show();
				break;
			case REQUEST_SUCCESS_COMMENT:
				mCommentAdapter = new CommentAdapter(listData,mActivity);
				mLvDetailsComment.setAdapter(mCommentAdapter);
				mTvCommemtEmpty.setVisibility(View.GONE);
				// The link to the full list shows only when the page held at least 6 comments:
				// with 4 comments it is hidden, with 6 it is shown. The 6 matches the initial
				// tiaoc value.
				if (listData.size() <6) {
					mTvComment.setVisibility(View.GONE);
				}else {
					mTvComment.setVisibility(View.VISIBLE);
				}
				break;
			case REQUEST_NO_DATA_COMMENT:
				mTvComment.setVisibility(View.GONE);
				mTvCommemtEmpty.setVisibility(View.VISIBLE);
				break;
			case REQUEST_POST_COMPLAINTS_SUCCESS:
				Toast.makeText(mActivity, "投诉举报成功", Toast.LENGTH_SHORT).show();
				break;
			case REQUEST_POST_COMPLAINTS_FAILURE:
				Toast.makeText(mActivity, "投诉举报失败", Toast.LENGTH_SHORT).show();
				break;
			// 504 shows the no-network layout with a refresh button, while 505 and 506 share the
			// generic error layout.
			case 504:
				newWorkNone();
				break;
			case 505:
				netWorkErr();
				break;
			case 506:
				netWorkErr();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Fills the detail views from cityServiceDetails and localServiceTempItemList without null
	 * checks, so it is only called after the details success message.
	 */
	protected void addDate() {
		mIvADImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(mActivity.getApplicationContext())
				.load(cityServiceDetails.getLocalServicePic())
				.placeholder(R.drawable.ic_load_default_360_215)
				.error(R.drawable.ic_error_default_360_215).crossFade(500)
				.into(mIvADImage);
		mTvServiceTitle.setText(cityServiceDetails.getTitle());
		mTvTime.setText(cityServiceDetails.getCreateTime());
		mTvPopularity.setText(cityServiceDetails.getLikeNum());
		// Start and end times are joined with "~": "09:00" and "18:00" give "09:00~18:00".
		mTvOfficeHours.setText(cityServiceDetails.getBusinessHoursStar() + "~"
				+ cityServiceDetails.getBusinessHoursEnd());
		mTvAddress.setText(cityServiceDetails.getDetailAddress());
		mTvPhone.setText(cityServiceDetails.getPhone());
		mTvPrice.setText(cityServiceDetails.getUnit());

		// The template is shown only with all nine entries: 0 is the feature text and 1 the
		// content. Entries 2-3, 4-5 and 6-7 are caption and image-URL pairs, and 8 is the last
		// text. A pair with an empty caption leaves its views at their layout visibility.
		if (localServiceTempItemList.size()>8) {
			llModuleInfo.setVisibility(View.VISIBLE);
			mTvFeature.setText(localServiceTempItemList.get(0));
			mTvContent.setText(localServiceTempItemList.get(1));
			if (!"".equals(localServiceTempItemList.get(2))) {
				mTvTemplateI.setVisibility(View.VISIBLE);
				mIvTemplateI.setVisibility(View.VISIBLE);
				Glide.with(mActivity.getApplicationContext())
						.load(localServiceTempItemList.get(3))
						.placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164).crossFade()
						.into(mIvTemplateI);
				mTvTemplateI.setText(localServiceTempItemList.get(2));
			}
			if (!"".equals(localServiceTempItemList.get(4))) {
				mTvTemplateII.setVisibility(View.VISIBLE);
				mIvTemplateII.setVisibility(View.VISIBLE);
				Glide.with(mActivity.getApplicationContext())
						.load(localServiceTempItemList.get(5))
						.placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164).crossFade()
						.into(mIvTemplateII);
				mTvTemplateII.setText(localServiceTempItemList.get(4));
			}
			if (!"".equals(localServiceTempItemList.get(6))) {
				mTvTemplateIII.setVisibility(View.VISIBLE);
				mIvTemplateIII.setVisibility(View.VISIBLE);
				Glide.with(mActivity.getApplicationContext())
						.load(localServiceTempItemList.get(7))
						.placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164).crossFade()
						.into(mIvTemplateIII);
				mTvTemplateIII.setText(localServiceTempItemList.get(6));
			}
			mTvTemplateIV.setText(localServiceTempItemList.get(8));
		}
		// An empty likeRecordId picks ic_zambia_pressed and any other value picks
		// ic_zambia_normal. setBounds is needed because setCompoundDrawables draws with the
		// drawable's own bounds, here its minimum size.
		if (cityServiceDetails.getLikeRecordId().equals("")) {
			Drawable drawable = mActivity.getResources().getDrawable(
					R.drawable.ic_zambia_pressed);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvPopularity.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = mActivity.getResources().getDrawable(
					R.drawable.ic_zambia_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvPopularity.setCompoundDrawables(drawable, null, null, null);
		}
	}
	/**
	 * Hides the content and shows the empty layout with the no-network image, text and a refresh
	 * button; each call replaces the button's listener, which re-runs both loading requests.
	 */
	private void newWorkNone() {
		mSvLayout.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
		mTvEmpty.setText(R.string.network_none);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_refresh_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slectLocalServiceById();
				doGetAllCommentByLocalInfoId();
			}
		});
	}
	/**
	 * Works like newWorkNone but with the error image, the error message and the load button text.
	 */
	private void netWorkErr() {
		mSvLayout.setVisibility(View.GONE);
		mLyEmpty.setVisibility(View.VISIBLE);
		mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
		mTvEmpty.setText(R.string.network_error);
		mBtnEmpty.setVisibility(View.VISIBLE);
		mBtnEmpty.setText(R.string.btn_load);
		mBtnEmpty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slectLocalServiceById();
				doGetAllCommentByLocalInfoId();
			}
		});
	}
	/*
	 * 监听手机的返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press, with repeat count 0, sets RESULT_CANCELED and
		// finishes; the event is then passed to super in every case.
		if (KeyEvent.KEYCODE_BACK == keyCode
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			mActivity.setResult(Activity.RESULT_CANCELED, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
