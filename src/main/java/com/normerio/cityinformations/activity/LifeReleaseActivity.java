/*
 * Lets a member write a post of text with emoji, up to nine pictures and an optional video, and
 * uploads it as one multipart request. onCreate binds the views, loads the member ids, and opens
 * either keyboard mode or, on recreation, the picture panel. The radio buttons in onClick switch
 * between the keyboard, picture, video and emoji panels through display. Picked pictures live in
 * the shared static Bimp.tempSelectBitmap list, which the album screen fills, showPhoto draws and
 * doPostRelease reads; it is cleared on a fresh start and when leaving by the back key or title
 * arrow. The upload callback only posts codes to the handler, which shows toasts and, on success,
 * returns result 8 and finishes.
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
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ScreenUtil;
import com.normerio.cityinformations.tools.emoji.EmojiParser;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.tools.emoji.SelectFaceHelper;
import com.normerio.cityinformations.tools.util.SystemUtils;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LifeReleaseActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.img_use)
    TextView tvImageChoose;
    @Bind(R.id.rb_img_life_release)
    RadioButton rbImgLifeRelease;
    @Bind(R.id.rb_expression_life_release)
    RadioButton rbExpressionLifeRelease;
    @Bind(R.id.add_video)
    TextView tvAddVideo;
    @Bind(R.id.rb_key_bored_life_release)
    RadioButton rbKeyBoredLifeRelease;
    @Bind(R.id.video_choose_view)
    RelativeLayout rlVideoChoose;
    @Bind(R.id.tv_release_contant)
    TextView tvReleaseContant;
    @Bind(R.id.lv_image)
    LinearLayout lvImage;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_expression)
    LinearLayout rlExpression;
    @Bind(R.id.rb_video_life_release)
    RadioButton rbVideoLifeRelease;
    @Bind(R.id.video_choose)
    ImageView ivVideoChoose;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.ed_release_contant)
    EditText edReleaseContant;
    @Bind(R.id.video_del)
    ImageView ivVideoDel;
    /**
     * Scratch references reused by showPhoto for the row item being built; each loop pass
     * overwrites them, so afterwards they point only at the last item added.
     */
    private View itemView;
    private ImageView img;
    private ImageView imgDel;
    private Activity mActivity;
    public static Bitmap bimap;
    private static final int VIDEO_ACTIVITY = 1;
    /**
     * Path of the video returned by the chooser; while it is non-null doPostRelease attaches it as
     * the video file, and deleting the video sets it back to null.
     */
    private String videoPath;
    /**
     * Thumbnail bytes of the chosen video, decoded by showVideo into the preview image.
     */
    private byte[] bit;
    /**
     * Stays empty, and the other member fields stay null, when selectMemberInfo returns null;
     * those values are still sent as upload parameters.
     */
    private String memberId = "";
    private String memberType;
    private String provinceId;
    private String cityId;
    private String zoneId;
    private MemberInfoBean memberInfoBean;
    private SelectFaceHelper mFaceHelper;
    /**
     * Message codes for the handler; the 504, 505 and 506 used there are the network failure codes
     * sent by doPostRelease's callback.
     */
    private static final int REQUEST_POST_SUCCESS = 1032;
    private static final int REQUEST_POST_FAILURE = 1033;
    private static final int REQUEST_IS_RELEASE_SUCCESS = 1035;
    private String imessage;
    /**
     * Lets only the first network failure toast show: the handler sets it false and nothing here
     * sets it back, so later network failures in this activity show no toast.
     */
    private boolean canPrompt = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // Returns result code 8 to the caller before closing.
                    setResult(8);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                // Empty content gets a prompt instead of an upload; any other text goes to
                // doPostRelease.
                case REQUEST_IS_RELEASE_SUCCESS:
                    if (TextUtils.isEmpty(edReleaseContant.getText().toString())) {
                        showToastShort("请填写发布内容");
                    } else {
                        doPostRelease();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_release);
        ButterKnife.bind(this);
        mActivity = this;
        tvTitle.setText("发布");
        // Drops pictures left in the static list by an earlier screen on a fresh start.
        if (savedInstanceState == null) {
            Bimp.tempSelectBitmap.clear();
        }
        getMemberData();
        // On recreation the picture panel is reopened and redrawn from the static list, which is
        // kept because the clear above runs only on a fresh start. The touch listener below is
        // installed only on a fresh start.
        if (savedInstanceState != null) {
            rbImgLifeRelease.setChecked(true);
            rlImg.setVisibility(View.VISIBLE);
            showPhoto();
        } else {
            display(0);
            // Touching the editor hides all three panels so the keyboard has room; returning false
            // lets the EditText still handle the touch for focus and cursor placement.
            edReleaseContant.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    rlImg.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.GONE);
                    rlExpression.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

    private void getMemberData() {
        // selectMemberInfo is called twice: once for the null check and once for the value that is
        // kept.
        if (selectMemberInfo() != null) {
            memberInfoBean = selectMemberInfo();
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
            provinceId = memberInfoBean.getProvinceId();
            cityId = memberInfoBean.getCityId();
            zoneId = memberInfoBean.getZoneId();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only the first back key event (repeat count 0) clears the picture list and finishes;
        // held-key repeats and other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            Bimp.tempSelectBitmap.clear();
            finish();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @OnClick({R.id.iv_title_back, R.id.img_use, R.id.add_video, R.id.rb_img_life_release,
            R.id.rb_video_life_release, R.id.rb_expression_life_release, R.id.rb_key_bored_life_release,
            R.id.tv_release_contant, R.id.video_del})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            case R.id.img_use:
                // Caps the album at nine before opening it with request code 5, which
                // onActivityResult uses to redraw the pictures.
                PublicWay.setNum(9);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.add_video:
                intent.setClass(mActivity, VideoChooseActivity.class);
                startActivityForResult(intent, VIDEO_ACTIVITY);
                break;
            case R.id.rb_img_life_release:
                // Panel buttons pass 1 to display to hide the keyboard and then show exactly one
                // panel; the keyboard button passes 0 and hides all three panels.
                display(1);
                rlImg.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                rlExpression.setVisibility(View.GONE);
                break;
            case R.id.rb_video_life_release:
                display(1);
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                rlExpression.setVisibility(View.GONE);
                break;
            case R.id.rb_expression_life_release:
                display(1);
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlExpression.setVisibility(View.VISIBLE);
                // The emoji helper is built once, on first use, and fills rlExpression; later taps
                // only change visibility.
                if (mFaceHelper == null) {
                    mFaceHelper = new SelectFaceHelper(mActivity, rlExpression);
                    mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
                }
                break;
            case R.id.rb_key_bored_life_release:
                display(0);
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlExpression.setVisibility(View.GONE);
                break;
            case R.id.tv_release_contant:
                // Uploads straight away; the empty-content check exists only in the handler's
                // REQUEST_IS_RELEASE_SUCCESS case.
                doPostRelease();
                break;
            case R.id.video_del:
                // Clearing both path and thumbnail drops the video from the next upload and brings
                // back the add button.
                videoPath = null;
                bit = null;
                tvAddVideo.setVisibility(View.VISIBLE);
                rlVideoChoose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Mode 0 makes the window resize for the soft keyboard and shows the keyboard on the editor;
     * any other value closes it.
     */
    public void display(int mode) {
        if (mode == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SystemUtils.showKeyBoard(edReleaseContant);
        } else {
            ScreenUtil.closeKeybord(edReleaseContant, mActivity);
        }
    }

    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {

        @Override
        public void onFaceSelected(SpannableString spanEmojiStr) {
            // 点击了表情
            if (spanEmojiStr != null) {
                // The emoji span is appended at the end of the text, not at the cursor.
                edReleaseContant.append(spanEmojiStr);
            }
        }

        @Override
        public void onFaceDeleted() {
            // 删除按钮
            int selection = edReleaseContant.getSelectionStart();
            String text = edReleaseContant.getText().toString();
            // Removes a whole bracketed emoji token when the character before the cursor is ']'.
            // For text "ab[xy]" with the cursor at 6, lastIndexOf finds '[' at 2 and deletes 2 to
            // 6, leaving "ab". If there is no '[' before it, or the character is anything else,
            // only the one character before the cursor goes; with the cursor at 0 nothing happens.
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

    public void showPhoto() {
        // Rebuilds the whole row from the static list each time, so deletes and album returns
        // leave no outdated thumbnails.
        if (lvImage.getChildCount() > 0) {
            lvImage.removeAllViews();
        }
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            tvImageChoose.setVisibility(View.VISIBLE);
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_img_choose, lvImage, false);
            img = (ImageView) itemView.findViewById(R.id.img_choose);
            imgDel = (ImageView) itemView.findViewById(R.id.img_close);
            // At nine pictures the add-picture text is hidden. Below nine it stays shown, with the
            // remaining count set after the loop: 3 pictures give 9 - 3 = 6.
            if (Bimp.tempSelectBitmap.size() == 9) {
                tvImageChoose.setVisibility(View.GONE);
            }
            // Each delete button captures its own position; after a removal showPhoto rebuilds
            // every row, so the captured positions line up with the list again.
            final int index = i;
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the last picture clears the list and sets Bimp.max to 0; otherwise
                    // the one entry is removed and Bimp.max lowered by one.
                    if (Bimp.tempSelectBitmap.size() == 1) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;
                    } else {
                        Bimp.tempSelectBitmap.remove(index);
                        Bimp.max -= 1;
                    }
                    lvImage.removeViewAt(index);
                    showPhoto();
                }
            });
            img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
            lvImage.addView(itemView);
        }
        tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size()) + "张图片");
    }

    private void showVideo() {
        // The preview is hidden only when both path and thumbnail are null; otherwise the
        // thumbnail bytes are decoded into the preview and the add button is hidden.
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
        // The loading indicator stays up until the callback runs or onDestroy stops it.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        // The editor text, emoji spans included, passes through ParseEmojiMsgUtil and then
        // EmojiParser, and the resulting string is sent as liveContent.
        String msgStr = ParseEmojiMsgUtil.convertToMsg(edReleaseContant.getText(), mActivity);
        String unicode = EmojiParser.getInstance(mActivity).parseEmoji(msgStr).toString();
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("liveContent", unicode);
        if (videoPath != null) {
            connection.addFile("video", new File(videoPath));
        }
        connection.addParameter("provinceId", provinceId);
        connection.addParameter("cityId", cityId);
        connection.addParameter("zoneId", zoneId);
        connection.addParameter("memberType", memberType);
        // Each selected picture is attached as a file under the same livePicList key, in list
        // order; list.get(i) is the path added in this same pass.
        if (Bimp.tempSelectBitmap.size() != 0) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                Bimp.tempSelectBitmap.get(i);
                list.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                connection.addFile("livePicList", new File(list.get(i)));
            }
        }
        String url = "http://cityinfo.example/index_insertLiveRevelation.do";
        connection.openConnectionWithFiles(url, new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and the three network markers become handler codes. Anything else
                // is parsed as JSON: success equal to "1" means the post went through, and the
                // server message is kept in imessage for the toast. A parse failure only prints
                // the stack trace, so no toast follows.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        String isSuccess = jsonObject.optString("success");
                        if ("1".equals(isSuccess)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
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
        // Request code 5 is the album; on RESULT_OK the row is redrawn from the list the album
        // filled.
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    lvImage.removeAllViews();
                    showPhoto();
                }
                break;
        }
        // The video result is recognised by a result code equal to VIDEO_ACTIVITY (1), whatever
        // the request code, and carries the path and the thumbnail bytes as extras.
        if (resultCode == VIDEO_ACTIVITY) {
            if (data != null) {
                Bundle extras = data.getExtras();
                videoPath = extras.getString("videoPath");
                bit = extras.getByteArray("videoBitmap");
                showVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading indicator in case the screen closes while an upload is still running.
        ProgressLoading.stop();
    }
}
