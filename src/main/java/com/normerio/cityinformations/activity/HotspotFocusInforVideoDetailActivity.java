/*
 * Shows one hot-topic item identified by the launching intent, playing its video on a SurfaceView
 * and showing either an HTML article with a comment list (type "1") or a picture gallery (type
 * "2"). onCreate reads the extras and starts the detail request, plus the comment request for type
 * "1". Network callbacks parse JSON into fields and post message codes to mHandler, which updates
 * the views. Playback state is shared by play, pause, replay, the surface callback and a polling
 * thread through isPlaying, playOk, isPause and currentPosition.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点关注视频详情页面
 */
public class HotspotFocusInforVideoDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Container that successData fills with one inflated picture view per gallery entry; it is
	 * hidden for type "1".
	 */
	@Bind(R.id.iv_gallery)
	LinearLayout iv_gallery;
	// 热点关注详情根据infoId查询(请求成功)
	private static final int REQUEST_SUCCESS = 1001;
	// 热点关注详情根据infoId查询(暂无数据)
	private static final int REQUEST_NO_DATA = 1002;
	// 热点关注评论列表(请求成功)
	private static final int REQUEST_COMMENT_SUCCESS = 1003;
	// 热点关注评论列表(暂无数据)
	private static final int REQUEST_COMMENT_NO_DATA = 1004;
	// 向热点关注评论里面添加数据(请求成功)
	private final static int REQUEST_POST_COMMENT_SUCCESS = 1035;
	// 向热点关注评论里面添加数据(请求失败)
	private final static int REQUEST_POST_COMMENT_FAILURE = 1036;
	// 向作者针对某一条评论回复(请求成功)
	private final static int REQUEST_POST_REPLY_SUCCESS = 1037;
	// 向作者针对某一条评论回复(请求失败)
	private static final int REQUEST_POST_REPLY_FAILURE = 1038;
	// 刷新当前播放时间
	public static final int VIDEO_PLAYER = 12;
	/**
	 * Playback control bar, which surface taps toggle; onCreate sets its background alpha to 170
	 * out of 255, so it is about two-thirds opaque.
	 */
	@Bind(R.id.lv_video_state)
	LinearLayout lvVideoState;
	/**
	 * Request code for the all-comments screen; onActivityResult reloads the comments only for
	 * this code.
	 */
	private static final int THIS_TO_ALL_COMMENT = 1;
	// 横屏播放
	private static final int VIDEO_FULL_SCREEN = 2;
	/**
	 * Holds the reply list of the most recently parsed comment that had replies; it stays null if
	 * no comment had any replies.
	 */
	private ArrayList<ReplyBean> replyListData;
	@Bind(R.id.wv_new_content)
	WebView wv_new_content;
	/**
	 * First page of comments, rebuilt by every doGetHotCommentList response and shared with
	 * CommentAdapter and onItemClick by position.
	 */
	private List<CommentBean> commentlistData;
	@Bind(R.id.tv_information_all_comment)
	TextView allComment;
	@Bind(R.id.tv_comm_detail)
	TextView tv_comm_detail;

	@Bind(R.id.lv_title)
	TextView lv_title;
	// 视频全屏
	@Bind(R.id.im_quan_ping)
	ImageView ivQuanPing;
	// 视频播放loading
	@Bind(R.id.iv_video_loading)
	ImageView ivVideoLoading;
	// 开始播放按钮
	@Bind(R.id.iv_play)
	ImageView imPlay;
	// 当前播放时间
	@Bind(R.id.tv_video_start_time)
	TextView tvVideoStartTime;
	@Bind(R.id.rl_line)
	RelativeLayout rl_line;
	@Bind(R.id.tv_publish_name)
	TextView tv_publish_name;
	// 评论
	@Bind(R.id.mlv_video_comment)
	MyListView myCommmentListView;
	@Bind(R.id.tv_no_comment)
	TextView tv_no_comment;
	// 返回
	@Bind(R.id.tv_back)
	ImageButton tvBack;
	@Bind(R.id.surface)
	SurfaceView sv;
	// 中间视频播放的总的时间长度
	@Bind(R.id.tv_video_end_time)
	TextView tvVideoEndTime;
	@Bind(R.id.rl_video_show)
	RelativeLayout rlVideoShow;
	// 移动滚动条
	@Bind(R.id.seekBar)
	SeekBar seekBar;
	@Bind(R.id.ll_new_infor)
	LinearLayout ll_new_infor;
	// 发表评论
	@Bind(R.id.tv_comment)
	ImageButton tv_comment;
	/**
	 * infoType picks the layout: "1" is an article with comments, "2" is a gallery without a
	 * comment button; memberId stays null when no member info is available.
	 */
	private String infoId, infoType, memberId;
	private SelectPicPopupWindow menuWindow;
	private HotspotFocusingBean hotspotFocusingBean;
	private CommentAdapter mCommentAdapter;
	private String roleId;
	/**
	 * Number of comments in the last response; the "all comments" link appears only when it equals
	 * 5, the page size asked for in the comment query.
	 */
	private int commentLength;
	private Activity mActivity;
	/**
	 * Formats millisecond positions as clock time; it is set to GMT so that a duration is not
	 * shifted by the device time zone.
	 */
	private SimpleDateFormat formatter;
	/**
	 * Written by onPrepared with the total time and by the polling thread with the current time;
	 * timeHandler copies it into the start-time label.
	 */
	private String hms;
	/**
	 * Loop flag for the progress thread; clearing it in onCompletion, onError, replay or onDestroy
	 * ends the polling.
	 */
	private boolean isPlaying;
	private MediaPlayer mediaPlayer;
	// 点击报错或者点击播放后需要在播放或者从指定下标播放
	private int currentPosition = 0;
	// 是否开始切换播放与停止
	private boolean isPlay = false;
	// 是否播放完成
	private boolean playOk = false;
	// 播放出错后是否已重新载入
	private boolean errorRetried = false;
	/**
	 * isPause moves from "" to "暂停" (paused) and "播放" (playing); pause() resumes only from "暂停".
	 */
	private String imessage, isPause = "";
	/**
	 * True while the control bar is hidden.
	 */
	private boolean showVideo = false;
	/**
	 * Created in onCreate on the UI thread so that the progress thread can pass label updates
	 * through it.
	 */
	Handler timeHandler = null;
	/**
	 * 监听surface的变化
	 */
	private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Saves the position before stopping, so that surfaceCreated can restart from the same
			// point when the surface comes back.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				currentPosition = mediaPlayer.getCurrentPosition();
				mediaPlayer.stop();
			}

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Runs only when a position was saved; because play() builds a new player, a video
			// stopped at exactly 0 ms is not resumed.
			if (currentPosition > 0) {
				play(currentPosition);
				currentPosition = 0;
			}
		}
	};
	/**
	 * 当进度改变的时候
	 */
	private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Progress values are milliseconds because onPrepared sets the maximum to the
			// duration; seeking happens only on release, and only while a player is actually
			// playing.
			int progress = seekBar.getProgress();
			if (mediaPlayer != null && mediaPlayer.isPlaying())
				mediaPlayer.seekTo(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}
	};

	// send handler message
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the UI thread, so the network callbacks post codes here instead of touching
			// the views themselves.
			switch (msg.what) {
			case REQUEST_SUCCESS:
				successData();
				break;
			case REQUEST_NO_DATA:
				showToastShort("暂无数据");
				break;
			case REQUEST_COMMENT_SUCCESS:
				rl_line.setVisibility(View.VISIBLE);
				// The comment query asks for 5 items, so exactly 5 suggests more may exist and the
				// link to the full list is shown.
				if (commentLength == 5) {
					allComment.setVisibility(View.VISIBLE);
				}
				tv_no_comment.setVisibility(View.GONE);
				// 设置评论适配器
				mCommentAdapter = new CommentAdapter(commentlistData, mActivity);
				myCommmentListView.setFocusable(false);
				myCommmentListView.setAdapter(mCommentAdapter);
				break;
			case REQUEST_COMMENT_NO_DATA:
				rl_line.setVisibility(View.VISIBLE);
				tv_no_comment.setVisibility(View.VISIBLE);
				break;
			case REQUEST_POST_COMMENT_SUCCESS:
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
			// 网络异常情况
			case 504:
				// Code 504 means no network, 505 a failed request or a null result, and 506 a
				// timeout.
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;
			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_video_details);
		ButterKnife.bind(this);
		mActivity = this;
		rlVideoShow.setVisibility(View.VISIBLE);
		// The callback has to be registered before the surface exists, or the first surfaceCreated
		// would be missed.
		sv.getHolder().addCallback(callback);
		seekBar.setOnSeekBarChangeListener(change);
		lvVideoState.getBackground().setAlpha(170);
		// The surface stays disabled until play() runs.
		sv.setEnabled(false);
		initView();
		initListener();
		// 根据infoId查询信息详情
		doGetHotspotInforDetailById();
		// Comments are fetched only for articles; galleries have no comment section.
		if ("1".equals(infoType)) {
			// 获取评论列表
			doGetHotCommentList();
		}

		// With GMT, 125000 ms formats as "00:02:05"; in a UTC+8 zone without setTimeZone it would
		// read "08:02:05".
		formatter = new SimpleDateFormat("HH:mm:ss"); // 初始化Formatter的转换格式。
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

		// Only VIDEO_PLAYER is handled, copying the latest hms into the current-time label.
		timeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case VIDEO_PLAYER:
					tvVideoStartTime.setText(hms);
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 开始播放
	 */
	protected void play(final int msec) {
		// Rebuilds the player from the detail's video URL, plays from msec once it is prepared,
		// and starts a polling thread. Any exception, such as a null hotspotFocusingBean, is only
		// printed.
		try {
			rlVideoShow.setVisibility(View.VISIBLE);
			// 播放时加载状态
			Animation videoLoading = AnimationUtils.loadAnimation(this,
					R.anim.video_loading);
			LinearInterpolator lin = new LinearInterpolator();
			videoLoading.setInterpolator(lin);
			if (videoLoading != null) {
				ivVideoLoading.startAnimation(videoLoading);
			}
			sv.setEnabled(true);
			// Releasing the old player before creating a new one leaves only one player attached
			// to the surface.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(hotspotFocusingBean.getVidelUrl());// 播放地址
			mediaPlayer.setDisplay(sv.getHolder());
			mediaPlayer.prepareAsync();// 让MediaPlayer进入到准备状态
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(final MediaPlayer mp) {
					errorRetried = false;
					// The duration is formatted and shown once; it also becomes the seek bar
					// maximum below.
					hms = formatter.format(mediaPlayer.getDuration());
					tvVideoEndTime.setText(hms);
					ivVideoLoading.clearAnimation();
					rlVideoShow.setVisibility(View.GONE);
					// Playback starts first and then seeks, so play(0) restarts at the beginning
					// and play(saved) resumes at the saved position.
					mediaPlayer.start();// 开始播放
					mediaPlayer.seekTo(msec);
					seekBar.setMax(mediaPlayer.getDuration());
					new Thread() {
						@Override
						public void run() {
							try {
								isPlaying = true;
								// The loop checks mp == mediaPlayer so that it exits when a later
								// play() swaps in a new player or onCompletion clears the field;
								// it updates every 500 ms.
								while (isPlaying && mp == mediaPlayer) {
									int current = mediaPlayer
											.getCurrentPosition();
									hms = formatter.format(current);
									seekBar.setProgress(current);
									timeHandler.sendEmptyMessage(VIDEO_PLAYER);
									sleep(500);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			});

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// After completion the player is released and set to null, so the next tap on
					// play goes through replay().
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					isPlaying = false;
					playOk = true;
					imPlay.setImageDrawable(getResources().getDrawable(
							R.drawable.btn_play));
				}
			});

			// 播放出错时重新载入播放
			mediaPlayer
					.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							isPlaying = false;
							// The first error after a successful prepare restarts from 0 ms; a
							// second error in a row stops the loading animation and returns false.
							// errorRetried is reset in onPrepared.
							if (!errorRetried) {
								errorRetried = true;
								play(0);
								return true;
							}
							ivVideoLoading.clearAnimation();
							return false;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放3秒后去掉底部的操作栏
	 */
	private void Gone() {
		try {
			Thread.sleep(3000);
			lvVideoState.setVisibility(View.GONE);
			showVideo = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停或者开始
	 */
	protected void pause() {
		// First tap: shows the pause icon, calls play(0) and sets isPlay; the player is still
		// preparing, so neither branch below runs. Later taps pause or resume, and after
		// completion (playOk) they restart through replay().
		if (isPlay == false) {
			imPlay.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_pause));
			play(0);
			isPlay = true;
		}
		// isPlaying() is false while the player prepares, so taps during loading neither pause it
		// nor resume it.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			imPlay.setImageDrawable(getResources()
					.getDrawable(R.drawable.btn_play));
			isPause = "暂停";
		} else if (mediaPlayer != null && "暂停".equals(isPause)) {
			imPlay.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_pause));
			mediaPlayer.start();
			isPause = "播放";
		}
		// playOk is set only by onCompletion, which has already released the player and set it to
		// null, so the branches above are skipped.
		if (playOk == true) {
			replay();
		}
	}

	/**
	 * 重播
	 */
	protected void replay() {
		imPlay.setImageDrawable(getResources()
				.getDrawable(R.drawable.btn_pause));
		// Clearing isPlaying ends any polling loop before play(0) starts a new one.
		isPlaying = false;
		playOk = false;
		play(0);
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		roleId = getIntent().getStringExtra("roleId");
		infoId = getIntent().getStringExtra("infoId");
		infoType = getIntent().getStringExtra("infoType");
		// selectMemberInfo is called twice; memberId is left null when it returns null, and that
		// null then goes into the request parameters.
		if (selectMemberInfo() != null) {
			memberId = selectMemberInfo().getMemberId();
		}
		// Galleries take no comments, so the post button is hidden.
		if ("2".equals(infoType)) {
			tv_comment.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		tvBack.setOnClickListener(this);
		tv_comment.setOnClickListener(this);
		allComment.setOnClickListener(this);
		myCommmentListView.setOnItemClickListener(this);
	}

	/**
	 * The annotated ids are bound through ButterKnife; the other ids are registered in
	 * initListener; both paths end in this switch.
	 */
	@OnClick({ R.id.im_quan_ping, R.id.iv_play, R.id.surface })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 评论 跳转到所有评论页面
		case R.id.tv_information_all_comment:
			Intent intent = new Intent();
			intent.setClass(mActivity,
					HotspotFocusingDetailsAllCommentActivity.class);
			intent.putExtra("infoId", infoId);
			startActivityForResult(intent, THIS_TO_ALL_COMMENT);
			break;
		// 向评论里面添加数据
		case R.id.tv_comment:
			// The popup's button posts the typed text as a new comment, then closes the popup.
			menuWindow = new SelectPicPopupWindow(mActivity,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							addHotspotFocusInforComment();
							menuWindow.dismiss();
						}
					});
			// 显示窗口
			menuWindow.showAtLocation((View) findViewById(R.id.mlv_video_comment),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_back:
			finish();
			break;
		case R.id.surface:
			// Each tap on the video flips the control bar between hidden and shown.
			if (showVideo == false) {
				lvVideoState.setVisibility(View.GONE);
				showVideo = true;
			} else if (showVideo == true) {
				lvVideoState.setVisibility(View.VISIBLE);
				showVideo = false;
			}
			break;
		case R.id.iv_play:
			pause();
			break;
		case R.id.im_quan_ping:
			// Full screen is ignored until the detail request has filled in hotspotFocusingBean,
			// since it supplies the URL.
			if (hotspotFocusingBean == null) {
				break;
			}
			Bundle bundle = new Bundle();
			bundle.putString("video", hotspotFocusingBean.getVidelUrl());
			openActivity(TransverseVideoPlayActivity.class, bundle,
					VIDEO_FULL_SCREEN);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the reply popup labelled with the commenter's nickname; on send it posts a reply to
	 * that comment's id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// 针对所有评论中某一条评论回复
		menuWindow = new SelectPicPopupWindow(mActivity,
				commentlistData.get(position).getCommentTvName(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menuWindow.dismiss();
						andCommentReply(commentlistData.get(position)
								.getCommentId());
					}
				});
		menuWindow.showAtLocation((View) findViewById(R.id.mlv_video_comment),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 根据infoId查询信息详情
	 */
	private void doGetHotspotInforDetailById() {
		// 开始执行查询，显示等待框
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// The query carries infoId, infoType, memberId and roleId; a null value is concatenated as
		// the text "null".
		connection.openConnection("http://app.example/index_selectInfoById.do"
				+ "?infoId=" + infoId + "&infoType=" + infoType + "&memberId="+ memberId + "&roleId=" +roleId,
				"get", new BaseConnection.CallBack() {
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
									// A missing or non-boolean "success" reads as false, which
									// leads to REQUEST_NO_DATA.
									boolean isSuccess = jsonObject.optBoolean("success");
									if (isSuccess == true) {
										hotspotFocusingBean = new HotspotFocusingBean();
										hotspotFocusingBean.setNewsInformationId(jsonObject.optString("infoId"));
										hotspotFocusingBean.setNewsInformationTitle(jsonObject.optString("infoTitle"));
										hotspotFocusingBean.setNewsInformatName(jsonObject.optString("infoSource"));
										hotspotFocusingBean.setNewsInformatTime(jsonObject.optString("createTime"));
										hotspotFocusingBean.setVidelUrl(jsonObject.optString("videoUrl"));
										hotspotFocusingBean.setNewsDetail(jsonObject.optString("infoNewsDes"));
										// 图集
										if ("2".equals(infoType)) {
											// The picture list is parsed only for galleries; an
											// absent or empty array leaves picListData null.
											List<HeadPortraitBean> picListData = null;
											JSONArray jsonArray = jsonObject.optJSONArray("businessInfoPicList");
											// Each element is cast to JSONObject; a non-object
											// element throws, and the catch below reports nothing.
											if (jsonArray != null && jsonArray.length() > 0) {
												picListData = new ArrayList<HeadPortraitBean>();
												for (int i = 0; i < jsonArray.length(); i++) {
													JSONObject picJsonObject = (JSONObject) jsonArray.get(i);
													HeadPortraitBean headPortraitBean = new HeadPortraitBean();
													headPortraitBean.setCommentId(picJsonObject.optString("businessInfoPicId"));
													headPortraitBean.setHeadPortrait(picJsonObject.optString("businessInfoPicUrl"));
													picListData.add(headPortraitBean);
												}
											}
											hotspotFocusingBean.setPicListData(picListData);
										}
										mHandler.sendEmptyMessage(REQUEST_SUCCESS);
									} else {
										mHandler.sendEmptyMessage(REQUEST_NO_DATA);
									}
								} catch (JSONException e) {
									// A parse failure posts no message, so the user sees the
									// loader stop with no toast.
									e.printStackTrace();
								}
							}
						}
					}
				});
	}

	/**
	 * 热点关注评论列表
	 */
	private void doGetHotCommentList() {
		// 开始执行查询，显示等待框
		ProgressLoading.show(mActivity,
				getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// Asks for the first page of comments with the values 1 and 5; the 5 matches the
		// commentLength check in mHandler.
		connection.openConnection("http://app.example/index_selectInfoCommentList.do"
				+ "?infoId=" + infoId + "&pagec=1&tiaoc=5", "get",
				new BaseConnection.CallBack() {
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
									boolean isSuccess = jsonObject.optBoolean("success");
									if (isSuccess == true) {
										JSONArray commentJsonArray = jsonObject.getJSONArray("commentList");
										// commentLength is recorded before the loop, so it counts
										// all returned items.
										commentLength = commentJsonArray.length();
										commentlistData = new ArrayList<CommentBean>();
										for (int i = 0; i < commentJsonArray.length(); i++) {
											JSONObject commentJsonObject = (JSONObject) commentJsonArray.opt(i);
											CommentBean comment = new CommentBean();
											comment.setCommentId(commentJsonObject.optString("commentId"));
											comment.setMemberId(commentJsonObject.optString("memberId"));
											comment.setCommentTvName(commentJsonObject.optString("nickName"));
											comment.setCommentImgUrl(commentJsonObject.optString("headProtrait"));
											comment.setCommentTvTime(commentJsonObject.optString("createTime"));
											comment.setCommentTvContent(commentJsonObject.optString("content"));
											// getJSONArray throws when a comment has no
											// "replyList", which ends parsing without posting any
											// message.
											JSONArray replyJsonArray = commentJsonObject.getJSONArray("replyList");
											if (replyJsonArray.length() > 0) {
												// A new list is built per comment with replies, and
												// the field keeps the last one built.
												replyListData = new ArrayList<ReplyBean>();
												for (int j = 0; j < replyJsonArray.length(); j++) {
													JSONObject replyJsonObject = (JSONObject) replyJsonArray.opt(j);
													ReplyBean reply = new ReplyBean();
													reply.setReplierId(replyJsonObject.optString("replyId"));
													reply.setRepleyNickName(replyJsonObject.optString("repleyNickName"));
													reply.setReplyContent(replyJsonObject.optString("replyContent"));
													replyListData.add(reply);
												}
												comment.setMessageReplyList(replyListData);
											}
											commentlistData.add(comment);
										}
										mHandler.sendEmptyMessage(REQUEST_COMMENT_SUCCESS);
									} else {
										// The server message is stored, but the no-data case shows
										// only the placeholder text.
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
	 * 向热点关注评论里面添加数据
	 */
	private void addHotspotFocusInforComment() {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("infoId", infoId);
		conn.addParameter("memberId", memberId);
		// The comment text is read from the popup when the request is built, just before the click
		// handler dismisses the popup.
		conn.addParameter("conmentContent", menuWindow.etMessageReply());
		conn.openConnection("http://app.example/index_insertNewsComment.do", "post",
				new BaseConnection.CallBack() {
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
									boolean isSuccess = jsonObject.optBoolean("success");
									// On success the comment list is fetched again so that the new
									// comment appears; on failure the server message is shown as a
									// toast.
									if (isSuccess == true) {
										imessage = jsonObject.optString("message");
										mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
									} else {
										imessage = jsonObject.optString("message");
										mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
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
	 * 针对某一条评论回复
	 * 
	 * @param commentId
	 */
	private void andCommentReply(String commentId) {
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("commentId", commentId);
		conn.addParameter("memberId", memberId);
		// Reads the reply text from the popup, which the click handler has already dismissed but
		// still holds its field.
		conn.addParameter("replyContent", menuWindow.etMessageReply());
		conn.openConnection("http://app.example/index_insertNewsInfoReply.do",
				"post", new BaseConnection.CallBack() {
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
									boolean isSuccess = jsonObject.optBoolean("success");
									if (isSuccess == true) {
										imessage = jsonObject.optString("message");
										mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
									} else {
										imessage = jsonObject.optString("message");
										mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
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
	 * 显示信息详情
	 */
	protected void successData() {
		// Source name and creation time share one line, separated by a tab.
		lv_title.setText(hotspotFocusingBean.getNewsInformationTitle());
		tv_publish_name.setText(hotspotFocusingBean.getNewsInformatName()
				+ "\t" + hotspotFocusingBean.getNewsInformatTime());
		// 信息列表
		if ("1".equals(infoType)) {
			// Article mode: the gallery and plain-text description are hidden, and the HTML body
			// wrapped by HtmlDetailsUtil is loaded as UTF-8 with no base URL.
			iv_gallery.setVisibility(View.GONE);
			tv_comm_detail.setVisibility(View.GONE);
			// 设置WebView属性
			WebSettings ws = wv_new_content.getSettings();
			ws.setDefaultTextEncodingName("UTF-8");// 设置字符编码
			ws.setAppCacheEnabled(false);
			ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			ws.setCacheMode(WebSettings.LOAD_DEFAULT);
			wv_new_content.loadDataWithBaseURL(null, HtmlDetailsUtil
					.getNewsDetails(hotspotFocusingBean.getNewsDetail()),
					"text/html", "UTF-8", null);
		} else {
			// 图集
			ll_new_infor.setVisibility(View.GONE);
			// Gallery mode: each picture is inflated into iv_gallery and its URL is collected
			// here, and the description is shown as plain text.
			List<String> imageList = new ArrayList<String>();
			if (hotspotFocusingBean.getPicListData() != null) {
				for (int i = 0; i < hotspotFocusingBean.getPicListData().size(); i++) {
					View pictureView = LayoutInflater.from(mActivity).inflate(
							R.layout.item_hotspot_picture_lv, null);
					ImageView ivAdventPicture = (ImageView) pictureView
							.findViewById(R.id.iv_around_exercise_advert_picture);
					// Glide is given the application context; it shows a placeholder while
					// loading, an error image on failure, and a 500 ms cross-fade.
					Glide.with(mActivity.getApplicationContext())
							.load(hotspotFocusingBean.getPicListData().get(i).getHeadPortrait())
							.placeholder(R.drawable.ic_load_default_360_164)
							.error(R.drawable.ic_error_default_360_164)
							.crossFade(500).into(ivAdventPicture);
					iv_gallery.addView(pictureView);
					imageList.add(hotspotFocusingBean.getPicListData().get(i)
							.getHeadPortrait());
					iv_gallery.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				}
			}
			tv_comm_detail.setText(hotspotFocusingBean.getNewsDetail());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag ends the polling thread before the player is released and set to null.
		isPlaying = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case THIS_TO_ALL_COMMENT:
			// The list is cleared and the adapter notified before the reload, so stale rows
			// disappear right away.
			if (resultCode == RESULT_OK && data != null) {
				commentlistData.clear();
				if (mCommentAdapter != null) {
					mCommentAdapter.notifyDataSetChanged();
				}
				// 没有任何回复时回复列表未创建
				if (replyListData != null) {
					replyListData.clear();
				}
				// Reloads the first page, so changes made on the all-comments screen show up here.
				doGetHotCommentList();
			}
			break;

		default:
			break;
		}
	}
}
