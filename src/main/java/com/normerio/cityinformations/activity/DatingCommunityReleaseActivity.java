/*
 * Screen for writing a community post with text, emoji, up to nine pictures and one video, then
 * uploading it as a multipart request. Four radio buttons switch between the keyboard and three
 * bottom panels, and onClick shows at most one panel at a time; touching the editor hides all of
 * them. Pictures live in the static Bimp.tempSelectBitmap list, which showPhoto turns into
 * thumbnails when the album screen returns and which the back button, the back key and a
 * successful post clear. The video path and its thumbnail bytes arrive through onActivityResult.
 * doPostRelease sends the member's ids, the converted text and the files, and its callback reports
 * through handler, which shows a toast and, on success, finishes with result code 8.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ScreenUtil;
import com.normerio.cityinformations.tools.emoji.EmojiParser;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.tools.emoji.SelectFaceHelper;
import com.normerio.cityinformations.tools.util.SystemUtils;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 同城交友--发布页面
 *
 */
public class DatingCommunityReleaseActivity extends BaseActivity {

	/**
	 * Used as the request code for the video chooser, and also compared with resultCode in
	 * onActivityResult, so the video is picked up only when that screen returns 1 as its result
	 * code.
	 */
	private static final int VIDEO_ACTIVITY = 1;

	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.rb_img_life_release)
	RadioButton rbImgLifeRelease; //选择图片
	@Bind(R.id.rb_video_life_release)
	RadioButton rbVideoLifeRelease;//选择视频
	@Bind(R.id.rb_expression_life_release)
	RadioButton rbExpressionLifeRelease;//选择表情
	@Bind(R.id.rb_key_bored_life_release)
	RadioButton rbKeyBoredLifeRelease;// 选择键盘

	@Bind(R.id.tv_release_contant)
	TextView tvReleaseContant;//发布
	@Bind(R.id.ed_release_contant)
	EditText edReleaseContant;// 发布内容
	@Bind(R.id.tv_title)
	TextView tvTitle; //标题

	@Bind(R.id.rl_img)
	RelativeLayout rlImg; // 图片布局
	@Bind(R.id.lv_image)
	LinearLayout lvImage;// 添加图片布局
	@Bind(R.id.rl_video)
	RelativeLayout rlVideo;// 视频布局
	@Bind(R.id.rl_expression)
	LinearLayout rlExpression;// 表情布局
	@Bind(R.id.add_video)
	TextView tvAddVideo; // 添加视频布局
	@Bind(R.id.video_choose)
	ImageView ivVideoChoose;
	@Bind(R.id.video_choose_view)
	RelativeLayout rlVideoChoose;// 已选视频
	@Bind(R.id.video_del)
	ImageView ivVideoDel; // 删除视频
	@Bind(R.id.img_use)
	TextView tvImageChoose; // 选择图片

	private View v;
	private ImageView img,imgDel;

	/**
	 * Filled from the video chooser's extras and reset to "" by the delete button; doPostRelease
	 * attaches a video only when this is non-empty.
	 */
	private String videoPath;

	/**
	 * Thumbnail bytes for the chosen video, which showVideo decodes with BitmapFactory.
	 */
	private byte[] bit;

	public static Bitmap bimap;

    private Activity mActivity;

    private MemberInfoDao infoDao;

    private MemberInfoBean infoBean;

    private String  memberId;

    /**
     * Copied from the stored member record in getMemberData and sent unchanged with each post;
     * they stay null when no record is found.
     */
    private String provinceId,cityId,zoneId;
    private String memberType;
    private SelectFaceHelper mFaceHelper;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_life_release);
		ButterKnife.bind(this);
        mActivity = this;

        tvTitle.setText("发布");
        edReleaseContant.setHint("交友内容"+"(" + 200 + "字" +")");

        getMemberData();

		// A non-null state means the activity is being recreated. The image panel is reopened and
		// the thumbnails are rebuilt from the static selection, which survives recreation within
		// the same process. Only a fresh start opens the keyboard and installs the touch listener.
		if (savedInstanceState != null) {
			rbImgLifeRelease.setChecked(true);
			rlImg.setVisibility(View.VISIBLE);
			showPhoto();
		} else {
            display(0);
            setOnTouch();
        }

	}

    /**
     * 点击输入框时隐藏各个布局
     * */
    private void setOnTouch() {
        edReleaseContant.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlExpression.setVisibility(View.GONE);
                // Returning false leaves the touch to the EditText, so it still takes focus and
                // places the cursor after the panels are hidden.
                return false;
            }
        });
    }

    private void getMemberData() {
        infoDao = new MemberInfoDao(mActivity);
        infoBean = selectMemberInfo();
        // The member fields are set only when a record comes back; otherwise they are posted as
        // null.
        if (infoBean != null && !"".equals(infoBean)){
            memberId = infoBean.getMemberId();
            memberType = infoBean.getMemberType();
            provinceId = infoBean.getProvinceId();
            cityId = infoBean.getCityId();
            zoneId = infoBean.getZoneId();
        }
    }

    @OnClick({R.id.iv_title_back,R.id.rb_img_life_release,R.id.rb_video_life_release,R.id.rb_expression_life_release,R.id.rb_key_bored_life_release,
            R.id.tv_release_contant,R.id.img_use,R.id.video_del,R.id.add_video})
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.iv_title_back: // 返回
			// Clearing the shared selection keeps the picked images from reappearing the next time
			// this screen opens.
			Bimp.tempSelectBitmap.clear();
			finish();
			break;
		case R.id.img_use: // 选择图片
			intent.setClass(mActivity, AlbumActivity.class);
			// Request code 5 is matched in onActivityResult, which rebuilds the thumbnails on
			// RESULT_OK.
			startActivityForResult(intent, 5);
			break;
		case R.id.add_video: // 选择视频
			intent.setClass(mActivity, VideoChooseActivity.class);
			startActivityForResult(intent, VIDEO_ACTIVITY);
			break;
		case R.id.rb_img_life_release: // 图片
			// display(1) closes the keyboard. Each panel button then shows its own panel and hides
			// the other two.
			display(1);
			rlImg.setVisibility(rlImg.VISIBLE);
			rlVideo.setVisibility(rlVideo.GONE);
			rlExpression.setVisibility(rlExpression.GONE);
			break;
		case R.id.rb_video_life_release: // 视频
			display(1);
			rlImg.setVisibility(rlImg.GONE);
			rlVideo.setVisibility(rlVideo.VISIBLE);
			rlExpression.setVisibility(rlExpression.GONE);
			break;
		case R.id.rb_expression_life_release: // 表情
			display(1);
			rlImg.setVisibility(rlImg.GONE);
			rlVideo.setVisibility(rlVideo.GONE);
			rlExpression.setVisibility(rlExpression.VISIBLE);

            // The emoji helper is built the first time the panel opens, so its listener is
            // registered once and later taps reuse it.
            if (mFaceHelper == null){
                mFaceHelper = new SelectFaceHelper(mActivity,rlExpression);
                mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
            }
			break;
		case R.id.rb_key_bored_life_release: // 键盘
			display(0); // 键盘弹出
			rlImg.setVisibility(rlImg.GONE);
			rlVideo.setVisibility(rlVideo.GONE);
			rlExpression.setVisibility(rlExpression.GONE);
			break;
        case R.id.tv_release_contant: //发布字段
            doPostRelease();//发布

            break;
            case R.id.video_del://删除视频
                // Resetting both values makes doPostRelease skip the video file and brings back
                // the add-video text in place of the preview.
                videoPath = "";
                bit = null;
                tvAddVideo.setVisibility(View.VISIBLE);
                rlVideoChoose.setVisibility(View.GONE);
                break;
		default:
			break;
		}
	}

    private static final int REQUEST_POST_SUCCESS = 1032;
    private static final int REQUEST_POST_FAILURE = 1033;

    private String imessage;

    private static final int REQUEST_IS_RELEASE_SUCCESS = 1035;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case REQUEST_POST_SUCCESS:
                    Bimp.tempSelectBitmap.clear();
                    showToastShort(imessage);
                    // Result code 8 tells the caller a post was made. The selection is cleared
                    // first so the next post starts empty.
                    setResult(8);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case 504: // 无网络
                    // canPrompt becomes false after the first network toast and nothing in this
                    // class sets it back, so only the first network failure on this screen shows a
                    // message.
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505: // 网络错误
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506: // 网络超时
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_IS_RELEASE_SUCCESS:
                    // Posting goes ahead only when the editor holds text; empty input gets a
                    // prompt instead.
                    if (TextUtils.isEmpty(edReleaseContant.getText().toString())) {
                        showToastShort("请填写发布内容");
                    } else {
                        doPostRelease();
                    }
                    break;
            }
        }
    };



    private boolean canPrompt=true;

    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(SpannableString spanEmojiStr) {
            if (spanEmojiStr != null) {
                edReleaseContant.append(spanEmojiStr);
            }
        }

        @Override
        public void onFaceDeleted() {
            // Deletes a whole bracketed emoji token when the character before the cursor is "]".
            // For example, with "hi[smile]" and the cursor at 9, the character at 8 is "]",
            // lastIndexOf("[", 8) is 2, and deleting 2..9 leaves "hi". If there is no "[" or the
            // last character is plain, only one character is removed. At cursor 0 nothing happens.
            int selection = edReleaseContant.getSelectionStart();
            String text = edReleaseContant.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1, selection);
                if ("]".equals(text2)) {
                    int start = text.lastIndexOf("[", selection - 1);
                    int end = selection;
                    if (start >= 0) {
                        edReleaseContant.getText().delete(start, end);
                        return;
                    }
                }
                edReleaseContant.getText().delete(selection - 1, selection);
            }
        }
    };

	// 弹出或关闭键盘
	public void display(int type) {
		// 0 opens the keyboard with adjust-resize so the window shrinks above it; any other value
		// closes the keyboard.
		if (type == 0) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			SystemUtils.showKeyBoard(edReleaseContant);
		} else {
			ScreenUtil.closeKeybord(edReleaseContant, mActivity);
		}
	}

	// 显示已选图片
	public void showPhoto() {
		// 判断是否这个布局中已经存在图片数据
		if (lvImage.getChildCount() > 0) {
			// The strip is cleared first, so each call rebuilds every thumbnail from the list
			// rather than appending to the existing ones.
			lvImage.removeAllViews();
		}

		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			tvImageChoose.setVisibility(View.VISIBLE);
			v =  LayoutInflater.from(mActivity).inflate(R.layout.item_img_choose, lvImage, false);
			img = (ImageView) v.findViewById(R.id.img_choose);
			imgDel = (ImageView) v.findViewById(R.id.img_close);


			// At nine pictures the picker is hidden, which caps the selection at nine. Any smaller
			// count leaves it visible because of the line above.
			if (Bimp.tempSelectBitmap.size() == 9){
				tvImageChoose.setVisibility(View.GONE);
			}

			final int index = i;

			imgDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // index is the position at build time. The full rebuild through showPhoto
                    // after each removal keeps every remaining thumbnail's index in line with the
                    // list. Removing the last picture resets Bimp.max to 0; otherwise it is
                    // decremented along with the list.
                    if (Bimp.tempSelectBitmap.size() == 1) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max=0;
                    }else {
                        Bimp.tempSelectBitmap.remove(index);
                        Bimp.max--;
                    }
                    lvImage.removeViewAt(index);

                    showPhoto();
                }
            });

			img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());

			lvImage.addView(v);
		}
		// The label shows the remaining slots. For example, 3 selected pictures give 9 - 3 = 6,
		// that is "可选6张图片".
		tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size()) + "张图片");
	}

    private void showVideo() {
		// The preview is shown whenever either value is set. It decodes the thumbnail bytes and
		// hides the add-video text.
		if (videoPath == null && bit == null) {
            rlVideoChoose.setVisibility(View.GONE);
        } else {
            tvAddVideo.setVisibility(View.GONE);
            rlVideoChoose.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
            ivVideoChoose.setImageBitmap(bitmap);
        }
	}

    private void doPostRelease() {
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        // The editor text is passed through ParseEmojiMsgUtil.convertToMsg and then
        // EmojiParser.parseEmoji, and the result is sent as friendsGroupContent.
        String contant = ParseEmojiMsgUtil.convertToMsg(edReleaseContant.getText(), mActivity);
        String result = EmojiParser.getInstance(mActivity).parseEmoji(contant).toString();
        connection.addParameter("friendsGroupContent", result);
        if (!TextUtils.isEmpty(videoPath)) {
            connection.addFile("video", new File(videoPath));
        }

        connection.addParameter("provinceId", provinceId);
        connection.addParameter("cityId", cityId);
        connection.addParameter("zoneId", zoneId);
        connection.addParameter("memberType", memberType);

        // Each picture's file is added under the same part name, friendsPicList, in selection
        // order. picPathData.get(i) matches the path just added because both grow one entry per
        // pass.
        if (Bimp.tempSelectBitmap.size() > 0) {
            List<String> picPathData = new ArrayList<>();
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                Bimp.tempSelectBitmap.get(i);
                picPathData.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                connection.addFile("friendsPicList", new File(picPathData.get(i)));
            }
        }

        connection.openConnectionWithFiles("http://api.example/index_insertFriendsGroup.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // The connection reports transport problems as null or as marker strings. A null
                // result is treated like networkError (505). Any other string is parsed as JSON.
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
                        JSONObject object = new JSONObject(result);
                        String isSuccess = object.optString("success");
                        // Only success "1" counts as posted. Both branches pass the server's
                        // message field on for the toast.
                        if ("1".equals(isSuccess)) {
                            imessage = object.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = object.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 5:
			if (resultCode == RESULT_OK) {
				lvImage.removeAllViews();
				showPhoto();
			}
			break;
		default:
			break;
		}
		// Checked outside the switch on resultCode, not requestCode, so a result code of 1 with
		// data from any request is read as a video pick.
		if (resultCode == VIDEO_ACTIVITY && data != null) {
			Bundle bundle = data.getExtras();
			videoPath = bundle.getString("videoPath");
			bit = bundle.getByteArray("videoBitmap");

			showVideo();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press clears the shared selection and finishes. Key repeats fall through
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Bimp.tempSelectBitmap.clear();
			finish();

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Stops the progress dialog in case the screen closes while an upload is still running.
        ProgressLoading.stop();
	}


}
