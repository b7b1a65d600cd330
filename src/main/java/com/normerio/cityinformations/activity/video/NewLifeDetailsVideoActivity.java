/*
 * Shows one posted item with its video, text, author, images and a page of comments, and plays the
 * video with swipe controls for seeking, volume and brightness. onCreate starts player library
 * setup in the background, binds the views, reads the local member record and the item id from the
 * Intent, then sends the details request and the first comment-page request. Network callbacks
 * store results in fields and post codes to mHandler, which updates the views. A details success
 * fills the views and runs PlayAsyncTask, which registers player listeners, sets the source and a
 * MediaController, and creates the gesture detector. Touches then reach MyGestureListener, and
 * endGesture applies a pending seek and schedules the overlays to hide.
 */
package com.normerio.cityinformations.activity.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AllComments;
import com.normerio.cityinformations.activity.ImagePagerActivity;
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

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initVideoView registers the activity itself as each of the player listeners. Of these callbacks,
 * only onInfo, onError and onBufferingUpdate have bodies that act.
 */
public class NewLifeDetailsVideoActivity extends BaseActivity implements View.OnClickListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener {
	@Bind(R.id.iv_picture_life_details_video)
	CircularImage ivLifeDetailsVideo;// 头像
	@Bind(R.id.tv_time_life_details_video)
	TextView tvTimeLifeDetailsVideo;// 时间
	@Bind(R.id.tv_yhm_life_details_video)
	TextView tvYhmLifeDetailsVideo;// 用户名
	@Bind(R.id.lv_contant)
	TextView tvContant;// 内容
	@Bind(R.id.tv_information_all_comment)
	TextView tvAllComment;// 查看全部评论
	@Bind(R.id.tv_no_comment)
	TextView tvNoComment;// 暂无评论信息
	@Bind(R.id.mlv_video_comment)
	MyListView lvLifeDetails;// 列表
	@Bind(R.id.lv_one)
	LinearLayout lvLifeDetailsImgOne;// 列表one
	@Bind(R.id.gv_img_life_leaks_video)
	MyGridView gvImgLifeLeaks;// 图集
	@Bind(R.id.iv_contant_life_leaks)
	ImageView lvOneImg;// 图片
	@Bind(R.id.tv_comment)
	ImageButton imgComment;// 评论
	@Bind(R.id.surface_view)
	VideoView mVideoView;
	@Bind(R.id.rl_playView)
	RelativeLayout mRl_PlayView;

	@Bind(R.id.iv_progress_bg)
	ImageView mIv_Progress_bg;
	@Bind(R.id.tv_progress)
	TextView mTv_progress;
	/**
	 * Holds the volume/brightness overlay, shown by the slide methods and hidden by
	 * mDismissHandler.
	 */
	@Bind(R.id.operation_volume_brightness)
	View mVolumeBrightnessLayout;
	/**
	 * Loading overlay. Buffering start and buffering updates show it; buffering end and errors
	 * hide it.
	 */
	@Bind(R.id.video_loading)
	View mLoadingView;
	@Bind(R.id.operation_bg)
	ImageView mOperationBg;
	@Bind(R.id.tv_noPlay)
	TextView mTv_NoPlay;
	/**
	 * Its width is set to a share of the full bar width (the operation_full view) to show the
	 * current volume or brightness level.
	 */
	@Bind(R.id.operation_percent)
	ImageView mOperationPercent;
	/**
	 * Container for the seek preview text and icon. fast_ForWord shows it and mDismissHandler
	 * hides it.
	 */
	@Bind(R.id.fl_set_progress)
	FrameLayout mFl_Progress;
	@Bind(R.id.iv_video_loading)
	ImageView ivVideoLoading;// 加载加圈

	/**
	 * These are the what codes the network callbacks post to mHandler. They must stay distinct
	 * from each other and from 504, 505 and 506, which the handler uses for no network, network
	 * error and timeout.
	 */
	private static final int
			REQUEST_POST_SUCCESS = 1032,// 获取展露评论成功
			REQUEST_POST_FAILURE = 1033,// 获取展露评论失败
			REQUEST_SUCCESS_DATASETCHANGED = 1044,// 上拉刷新 数据
			ON_LOAD_MORE_TRUE = 1045,
			ON_LOAD_MORE_FALSE = 1046,
			ADD_REPLY_SUCCESS = 1047,// 回复评论成功
			ADD_REPLY_FAIL = 1048,// 回复评论失败
			ADD_COMMENT_SUCCESS = 1049,// 添加评论成功
			ADD_COMMENT_FAIL = 1050,// 添加评论失败
			QUERY_SUCCESS = 1051,// 详情查询成功
			ADD_BROWER_SUCCESS = 1030, ADD_BROWER_FAIL = 1031;

	private CommentAdapter mCommentAdapter;

	/**
	 * The details callback sets time, name, liveContent, memberId and headPortrait before posting
	 * QUERY_SUCCESS. userId comes from the local member record and stays null when there is none.
	 * imessage holds the server message that the next add-comment or reply toast shows.
	 */
	private String time, name, liveContent, headPortrait, userId, memberId, liveReveId, id, video, imessage;
	private List<String> imgList;
	/**
	 * Image entries from the details response. The field is null until that response succeeds,
	 * which is why initView runs only after QUERY_SUCCESS.
	 */
	private List<BannerBean> list;
	/**
	 * All loaded comments; doQueryCommentList clears it when pagec is 1. CommentAdapter is built
	 * directly over this list, so clearing it also empties what the list view shows.
	 */
	private List<CommentBean> listData = new ArrayList<>();// 评论数据源
	private ArrayList<ReplyBean> listData2 = new ArrayList<>();
	/**
	 * pagec and tiaoc are the page number and page size sent with the comment query. The handler's
	 * check for exactly five comments matches the page size of 5.
	 */
	private int pagec = 1;
	private int tiaoc = 5;
	private boolean canPrompt = true;

	private MemberInfoDao memberInfoDao;// 本地数据库dao
	private MemberInfoBean memberInfoBean;// 本地数据库bean
	private SelectPicPopupWindow menuWindow;

	private AudioManager mAudioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initializes the Vitamio player library off the main thread. The task is not awaited, and
		// player setup only begins later, after the details request returns.
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				Vitamio.initialize(getApplicationContext());
				if (!Vitamio.isInitialized(getApplicationContext())) {
					try {
						// When plain initialization leaves Vitamio uninitialized,
						// extractLibs(Context, int) is looked up by reflection, made accessible
						// and called with the R.raw.libarm resource.
						Class<?> clazz = Class.forName("io.vov.vitamio.Vitamio");
						Method extractLibs = clazz.getDeclaredMethod("extractLibs", Context.class, int.class);
						extractLibs.setAccessible(true);
						// The Class object is passed as the receiver. For a static method,
						// Method.invoke ignores the receiver.
						extractLibs.invoke(clazz, getApplicationContext(), R.raw.libarm);
					} catch (NoSuchMethodException e) {
						Log.e("extractLibs", e.toString());
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				return null;
			}
		}.execute();

		// setContentView must come before ButterKnife.bind, because binding looks up the ids in
		// the inflated layout.
		setContentView(R.layout.activity_video_life_details);
		ButterKnife.bind(this);
		// The layout's control bar belongs to the older player; here the MediaController plays.
		findViewById(R.id.lv_video_state).setVisibility(View.GONE);

		// The loading spinner starts animating at once and keeps turning while the details and
		// video load.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.video_loading);
		ivVideoLoading.startAnimation(animation);

		// mActivity must be set first, because getMemberData and both requests below pass it as
		// the Context.
		mActivity = this;
		getMemberData();
		getBundle();
		// The two requests run at the same time. Each shows ProgressLoading and stops it in its
		// callback, so whichever finishes first hides the dialog for both.
		doQueryLifeNewsDetails();
		doQueryCommentList();
	}

	/**
	 * 获取本地数据库数据
	 */
	private void getMemberData() {
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		// When no local member record exists, userId stays null and is sent that way in the
		// comment and reply posts.
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			userId = memberInfoBean.getMemberId();
		}
	}

	/**
	 * 获取上页传递的参数
	 */
	private void getBundle() {
		// The item id used by every request in this screen; it is also passed on to AllComments.
		liveReveId = getIntent().getStringExtra("liveReveId");
	}

	/**
	 * Runs from PlayAsyncTask.doInBackground. It caches the music stream's maximum volume, which
	 * onVolumeSlide uses to scale a swipe, and registers this activity as each player listener.
	 */
	private void initVideoView() {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnInfoListener(this);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnBufferingUpdateListener(this);
		mVideoView.setOnSeekCompleteListener(this);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	/**
	 * Buffering start pauses a video that is playing and sets needResume; buffering end restarts
	 * it only if needResume is set. Returning true reports the info event as handled.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if (isPlaying()) {
					stopPlayer();
					needResume = true;
				}
				mLoadingView.setVisibility(View.VISIBLE);
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if (needResume)
					startPlayer();
				mLoadingView.setVisibility(View.GONE);
				break;
		}
		return true;
	}

	@SuppressLint ("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				/** 错误（无网络） **/
				case 504:
					showToastShort(getString(R.string.network_none_str));
					break;
				/** 提交失败（网络错误） **/
				case 505:
					showToastShort(getString(R.string.network_error_str));
					break;
				/** 请求超时 **/
				case 506:
					showToastShort(getString(R.string.network_timeout_str));
					break;
				// The adapter is rebuilt over listData each time. The link to all comments is
				// shown only when exactly five comments, the page size, are loaded.
				case REQUEST_POST_SUCCESS:
					if (listData.size() == 5) {
						tvAllComment.setVisibility(View.VISIBLE);
					}
					tvNoComment.setVisibility(View.GONE);
					mCommentAdapter = new CommentAdapter(listData, mActivity);
					lvLifeDetails.setAdapter(mCommentAdapter);
					break;
				// Posted only when the server reports failure and no comments are loaded yet, so
				// the "no comments" text appears.
				case REQUEST_POST_FAILURE:
					tvNoComment.setVisibility(View.VISIBLE);
					break;
				// After a successful reply, the comment list is reloaded from page 1 so the new
				// reply shows up.
				case ADD_REPLY_SUCCESS:
					showToastShort(imessage);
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
				// The views are filled and playback starts only once the details fields have been
				// set.
				case QUERY_SUCCESS:
					initView();
					new PlayAsyncTask().execute("");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Depends on the fields the details callback set; in particular, list must be non-null.
	 */
	private void initView() {
		Glide.with(mActivity.getApplicationContext())
				.load(headPortrait)
				.placeholder(R.drawable.ic_default_member_portrait)
				.placeholder(R.drawable.ic_default_member_portrait) // 占位符，防止地址为空
				.crossFade()
				.into(ivLifeDetailsVideo);
		SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, liveContent); // 给TextView绘制表情
		tvContant.setText(spannableString);
		tvYhmLifeDetailsVideo.setText(name);
		tvTimeLifeDetailsVideo.setText(time);
		// Exactly one image shows as a single large picture that opens the pager at index 0. Any
		// other count, zero included, goes to the grid adapter, and zero images give an empty
		// grid.
		if (list.size() == 1) {
			lvLifeDetailsImgOne.setVisibility(View.VISIBLE);

			Glide.with(mActivity.getApplicationContext())
					.load(list.get(0).getBannerImg())
					.placeholder(R.drawable.ic_load_default_360_164)
					.error(R.drawable.ic_error_default_360_164)
					.crossFade(1000)
					.into(lvOneImg);
			lvOneImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imgList = new ArrayList<>();
					imgList.add(list.get(0).getBannerImg());
					imageBrower(0, imgList);
				}
			});
		} else {
			CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(
					mActivity, list);
			gvImgLifeLeaks.setAdapter(cityMessageReleaseDetailsGVAdapter);
		}

		// A tap on a grid image builds the URL list from every entry in list and opens the pager
		// at the tapped position. For example, tapping the third of four images opens index 2.
		gvImgLifeLeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				imgList = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					imgList.add(list.get(i).getBannerImg());
				}
				imageBrower(position, imgList);
			}
		});

		// 跳转所有评论
		tvAllComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 1 is sent, but onActivityResult reloads comments based on a result
				// code of 1.
				Intent intent = new Intent(mActivity, AllComments.class);
				Bundle bundle = new Bundle();
				bundle.putString("liveReveId", liveReveId);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
		});

		// 发表评论
		imgComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The send handler reads menuWindow when it is clicked, so it acts on whichever
				// popup was created most recently. Empty text is rejected with a toast; otherwise
				// the popup closes and the comment is posted.
				menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (menuWindow.etMessageReply().equals("")) {
							showToastShort("评论内容不能为空");
						} else {
							menuWindow.dismiss();
							doPostAddComment(menuWindow.etMessageReply());
						}
					}
				});
				// 显示窗口
				menuWindow.showAtLocation((View) findViewById(R.id.li_title_life_details), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});

		// 回复评论
		lvLifeDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The reply popup shows the tapped comment's nickname. The final position is used
				// to read that comment's id from listData when send is pressed.
				menuWindow = new SelectPicPopupWindow(mActivity, listData.get(position).getCommentTvName(),
						new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (menuWindow.etMessageReply().equals("")) {
							showToastShort("回复内容不能为空");
						} else {
							menuWindow.dismiss();
							doPostAddReply(menuWindow.etMessageReply(), listData.get(position).getCommentId());
						}
					}
				});
				// 显示窗口
				menuWindow.showAtLocation((View) findViewById(R.id.li_title_life_details), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

	/**
	 * Opens the image pager with the URL list under image_urls and the start index under
	 * image_index. The Serializable cast holds because both callers pass an ArrayList.
	 */
	private void imageBrower(int position, List<String> urls) {
		Intent intent = new Intent(mActivity, ImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("image_urls", (Serializable) urls);
		bundle.putInt("image_index", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 查询展露详情
	 */
	private void doQueryLifeNewsDetails() {
		// The callback maps a null result and the three network sentinel strings to the codes 505,
		// 504, 505 and 506. Any other result is parsed as JSON. Only success true fills the fields
		// and posts QUERY_SUCCESS. Success false or a parse error posts nothing, so the page stays
		// unfilled and no video is set up.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.openConnection("http://media.example/index_selectLiveRevelationById.do?liveId=" + liveReveId, "get",
				new BaseConnection.CallBack() {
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
							time = jsonObject.optString("createTime");
							liveContent = jsonObject.optString("liveContent");
							name = jsonObject.optString("memberNickName");
							memberId = jsonObject.optString("memberId");
							headPortrait = jsonObject.optString("headPortrait");
							// mPath becomes the video source in PlayAsyncTask. optString returns
							// an empty string when videoUrl is absent.
							mPath = jsonObject.optString("videoUrl");
							Log.i("-----------mPath-----------------", mPath);

							list = new ArrayList<BannerBean>();
							// getJSONArray throws when liveRevePicList is missing. The catch below
							// then swallows that, and QUERY_SUCCESS is never sent.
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
		});
	}

	/**
	 * 评论列表查询
	 */
	private void doQueryCommentList() {
		// On page 1 the old comments are cleared and the adapter is notified, so the list shows
		// empty until the reload arrives.
		if (pagec == 1) {
			listData.clear();
			if (mCommentAdapter != null) {
				mCommentAdapter.notifyDataSetChanged();
			}
		}
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection.openConnection("http://media.example/index_selectLiveCommentList.do?liveReveId=" + liveReveId
				+ "&pagec=" + String.valueOf(pagec) + "&tiaoc=" + String.valueOf(tiaoc), "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkNone")) {
							// 无网络
							mHandler.sendEmptyMessage(504);
						} else if (result.equals("networkError")) {
							// 网络出错
							mHandler.sendEmptyMessage(505);
						} else if (result.equals("networkTimeout")) {
							// 请求超时
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject.optBoolean("success");
								if (isSuccess) {

									// Each comment becomes a CommentBean. A reply list is attached
									// only when the comment has at least one reply.
									JSONArray jsonArray = jsonObject.getJSONArray("commentList");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject mObject = (JSONObject) jsonArray.opt(i);
										CommentBean bean = new CommentBean();
										bean.setCommentTvContent(mObject.optString("content"));
										bean.setCommentTvTime(mObject.optString("createTime"));
										bean.setCommentTvName(mObject.optString("nickName"));
										bean.setCommentImgUrl(mObject.optString("headProtrait"));
										bean.setMemberId(mObject.optString("memberId"));
										bean.setCommentId(mObject.optString("commentId"));
										// A new list is made for each comment so that beans do not
										// share reply lists.
										listData2 = new ArrayList<ReplyBean>();
										JSONArray jsonArray2 = mObject.getJSONArray("replyList");
										if (jsonArray2.length() > 0) {
											for (int j = 0; j < jsonArray2.length(); j++) {
												JSONObject mObject2 = (JSONObject) jsonArray2.opt(j);
												ReplyBean bean2 = new ReplyBean();
												bean2.setRepleyNickName(mObject2.optString("repleyNickName"));
												bean2.setReplyContent(mObject2.optString("replyContent"));
												bean2.setReplierId(mObject2.optString("replyId"));
												listData2.add(bean2);
											}
											bean.setMessageReplyList(listData2);
										}
										listData.add(bean);
										// 判断还有没有数据可供刷新
										if (jsonArray.length() < tiaoc) {
											mHandler.sendEmptyMessage(ON_LOAD_MORE_FALSE);
										} else {
											mHandler.sendEmptyMessage(ON_LOAD_MORE_TRUE);
										}

										if (pagec == 1) {
											mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
										} else {
											mHandler.sendEmptyMessage(REQUEST_SUCCESS_DATASETCHANGED);
										}
									}
								} else {
									// When the server reports failure, the "no comments" text is
									// shown only if nothing is loaded yet.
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
					}
				});
	}

	/**
	 * 添加评论
	 */
	private void doPostAddComment(String content) {
		// Posts liveReveId, memberId and content without a loading dialog. imessage is set before
		// the code is posted, so the handler's toast shows the server's message whether the post
		// succeeded or failed.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("liveReveId", liveReveId);
		conn.addParameter("memberId", userId);
		conn.addParameter("content", content);
		conn.openConnection("http://media.example/index_insertLiveComment.do", "post", new BaseConnection.CallBack() {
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
			}
		});
	}

	/**
	 * 回复评论
	 */
	private void doPostAddReply(String replyCotent, String commentId) {
		// Sends the comment id as newsCommentId and userId as replierId. Its result is handled the
		// same way as doPostAddComment, except that it uses the reply codes.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("newsCommentId", commentId);
		conn.addParameter("replierId", userId);
		conn.addParameter("replyCotent", replyCotent);
		conn.openConnection("http://media.example/index_insertLiveCommentReply.do", "post", new BaseConnection.CallBack() {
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
			}
		});
	}

	/**
	 * Switches on resultCode, not requestCode. A result code of 1, as returned from AllComments,
	 * reloads the comments.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case 1:
				doQueryCommentList();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a loading dialog that is still showing if the activity is destroyed before a
		// request callback arrives.
		ProgressLoading.stop();
	}

	public void onClick(View v) {
	}

	/**
	 * Swaps the loading overlay for the can't-play text. The next buffering update hides that text
	 * again.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		mLoadingView.setVisibility(View.GONE);
		mTv_NoPlay.setVisibility(View.VISIBLE);
		return false;
	}

	/**
	 * doInBackground only calls initVideoView. onPostExecute runs on the main thread and sets the
	 * source. A path starting with "http:" goes through setVideoURI, and anything else, "https:"
	 * included, goes through setVideoPath.
	 */
	class PlayAsyncTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			initVideoView();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (mPath.startsWith("http:")) {
				mVideoView.setVideoURI(Uri.parse(mPath));
			} else {
				mVideoView.setVideoPath(mPath);
			}

			// The controller gets the empty play-control callbacks and the logging pause listener
			// before it is attached to the video view.
			mMediaController = new MediaController(mActivity, mVideoView);
			mMediaController.setmPlayControl(mPlayControll);
			mMediaController.setOnPauseListener(mPauseListener);
			mVideoView.setMediaController(mMediaController);
			// In portrait the play area is 630 px tall. In landscape it fills the screen, and the
			// video uses the current mLayout mode.
			int mCurrentOrientation = getResources().getConfiguration().orientation;
			if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				Utils.full(false, mActivity);
				mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 630));
			} else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				Utils.full(true, mActivity);
				mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				if (mVideoView != null) {
					mVideoView.setVideoLayout(mLayout, 0);
				}
			}
			mVideoView.requestFocus();
			// The gesture detector is created last. Until then onTouchEvent skips gesture
			// handling, and mMediaController is already set by the time onScroll can use it.
			mGestureDetector = new GestureDetector(new MyGestureListener());
		}
	}

	private MediaController.PlayControl mPlayControll = new MediaController.PlayControl() {

		@Override
		public void downLoad() {
		}

		@Override
		public void collect() {
		}
	};

	private MediaController.onPauseListener mPauseListener = new MediaController.onPauseListener() {

		@Override
		public void onPause() {
			Log.d("pause", "pause");
		}

		@Override
		public void onPlay() {
			Log.e("onPlay", "play");
		}
	};

	/**
	 * Rebuilds the controller for the new orientation, without the play-control callbacks.
	 * Portrait sets the play area to 400 px and video layout 1; landscape fills the screen and
	 * uses mLayout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			Utils.full(false, mActivity);

			mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
			if (mVideoView != null) {
				mVideoView.setVideoLayout(1, 0);
			}
			mMediaController = new MediaController(this, mVideoView);
			mMediaController.setOnPauseListener(mPauseListener);
			mVideoView.setMediaController(mMediaController);
		} else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			Utils.full(true, mActivity);
			mRl_PlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			if (mVideoView != null) {
				mVideoView.setVideoLayout(mLayout, 0);
			}
			mMediaController = new MediaController(this, mVideoView);
			mMediaController.setOnPauseListener(mPauseListener);
			mVideoView.setMediaController(mMediaController);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		mTv_NoPlay.setVisibility(View.GONE);
		// Every buffering update hides the can't-play text, and shows the loading overlay while
		// not playing. The overlay is hidden again only by MEDIA_INFO_BUFFERING_END or onError.
		if (!isPlaying()) {
			mLoadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * mPath starts empty so that startsWith in PlayAsyncTask works even before a URL arrives.
	 * mLayout starts at 2 and double taps cycle it through 0 to 3. mVolume and mBrightness at -1
	 * mean no slide is in progress.
	 */
	private String mPath = "";
	private MediaController mMediaController;
	private Activity mActivity;
	private GestureDetector mGestureDetector;
	private long mLastPosition;
	private boolean needResume;
	private int mLayout = 2;
	private int mMaxVolume;
	private int mVolume = -1;
	private float mBrightness = -1f;
	/**
	 * isFast_Forword and isUp_downScroll lock a drag to one kind of action, seek or slide, until
	 * mDismissHandler clears them. mFast_forward holds the latest horizontal drag distance in
	 * pixels.
	 */
	private boolean isFast_Forword;
	private float mFast_forward;
	private boolean isUp_downScroll;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// the gesture detector exists only once the player has been set up
		if (mGestureDetector != null && mGestureDetector.onTouchEvent(event))
			return true;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				endGesture();
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Resetting mVolume and mBrightness makes the next drag read fresh baselines. A pending seek
	 * is applied once. Then any earlier dismiss message is removed, so the overlays hide 800 ms
	 * after the last lift.
	 */
	private void endGesture() {
		mVolume = -1;
		mBrightness = -1f;
		if (isFast_Forword) {
			onSeekProgress(mFast_forward);
		}
		mDismissHandler.removeMessages(0);
		mDismissHandler.sendEmptyMessageDelayed(0, 800);
	}

	/**
	 * Seeks by 500 ms for each pixel dragged. The cast applies to dis before the multiplication,
	 * so a 200.7 px drag gives 200 × 500 = 100000 ms, which is 100 s forward.
	 */
	private void onSeekProgress(float dis) {
		Log.e("position ==",
				new StringBuilder().append((mVideoView.getCurrentPosition() + (long) dis * 500)).append("/")
						.append(mVideoView.getDuration()).toString());
		mVideoView.seekTo(mVideoView.getCurrentPosition() + (long) dis * 500);
	}

	/**
	 * After the delay, clears both gesture locks and hides the slide overlay and the seek preview.
	 */
	private Handler mDismissHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isFast_Forword = false;
			isUp_downScroll = false;
			mVolumeBrightnessLayout.setVisibility(View.GONE);
			mFl_Progress.setVisibility(View.GONE);
		}
	};

	/**
	 * Preview only: it shows the target time and a direction icon but does not seek. A target
	 * below 0 is shown as 0. For example, at 30 s with dis of -80, 30000 - 40000 is negative, so 0
	 * is shown.
	 */
	private void fast_ForWord(float dis) {
		long position;
		long duration = mVideoView.getDuration();
		if (mVideoView.getCurrentPosition() + (long) dis * 500 < 0) {
			position = 0;
		} else {
			position = mVideoView.getCurrentPosition() + (long) dis * 500;
		}
		mTv_progress.setText(new StringBuilder().append(Utils.generateTime(position)).append("/")
				.append(Utils.generateTime(duration)).toString());
		if (dis > 0) {
			mIv_Progress_bg.setImageResource(R.drawable.btn_fast_forword);
		} else {
			mIv_Progress_bg.setImageResource(R.drawable.btn_back_forword);
		}
		mFl_Progress.setVisibility(View.VISIBLE);
	}

	private void stopPlayer() {
		if (mVideoView != null)
			mVideoView.pause();
	}

	private void startPlayer() {
		if (mVideoView != null)
			mVideoView.start();
	}

	private boolean isPlaying() {
		return mVideoView != null && mVideoView.isPlaying();
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Cycles the layout mode 2, 3, 0, 1, 2 and applies it to the video at once.
			if (mLayout == 3) {
				mLayout = 0;
			} else {
				++mLayout;
			}
			if (mVideoView != null)
				mVideoView.setVideoLayout(mLayout, 0);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Hides the controller, then picks one action. A horizontal move over 20 px with no
			// vertical slide started becomes a seek preview. Otherwise a vertical move over 3 px
			// changes volume on the right half or brightness on the left half.
			mMediaController.hide();
			float mOldX = e1.getX(), mOldY = e1.getY();
			int y = (int) e2.getRawY();
			int x = (int) e2.getRawX();
			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();
			if (Math.abs(x - mOldX) > 20 && !isUp_downScroll) {
				isFast_Forword = true;
				mFast_forward = x - mOldX;
				fast_ForWord(mFast_forward);
			} else if (mOldX > windowWidth * 1.0 / 2 && Math.abs(mOldY - y) > 3 && !isFast_Forword) {
				// The fraction is the upward drag over the window height. For example, a 480 px
				// upward drag on a 1920 px tall window gives 0.25, and a downward drag gives a
				// negative value.
				onVolumeSlide((mOldY - y) / windowHeight);
			} else if (mOldX < windowWidth / 2.0 && Math.abs(mOldY - y) > 3 && !isFast_Forword) {
				onBrightnessSlide((mOldY - y) / windowHeight);
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	private void onVolumeSlide(float percent) {
		isUp_downScroll = true;
		// On the first call of a drag, the current music volume becomes the baseline and the
		// volume overlay is shown.
		if (mVolume == -1) {
			mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mVolume < 0)
				mVolume = 0;

			// show
			mOperationBg.setImageResource(R.drawable.video_volumn_bg);
			mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		}

		// The volume read at gesture start is kept in mVolume, and percent is the whole drag since then,
		// so each call sets an absolute level rather than adding to the last one. Example: max 15,
		// start 6, percent 0.5 gives 7 + 6 = 13. The result is kept within 0..mMaxVolume.
		int index = (int) (percent * mMaxVolume) + mVolume;
		if (index > mMaxVolume)
			index = mMaxVolume;
		else if (index < 0)
			index = 0;

		// change system volume
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

		// show
		android.view.ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
		// The bar width is the full width times index over max, multiplied before the integer
		// division. For example, 200 × 13 / 15 gives 173.
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / mMaxVolume;
		mOperationPercent.setLayoutParams(lp);
	}

	private void onBrightnessSlide(float percent) {
		isUp_downScroll = true;
		// On the first call of a drag, the window's brightness becomes the baseline. A negative
		// value means the window follows the system setting, so it is replaced by 0.5.
		if (mBrightness < 0) {
			mBrightness = getWindow().getAttributes().screenBrightness;
			if (mBrightness <= 0.00f)
				mBrightness = 0.50f;
			if (mBrightness < 0.01f)
				mBrightness = 0.01f;

			// show
			mOperationBg.setImageResource(R.drawable.video_brightness_bg);
			mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		// As with volume, the drag fraction is added to the fixed baseline and the result is kept
		// within 0.01 to 1. For example, 0.5 + 0.25 gives 0.75.
		lpa.screenBrightness = mBrightness + percent;
		if (lpa.screenBrightness > 1.0f)
			lpa.screenBrightness = 1.0f;
		else if (lpa.screenBrightness < 0.01f)
			lpa.screenBrightness = 0.01f;
		// Setting the attributes changes brightness for this window only, not the system setting.
		getWindow().setAttributes(lpa);

		android.view.ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
		// The bar width is the full bar width times the brightness fraction. For example, 200 ×
		// 0.75 gives 150.
		lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
		mOperationPercent.setLayoutParams(lp);
	}
}
