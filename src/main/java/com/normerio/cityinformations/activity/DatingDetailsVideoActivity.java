/*
 * Shows one posted item with its author, text, pictures and an inline video, plus the first page
 * of its comments, and lets the user comment, reply, view pictures and play the video. onCreate
 * reads the local member id and the item id from the intent, then starts two network requests
 * whose callbacks post codes to mHandler. QUERY_SUCCESS runs initView to fill the views and wire
 * the click listeners, while the comment codes build the list adapter. Playback is driven from the
 * play button through pause(), replay() and play(), which share the mediaPlayer, isPlaying,
 * isPlay, isPause and playOk flags with the surface callback and the completion and error
 * listeners. A background loop polls the player every 500 ms and hands the formatted time to
 * timeHandler for display.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for selectMemberInfo, showToastShort and openActivity, which are called
 * here.
 */
public class DatingDetailsVideoActivity extends BaseActivity {

	@Bind(R.id.tv_comment)
	ImageButton imgComment;
	@Bind(R.id.im_quan_ping)
	ImageView ivQuanPing;
	@Bind(R.id.seekBar)
	SeekBar seekBar;
	@Bind(R.id.lv_video_state)
	LinearLayout lvVideoState;
	@Bind(R.id.tv_no_comment)
	TextView tvNoComment;
	@Bind(R.id.lv_one)
	LinearLayout lvLifeDetailsImgOne;
	@Bind(R.id.lv_contant)
	TextView tvContant;
	@Bind(R.id.iv_contant_life_leaks)
	ImageView lvOneImg;
	@Bind(R.id.tv_time_life_details_video)
	TextView tvTimeLifeDetailsVideo;
	@Bind(R.id.gv_img_life_leaks_video)
	MyGridView gvImgLifeLeaks;

	@Bind(R.id.iv_picture_life_details_video)
	CircularImage ivLifeDetailsVideo;
	@Bind(R.id.iv_video_loading)
	ImageView ivVideoLoading;
	@Bind(R.id.iv_play)
	ImageView imPlay;
	@Bind(R.id.tv_information_all_comment)
	TextView tvAllComment;

	@Bind(R.id.tv_video_end_time)
	TextView tvVideoEndTime;
	@Bind(R.id.tv_video_start_time)
	TextView tvVideoStartTime;
	@Bind(R.id.surface)
	SurfaceView sv;
	@Bind(R.id.rl_video_show)
	RelativeLayout rlVideoShow;
	@Bind(R.id.tv_yhm_life_details_video)
	TextView tvYhmLifeDetailsVideo;
	private Activity mActivity;
	/**
	 * Comment rows shown by mCommentAdapter; cleared before a first-page load and appended to for
	 * each parsed comment, so the adapter sees changes to the same list.
	 */
	private List<CommentBean> listData = new ArrayList<CommentBean>();
	@Bind(R.id.mlv_video_comment)
	MyListView lvLifeDetails;
	/**
	 * Reply list for the comment being parsed; a fresh list is made per comment, so each
	 * CommentBean keeps its own replies.
	 */
	private ArrayList<ReplyBean> listData2 = new ArrayList<ReplyBean>();
	/**
	 * Page number and page size sent with the comment list request; pagec is only assigned here,
	 * so every reload asks for the first five comments and clears listData first.
	 */
	private int pagec = 1;
	private int tiaoc = 5;
	private boolean canPrompt = true;
	private SelectPicPopupWindow menuWindow;
	private CommentAdapter mCommentAdapter;
	/**
	 * Message codes posted to mHandler by the network callbacks; 504, 505 and 506 are the shared
	 * network error codes.
	 */
	private static final int REQUEST_POST_SUCCESS = 1032; // 查询列表数据成功
	private static final int REQUEST_POST_FAILURE = 1033; // 查询列表数据失败
	private static final int REQUEST_SUCCESS_DATASETCHANGED = 1044; // 非首页数据加载成功
	private static final int ON_LOAD_MORE_TRUE = 1045; // 加载更多
	private static final int ON_LOAD_MORE_FALSE = 1046; // 没有加载更多
	private static final int ADD_REPLY_SUCCESS = 1047; // 加评论回复成功
	private static final int ADD_REPLY_FAIL = 1048; // 加评论回复失败
	private static final int ADD_COMMENT_SUCCESS = 1049; // 加评论成功
	private static final int ADD_COMMENT_FAIL = 1050; // 加评论失败
	private static final int QUERY_SUCCESS = 1051; // 加载列表数据
	private String memberId; // 发帖人id
	private String userId; // 我的id
	private MemberInfoBean memberInfoBean;
	private MemberInfoDao memberInfoDao;
	private String time;
	private String liveReveId;
	private String liveContent;
	private String name;
	/**
	 * Server message from the last add comment or add reply response, read by mHandler for its
	 * toast.
	 */
	private String imessage;
	/**
	 * Pictures of the item, filled by doQueryFriendDetails; exactly one picture uses the single
	 * image view, otherwise the grid is used.
	 */
	private List<BannerBean> list;
	private List<String> imgList;
	public final static int VIDEO_PLAYER = 12; // 刷新播放时间的消息
	private final static int VIDEO_FULL_SCREEN = 2; // 全屏播放请求码
	private String video;
	private String headPortrait;

	/**
	 * Also the loop condition of the progress thread; clearing it in surfaceDestroyed, completion,
	 * error, replay or onDestroy ends the polling within about 500 ms.
	 */
	private boolean isPlaying; // true正在播放，false 没有播放
	private MediaPlayer mediaPlayer;
	private SimpleDateFormat formatter;
	/**
	 * Position in ms saved when the surface is destroyed during playback; surfaceCreated resumes
	 * from it and resets it to 0.
	 */
	private int currentPosition = 0;// 当前时间
	/**
	 * False until the first tap on the play button, which starts playback from 0 through pause().
	 */
	private boolean isPlay = false; // 标记值
	/**
	 * Holds "暂停" after a pause and "播放" after a resume; the empty start value matches neither
	 * branch in pause().
	 */
	private String isPause = ""; // 播放状态
	/**
	 * Set true after completion or a player error, so the next play tap goes to replay().
	 */
	private boolean playOk = false;
	/**
	 * True while the control bar lvVideoState is hidden; flipped by taps on the surface.
	 */
	private boolean showVideo = false;
	private String id;
	/**
	 * Last formatted time text; written by onPrepared and the polling thread, read by timeHandler.
	 */
	private String hms;
	/**
	 * Main thread handler that copies hms into the elapsed time label for each VIDEO_PLAYER
	 * message.
	 */
	Handler timeHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_life_details);
		mActivity = this;
		ButterKnife.bind(this);
		// Alpha 170 of 255 leaves the control bar background about two thirds opaque.
		lvVideoState.getBackground().setAlpha(170);
		// Stays disabled until play() enables it, so surface taps that toggle the control bar only
		// take effect once playback has been started.
		sv.setEnabled(false);
		sv.getHolder().addCallback(callback);
		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

		// Member data comes first so userId is set before any comment or reply is posted;
		// getBundle must precede both queries because they put liveReveId in their URLs.
		getMemberData();
		getBundle();
		doQueryFriendDetails();
		doQueryCommentList();
		// The UTC time zone makes the formatter render a millisecond count as elapsed time: 125000
		// ms gives 00:02:05, with no local offset added to the hours.
		formatter = new SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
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
	 * Keeps playback across surface loss: a surface destroyed while playing releases the player
	 * and remembers the position, and a recreated surface restarts from it.
	 */
	private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				// Example: leaving at 42000 ms stores 42000; surfaceCreated then calls play(42000)
				// and resets the field to 0, so a later surface recreation does not seek again.
				currentPosition = mediaPlayer.getCurrentPosition();
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				isPlaying = false;
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {

			// Zero means nothing was saved, which includes a surface lost while paused, since
			// surfaceDestroyed only saves while the player is playing.
			if (currentPosition > 0) {
				play(currentPosition);
				currentPosition = 0;
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		}
	};

	/**
	 * 播放
	 */
	protected void play(final int msec) {

		// Builds a new MediaPlayer for the video URL and prepares it asynchronously; msec is the
		// start position applied once preparation finishes. If a setup call throws, the exception
		// is printed and the loading overlay stays shown.
		try {
			
			// Loading overlay with a spinning icon covers the video until onPrepared or onError
			// hides it.
			rlVideoShow.setVisibility(View.VISIBLE);
			/** 加载旋转的图标动画 */
			Animation videoLoading = AnimationUtils.loadAnimation(this,
					R.anim.video_loading);
			/** 线性插值器 */
			LinearInterpolator lin = new LinearInterpolator();
			videoLoading.setInterpolator(lin);
			if (videoLoading != null) {
				ivVideoLoading.startAnimation(videoLoading);
			}
			// Enabling the surface lets its click listener toggle the control bar from now on.
			sv.setEnabled(true);
			mediaPlayer = new MediaPlayer();

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			/** 设置数据资源 */
			mediaPlayer.setDataSource(video);

			// The surface holder is attached before preparation so video frames render into sv.
			mediaPlayer.setDisplay(sv.getHolder());

			/** 准备播放 */

			mediaPlayer.prepareAsync();

			/** 设置视频播放监听器 */
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Duration text, e.g. 90000 ms becomes 00:01:30, goes into the end time label;
					// the same hms field is then overwritten by the polling thread.
					hms = formatter.format(mediaPlayer.getDuration());
					tvVideoEndTime.setText(hms);
					
					ivVideoLoading.clearAnimation();
					rlVideoShow.setVisibility(View.GONE);
					// Playback starts before the seek, so a resume from surfaceCreated jumps to
					// msec right after starting; with msec 0 the seek is to the beginning.
					mediaPlayer.start();

					/** 从指定位置开始播放 */
					mediaPlayer.seekTo(msec);
					// 进度条最大值设置视频总长度
					seekBar.setMax(mediaPlayer.getDuration());
					// 开启线程渲染时间和进度条
					new Thread() {
						@Override
						public void run() {
							try {
								// Each pass reads the position, moves the seek bar, asks
								// timeHandler to show hms, then sleeps 500 ms, so the labels
								// update about twice a second; an exception thrown inside the loop
								// ends it and is printed.
								isPlaying = true;
								while (isPlaying) {
									int current = mediaPlayer
											.getCurrentPosition();
									hms = formatter.format(current);
									seekBar.setProgress(current);
									timeHandler
											.sendEmptyMessage(VIDEO_PLAYER);
									sleep(500);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			});
			// 播放完成
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player is released on completion and the field cleared, so pause() sees
					// null and the only restart path is replay() through playOk.
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					isPlaying = false;
					playOk = true;
					imPlay.setImageDrawable(getResources().getDrawable(
							R.drawable.btn_play));
				}
			});
			// 播放错误
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning true marks the error as handled, so the MediaPlayer does not also
					// call the completion listener; the identity check clears the field only if no
					// newer player has replaced mp.
					mp.release();
					if (mediaPlayer == mp) {
						mediaPlayer = null;
					}
					isPlaying = false;
					playOk = true;
					// Hides the loading overlay in case the error arrived before preparation
					// finished.
					ivVideoLoading.clearAnimation();
					rlVideoShow.setVisibility(View.GONE);
					imPlay.setImageDrawable(getResources().getDrawable(
							R.drawable.btn_play));
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 3s后隐藏播放控制栏
	private void Gone() {
		// Blocks the calling thread for 3 s, then hides the control bar and marks it hidden; if
		// interrupted, the bar stays as it was.
		try {
			// 3s后消失
			Thread.sleep(3000);
			lvVideoState.setVisibility(View.GONE);
			showVideo = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停
	 */
	protected void pause() {

		// One tap handler for start, pause, resume and replay. First tap: isPlay is false, so
		// play(0) builds a new player and isPlay becomes true; that player is still preparing, so
		// isPlaying() is false and isPause is still empty, and neither branch below runs.
		if (!isPlay) {
			imPlay.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_pause));
			play(0);
			isPlay = true;
		}
		// A tap while playing pauses and stores "暂停"; the next tap finds "暂停" and resumes, storing
		// "播放". A tap while the player is still preparing matches neither branch.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			imPlay.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_play));
			isPause = "暂停";
		} else if (mediaPlayer != null && "暂停".equals(isPause)) {
			imPlay.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_pause));
			mediaPlayer.start();
			isPause = "播放";
		}
		// 点击重新播放/
		if (playOk) {
			// After completion or error the player is null, so both branches above were skipped
			// and replay() starts again from 0.
			replay();
		}
	}

	/**
	 * 播放完成后重新播放
	 */
	protected void replay() {
		// Clearing isPlaying first ends any polling loop still running before play(0) starts a new
		// player and its own loop; playOk is reset so the next tap pauses rather than replays.
		imPlay.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause));
		isPlaying = false;
		playOk = false;
		play(0);
	}

	/**
	 * Only the release of a drag is acted on; progress is in ms because the bar's max is the
	 * duration set in onPrepared.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener(){

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			
		}
 
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress = seekBar.getProgress();
			// Seeks only while playing; a drag released while paused, preparing or after
			// completion is not applied, and while paused the polling thread moves the bar back to
			// the real position on its next pass.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.seekTo(progress);
			}
		}
	};

	/**
	 * 获取本地个人信息
	 */
	private void getMemberData() {
		// selectMemberInfo reads the locally stored member; without one, userId stays null.
		memberInfoDao = new MemberInfoDao(mActivity);
		memberInfoBean = selectMemberInfo();
		if (memberInfoBean != null && !"".equals(memberInfoBean)) {
			userId = memberInfoBean.getMemberId();
		}
	}

	private void getBundle() {
		// Item id used by every request on this screen; it comes only from the launching intent's
		// liveReveId extra.
		liveReveId = getIntent().getStringExtra("liveReveId");
	}

	private void initView() {
		// Runs on QUERY_SUCCESS, after doQueryFriendDetails filled the text fields, the picture
		// list and the video URL, so every value read here is already set.
		Glide.with(mActivity.getApplicationContext()).load(headPortrait)
				.crossFade().into(ivLifeDetailsVideo);

		// The content is turned into a SpannableString by the emoji parser before display.
		SpannableString spannableString = ParseEmojiMsgUtil
				.getExpressionString(mActivity, liveContent);
		tvContant.setText(spannableString);
		tvYhmLifeDetailsVideo.setText(name);
		tvTimeLifeDetailsVideo.setText(time);

		if (list != null) {
			// Exactly one picture uses the wide single image view; zero or several pictures go to
			// the grid adapter.
			if (list.size() == 1) {

				lvLifeDetailsImgOne.setVisibility(View.VISIBLE);
				Glide.with(mActivity.getApplicationContext()).load(list.get(0).getBannerImg())
						.placeholder(R.drawable.ic_load_default_360_164)
						.error(R.drawable.ic_error_default_360_164)
						.crossFade(500).into(lvOneImg);
				lvOneImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Tapping the single picture opens the pager on a one-item list at index
						// 0.
						imgList = new ArrayList<String>();
						imgList.add(list.get(0).getBannerImg());
						imageBrower(0, imgList);
					}
				});
			} else {
				CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(
						mActivity, list);
				gvImgLifeLeaks.setAdapter(cityMessageReleaseDetailsGVAdapter);
			}
		}

		gvImgLifeLeaks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The full URL list is built in list order, so the tapped position is also the
				// pager index; tapping the third of four pictures opens the pager at index 2 of
				// four URLs.
				imgList = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					imgList.add(list.get(i).getBannerImg());
				}

				imageBrower(position, imgList);// 点击图片查看大图
			}
		});

		tvAllComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the full comment screen with request code 6; the list reloads in
				// onActivityResult only when that screen returns result code 6.
				Intent intent = new Intent(mActivity,
						DatingAllCommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("liveReveId", liveReveId);
				intent.putExtras(bundle);
				startActivityForResult(intent, 6);

			}
		});

		/**
		 * 图文评论
		 */
		imgComment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The popup's send listener rejects empty text with a toast; otherwise it
				// dismisses the popup and posts the text as a new comment on this item.
				menuWindow = new SelectPicPopupWindow(mActivity,
						new View.OnClickListener() {

							public void onClick(View v) {
								if (menuWindow.etMessageReply().equals("")) {
									Toast.makeText(mActivity, "评论内容不能为空",
											Toast.LENGTH_SHORT).show();
								} else {
									menuWindow.dismiss();
									doPostAddComment(menuWindow
											.etMessageReply());
								}
							}
						});
				menuWindow.showAtLocation(
						(View) findViewById(R.id.li_title_life_details),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		/**
		 * listview点击事件
		 */
		lvLifeDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			// 处理ListView点击事件
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// The reply popup is titled with the tapped comment's author, and its send action
				// uses that comment's id, captured through the final position.
				menuWindow = new SelectPicPopupWindow(mActivity, listData
						.get(position).getCommentTvName(),
						new View.OnClickListener() {

							public void onClick(View v) {
								if (menuWindow.etMessageReply().equals("")) {
									Toast.makeText(mActivity, "回复内容不能为空",
											Toast.LENGTH_SHORT).show();
								} else {
									menuWindow.dismiss();
									doPostAddReply(menuWindow.etMessageReply(),
											listData.get(position)
													.getCommentId());
								}
							}
						});
				menuWindow.showAtLocation((View) findViewById(R.id.li_title_life_details),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		imPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The play button goes through pause(), which also starts, resumes and replays.
				pause();
			}
		});

		sv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each surface tap flips the control bar: visible becomes hidden with showVideo
				// true, hidden becomes visible with showVideo false.
				if (!showVideo) {
					lvVideoState.setVisibility(View.GONE);
					showVideo = true;
				} else if (showVideo) {
					lvVideoState.setVisibility(View.VISIBLE);
					showVideo = false;

				}
			}
		});

		ivQuanPing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Full-screen playback receives only the video URL, not the current position, in a
				// Bundle opened with request code VIDEO_FULL_SCREEN.
				Bundle bundle = new Bundle();
				bundle.putString("video", video);
				openActivity(TransverseVideoPlayActivity.class, bundle, VIDEO_FULL_SCREEN);
				
			}
		});

	}

	/**
	 * 打开大图浏览
	 * 
	 * @param position
	 * @param urls
	 */
	private void imageBrower(int position, List<String> urls) {
		// The URL list is passed as a Serializable; the ArrayList instances built in initView
		// satisfy that cast.
		Intent intent = new Intent(mActivity, ImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("image_urls", (Serializable) urls);
		bundle.putInt("image_index", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 网络请求显示动态详情
	 */
	private void doQueryFriendDetails() {
		// Shows the loading dialog, which the callback stops on every result, errors included.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection conn = new BaseConnection(mActivity);

		conn.openConnection(
				"http://api.cityinfo.example/index_selectFriendsGroupById.do"
						+ "?friendsGroupId=" + liveReveId, "get",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						ProgressLoading.stop();

						// BaseConnection reports problems as null or fixed strings: networkNone
						// maps to 504, null and networkError to 505, networkTimeout to 506;
						// anything else is parsed as JSON.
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

								// When success is false nothing is posted, so initView never runs
								// and the screen keeps its empty layout.
								if (isSuccess) {
									time = jsonObject.optString("createTime");
									liveContent = jsonObject
											.optString("friendsGroupContent");
									name = jsonObject.optString("nickName");
									memberId = jsonObject.optString("memberId");
									headPortrait = jsonObject
											.optString("headPortrait");
									video = jsonObject
											.optString("videoUrl");

									// getJSONArray throws when friendsGroupPicList is missing, and
									// the catch below then skips QUERY_SUCCESS; an empty array
									// gives an empty list.
									list = new ArrayList<BannerBean>();
									JSONArray jsonArray2 = jsonObject
											.getJSONArray("friendsGroupPicList");
									if (jsonArray2.length() > 0) {
										for (int j = 0; j < jsonArray2.length(); j++) {
											JSONObject mObject2 = (JSONObject) jsonArray2
													.opt(j);
											BannerBean bean = new BannerBean();
											bean.setBannerId(mObject2
													.optString("friendsGroupPicId"));
											bean.setBannerImg(mObject2
													.optString("friendsGroupPicUrl"));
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
	 * 网络请求评论回复列表数据
	 */
	private void doQueryCommentList() {
		// A first-page load clears the rows and refreshes any existing adapter before the request,
		// so old and new rows are never shown together.
		if (pagec == 1) {
			listData.clear();
			if (mCommentAdapter != null) {
				mCommentAdapter.notifyDataSetChanged();
			}
		}
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		connection
				.openConnection(
						"http://api.cityinfo.example/index_selectFriendsGroupCommentList.do"
								+ "?friendsGroupId="
								+ liveReveId
								+ "&pagec="
								+ String.valueOf(pagec)
								+ "&tiaoc="
								+ String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {

							@Override
							public void executeResult(String result) {
								// Same error code mapping as the details request.
								ProgressLoading.stop();

								if (result == null) {
									mHandler.sendEmptyMessage(505);
								} else if (result
										.equals("networkNone")) {
									mHandler.sendEmptyMessage(504);
								} else if (result
										.equals("networkError")) {
									mHandler.sendEmptyMessage(505);
								} else if (result
										.equals("networkTimeout")) {
									mHandler.sendEmptyMessage(506);
								} else {
									try {
										JSONObject jsonObject = new JSONObject(
												result);
										boolean isSuccess = jsonObject
												.optBoolean("success");
										if (isSuccess) {
											JSONArray jsonArray = jsonObject
													.getJSONArray("friendsGroupCommentReplyList");

											for (int i = 0; i < jsonArray
													.length(); i++) {
												JSONObject mObject = (JSONObject) jsonArray
														.opt(i);
												CommentBean bean = new CommentBean();
												bean.setCommentId(mObject
														.optString("commentId"));
												bean.setMemberId(mObject
														.optString("memberId"));
												bean.setCommentTvName(mObject
														.optString("nickName"));
												bean.setCommentImgUrl(mObject
														.optString("headProtrait"));
												bean.setCommentTvTime(mObject
														.optString("createTime"));
												bean.setCommentTvContent(mObject
														.optString("content"));
												// Replies are attached to the bean only when the
												// array is non-empty.
												listData2 = new ArrayList<ReplyBean>();
												JSONArray jsonArray2 = mObject
														.getJSONArray("commentReplyList");
												if (jsonArray2.length() > 0) {
													for (int j = 0; j < jsonArray2
															.length(); j++) {
														JSONObject mObject2 = (JSONObject) jsonArray2
																.opt(j);
														ReplyBean bean2 = new ReplyBean();
														bean2.setReplierId(mObject2
																.optString("replyId"));
														bean2.setRepleyNickName(mObject2
																.optString("repleyNickName"));
														bean2.setReplyContent(mObject2
																.optString("replyContent"));

														listData2.add(bean2);
													}
													bean.setMessageReplyList(listData2);
												}
												listData.add(bean);

												// 如果是最后一页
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
											// When success is false, rows already shown mean the
											// end of paging; with none, the no-comment label is
											// shown.
											if (listData != null
													&& listData.size() > 0) {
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
	 * 说说添加评论
	 */
	private void doPostAddComment(String content) {
		// Posts the comment with the item id and the local member id; the server message is kept
		// in imessage for the toast.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("friendsGroupId", liveReveId);
		conn.addParameter("memberId", userId);
		conn.addParameter("conmentContent", content);

		conn.openConnection(
				"http://api.cityinfo.example/index_insertFriendsGroupComment.do", "post",
				new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
							mHandler.sendEmptyMessage(506);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(result);
								boolean isSuccess = jsonObject
										.optBoolean("success");
								// Both outcomes store the server's message; only success triggers
								// a list reload in mHandler.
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
	 * 评论回复
	 */
	private void doPostAddReply(String replyCotent, String commentId) {
		// Same flow as doPostAddComment, but keyed by the comment id instead of the item id.
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("commentId", commentId);
		conn.addParameter("memberId", userId);
		conn.addParameter("replyContent", replyCotent);

		conn.openConnection(
				"http://api.cityinfo.example/index_insertFriendsGroupsCommentReply.do",
				"post", new BaseConnection.CallBack() {
					@Override
					public void executeResult(String result) {
						if (result == null) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkNone")) {
							mHandler.sendEmptyMessage(504);
						} else if (result
								.equals("networkError")) {
							mHandler.sendEmptyMessage(505);
						} else if (result
								.equals("networkTimeout")) {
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
				});
	}

	/**
	 * handler处理,定义方法
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread for every network callback code, which is where views are
			// touched.
			switch (msg.what) {
			
			/** 查询动态信息成功 **/
			case QUERY_SUCCESS:
				initView();
				break;
			/** 查询列表数据成功 **/
			case REQUEST_POST_SUCCESS:
				// The all-comments link appears only when the first page is full: 5 rows equals
				// tiaoc, so more may exist; 3 rows keep it hidden.
				if (listData.size() == 5) {
					tvAllComment.setVisibility(View.VISIBLE);
				}
				// A new adapter is built each time around the same listData list.
				mCommentAdapter = new CommentAdapter(listData, mActivity);
				lvLifeDetails.setAdapter(mCommentAdapter);
				tvNoComment.setVisibility(View.GONE);
				break;
			/** 查询数据失败 **/
			case REQUEST_POST_FAILURE:
				tvNoComment.setVisibility(View.VISIBLE);
				break;
			/**
			 * 加评论回复返回
			 */
			case ADD_REPLY_SUCCESS:
				Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
				// A successful reply reloads the first page so the new entry appears.
				doQueryCommentList();
				break;
			case ADD_REPLY_FAIL:
				Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
				break;

			/** 加评论成功 **/
			case ADD_COMMENT_SUCCESS:
				Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
				// A successful comment reloads the first page so the new entry appears.
				doQueryCommentList();
				break;
			/** 加评论失败 **/
			case ADD_COMMENT_FAIL:
				Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
				break;

			case 504: // 网络没连接
				showToastShort(getString(R.string.network_none_str));
				break;
			case 505: // 网络连接错误
				showToastShort(getString(R.string.network_error_str));
				break;

			case 506: // 网络连接超时
				showToastShort(getString(R.string.network_timeout_str));
				break;

			default:
				break;
			}
		}
	};

	// 从其他页面返回时按resultCode刷新评论列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any returning screen that sets result code 6
		// triggers a first-page reload.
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
		// The first back press finishes the screen and returns false, so the event is not
		// consumed; held-key repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 关闭当前页面
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProgressLoading.stop();
		// Clearing isPlaying ends the polling loop; releasing the player and removing timeHandler
		// messages stop further label updates after the screen is gone.
		isPlaying = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		timeHandler.removeCallbacksAndMessages(null);
	}

}
