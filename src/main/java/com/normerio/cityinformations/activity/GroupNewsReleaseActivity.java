/*
 * Builds and sends a group post made of text with emoji, up to nine images and an optional video.
 * Radio buttons switch between the keyboard, image, video and emoji panels. The image list lives
 * in the shared static Bimp.tempSelectBitmap, which the album screen fills and showPhoto redraws.
 * The video chooser returns a path and thumbnail bytes through onActivityResult. doPostRelease
 * uploads everything with BaseConnection, and its callback hands results to handler as message
 * codes, which shows toasts or finishes the screen.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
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

public class GroupNewsReleaseActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_use)
    TextView tvImageChoose;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_release_contant)
    TextView tvReleaseContant;
    @Bind(R.id.ed_release_contant)
    EditText edReleaseContant;
    @Bind(R.id.lv_image)
    LinearLayout lvImage;
    @Bind(R.id.rb_key_bored_life_release)
    RadioButton rbKeyBoredLifeRelease;
    @Bind(R.id.rb_img_life_release)
    RadioButton rbImgLifeRelease;
    @Bind(R.id.rb_video_life_release)
    RadioButton rbVideoLifeRelease;
    @Bind(R.id.rb_expression_life_release)
    RadioButton rbExpressionLifeRelease;
    @Bind(R.id.rl_expression)
    LinearLayout rlExpression;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.video_choose_view)
    RelativeLayout rlVideoChoose;
    @Bind(R.id.video_choose)
    ImageView ivVideoChoose;
    @Bind(R.id.video_del)
    ImageView ivVideoDel;
    @Bind(R.id.add_video)
    TextView tvAddVideo;
    private Activity mActivity;
    private View itemView;
    private ImageView img, imgDel;
    /**
     * Public static field, not read or written anywhere in this class.
     */
    public static Bitmap bimap;

    /**
     * Request code for the video chooser. onActivityResult matches the returned video by result
     * code 1 rather than by this request code.
     */
    private static final int VIDEO_ACTIVITY = 1;
    private static final int REQUEST_POST_SUCCESS = 1032;
    private static final int REQUEST_POST_FAILURE = 1033;
    private static final int REQUEST_IS_RELEASE_SUCCESS = 1035;
    private String videoPath;
    /**
     * JPEG or other encoded thumbnail bytes from the video chooser, decoded in showVideo. It is
     * set and cleared together with videoPath.
     */
    private byte[] bit;
    private String groupId;
    /**
     * Stays empty when no member info is available, and is sent as the memberId parameter either
     * way.
     */
    private String memberId = "";
    /**
     * Set false after the first network-problem toast and never reset, so each activity instance
     * shows at most one such toast.
     */
    private boolean canPrompt = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_release);
        // Must run before any bound field is touched below; it assigns all the @Bind views.
        ButterKnife.bind(this);
        mActivity = this;
        tvTitle.setText("群消息发布");
        edReleaseContant.setHint("群信息内容（200字）");
        // May be null if the caller passed no extra, and is forwarded unchanged to the server.
        groupId = getIntent().getStringExtra("groupId");
        getMemberData();
        // On recreation the image panel is reopened and redrawn from the static Bimp list, which
        // outlives the activity instance.
        if (savedInstanceState!=null) {
            rbImgLifeRelease.setChecked(true);
            rlImg.setVisibility(View.VISIBLE);
            showPhoto();
        }else{
            display(0);
            // Touching the text box collapses every panel. Returning false lets the EditText still
            // handle the touch for focus and cursor placement.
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
    private void getMemberData(){
        if(selectMemberInfo()!=null){
            memberId = selectMemberInfo().getMemberId();
        }
    }
    /**
     * Every click from the binder lands here and is dispatched on view id. The Intent is only used
     * by the album and video cases.
     */
    @OnClick({R.id.iv_title_back, R.id.rb_expression_life_release, R.id.rb_video_life_release, R.id.rb_img_life_release, R.id.tv_release_contant, R.id.img_use, R.id.rb_key_bored_life_release, R.id.add_video, R.id.video_del})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Clears the shared image list so the next post starts with no images selected.
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            case R.id.img_use:
                PublicWay.setNum(9);
                intent.setClass(mActivity, AlbumActivity.class);
                // Request code 5 is the one onActivityResult checks to redraw the image row.
                startActivityForResult(intent, 5);
                break;
            case R.id.add_video:
                intent.setClass(mActivity, VideoChooseActivity.class);
                startActivityForResult(intent, VIDEO_ACTIVITY);
                break;
            case R.id.rb_img_life_release:
                // display(1) closes the keyboard before a panel is shown. Each radio case leaves
                // exactly one of the three panels visible.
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
                //点击表情,用于显示隐藏表情布局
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
                // Posts directly, without the empty-content check that the
                // REQUEST_IS_RELEASE_SUCCESS message performs.
                doPostRelease();
                break;
            case R.id.video_del:
                // Clearing both the path and the bytes makes doPostRelease skip the video file and
                // restores the add button.
                videoPath = null;
                bit = null;
                tvAddVideo.setVisibility(View.VISIBLE);
                rlVideoChoose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 加载图片list
     */
    public void showPhoto() {
        // Rebuilds the whole row from Bimp.tempSelectBitmap on every call, so each delete button's
        // captured index always matches the current list.
        if(lvImage.getChildCount()>0){
            lvImage.removeAllViews();
        }
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            // Stays visible for fewer than nine images and is hidden once the list holds exactly
            // nine. With an empty list the loop never runs and the visibility is left as it was.
            tvImageChoose.setVisibility(View.VISIBLE);
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_img_choose, lvImage, false);
            img = (ImageView) itemView.findViewById(R.id.img_choose);
            imgDel = (ImageView) itemView.findViewById(R.id.img_close);
            if (Bimp.tempSelectBitmap.size() == 9) {
                tvImageChoose.setVisibility(View.GONE);
            }
            final int index = i;
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete button removes that entry, keeps Bimp.max in step, and then
                    // redraws. For example, deleting index 1 of three images leaves two, and the
                    // redraw rebinds them to indexes 0 and 1.
                    if (Bimp.tempSelectBitmap.size() == 1) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;
                    } else {
                        Bimp.tempSelectBitmap.remove(index);
                        Bimp.max--;
                    }
                    lvImage.removeViewAt(index);
                    showPhoto();
                }
            });
            img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
            lvImage.addView(itemView);
        }
        // Shows the remaining slots; with 4 images selected it reads 9 - 4 = 5.
        tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size()) + "张图片");
    }

    private SelectFaceHelper mFaceHelper;

    /**
     * 展示和隐藏手机默认键盘
     *
     * @param mode
     */
    public void display(int mode) {
        // Mode 0 resizes the window for the soft keyboard and opens it on the text box; any other
        // mode closes it.
        if (mode == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SystemUtils.showKeyBoard(edReleaseContant);
        } else {
            ScreenUtil.closeKeybord(edReleaseContant, mActivity);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On success the server's message is toasted, result code 1 goes back to the
                // caller and the screen closes.
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    setResult(1);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_IS_RELEASE_SUCCESS:
                    // Refuses to post only when the text, the image list and the video are all
                    // empty.
                    if (edReleaseContant.getText().toString().equals("") && Bimp.tempSelectBitmap.size() == 0 && videoPath == null) {
                        Toast.makeText(mActivity, "没有内容无法发布,请填写内容...", Toast.LENGTH_SHORT).show();
                    } else {
                        doPostRelease();
                    }
                    break;
                // 无网络
                case 504:
                    // Codes 504 to 506 are sent by the upload callback for no network, network
                    // error or null response, and timeout.
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                // 网络错误
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                // 网络超时
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {

        @Override
        public void onFaceSelected(SpannableString spanEmojiStr) {
            if (spanEmojiStr != null) {
                edReleaseContant.append(spanEmojiStr);
            }
        }

        @Override
        public void onFaceDeleted() {
            // Deletes backwards from the cursor, treating a bracketed token as one unit. With text
            // "hi[smile]" and the cursor at 9, the character before it is "]", the last "[" is at
            // 2, and indexes 2 to 9 are removed, leaving "hi". Any other character is deleted
            // alone, and nothing happens at position 0.
            int selection = edReleaseContant.getSelectionStart();
            String text = edReleaseContant.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1, selection);
                int start = text.lastIndexOf("[", selection - 1);
                if ("]".equals(text2) && start >= 0) {
                    edReleaseContant.getText().delete(start, selection);
                } else {
                    edReleaseContant.getText().delete(selection - 1, selection);
                }
            }
        }
    };

    @SuppressWarnings("static-access")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    // The album result replaces the row, because the images are read from the
                    // shared Bimp list rather than from the Intent.
                    lvImage.removeAllViews();
                    showPhoto();
                }
                break;
        }

        // A video comes back with result code 1, whatever the request code, and must carry its
        // extras.
        if (resultCode == 1 && data != null) {
            Bundle videodata = data.getExtras();
            videoPath = videodata.getString("videoPath");
            bit = videodata.getByteArray("videoBitmap");
            showVideo();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOk = true;
        // Only the first back press, not auto-repeat, clears the shared image list and closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bimp.tempSelectBitmap.clear();
            finish();
            isOk = false;
        } else {
            isOk = super.onKeyDown(keyCode, event);
        }
        return isOk;
    }

    /**
     * 展示发布的视频
     */
    private void showVideo() {
        // When a path is present, bit must also be non-null, since the thumbnail is decoded from
        // it.
        if (videoPath == null && bit == null) {
            rlVideoChoose.setVisibility(View.GONE);
        } else {
            tvAddVideo.setVisibility(View.GONE);
            rlVideoChoose.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
            ivVideoChoose.setImageBitmap(bitmap);
        }
    }

    /**
     * Written on the upload callback before a message is sent, and read by handler when it shows
     * the toast.
     */
    private String imessage;

    private void doPostRelease() {
        //发布
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        // The editable text is first converted to a message string and then to Unicode emoji, so
        // that emoji reach the server as characters.
        String msgStr = ParseEmojiMsgUtil.convertToMsg(edReleaseContant.getText(), mActivity);//获取发布的信息
        String unicode = EmojiParser.getInstance(mActivity).parseEmoji(msgStr).toString();//转Unicode，上传表情符号到服务器
        BaseConnection baseConnection = new BaseConnection(mActivity);
        baseConnection.addParameter("groupId", groupId);
        baseConnection.addParameter("memberId", memberId);
        baseConnection.addParameter("textContent", unicode);
        if (videoPath != null) {
            // The video is attached under "groupVideo" only when one was chosen.
            baseConnection.addFile("groupVideo", new File(videoPath));
        }
        if (Bimp.tempSelectBitmap.size() != 0) {
            List<String> files = new ArrayList<>();
            // Each image path is added under the same key "groupPicList", giving one file part per
            // selected image.
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                files.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                File file = new File(files.get(i));
                baseConnection.addFile("groupPicList", file);
            }
        }

        // A null response or "networkError" maps to 505, "networkNone" to 504 and "networkTimeout"
        // to 506. Any other reply is parsed as JSON, where success "1" counts as posted.
        baseConnection.openConnectionWithFiles("http://cityinfo.example/index_insertGroupRevelation.do", new BaseConnection.CallBack() {
            public void executeResult(String json) {
                // The progress dialog is stopped before anything else, so it is also closed when
                // JSON parsing fails and only a stack trace is printed.
                ProgressLoading.stop();
                if (json == null) {
                    handler.sendEmptyMessage(505);
                } else if (json.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (json.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (json.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject responseObj = new JSONObject(json);
                        String code = responseObj.optString("success");
                        if ("1".equals(code)) {
                            imessage = responseObj.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = responseObj.optString("message");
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops any progress dialog still showing if the screen is destroyed during an upload.
        ProgressLoading.stop();
    }
}
