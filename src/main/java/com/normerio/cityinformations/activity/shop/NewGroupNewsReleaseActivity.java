/*
 * Lets a member compose a group post of text with emoji, up to nine images or a video, and upload
 * it. Taps go through onClick, which switches among the keyboard, image, video and emoji panels,
 * opens the album or video picker, or sends the post. Picked images live in the shared static list
 * Bimp.tempSelectBitmap, which onCreate, the title back button and the back key clear and
 * showPhoto draws; the picked video is held in videoPath and bit. doPostRelease sends the upload,
 * and its callback hands the outcome to handler, which shows toasts and finishes the activity on
 * success.
 */
package com.normerio.cityinformations.activity.shop;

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
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.VideoChooseActivity;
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

/**
 * 群消息发布
 */
public class NewGroupNewsReleaseActivity extends BaseActivity {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.rb_img_life_release)
    RadioButton rbImgLifeRelease;
    @Bind(R.id.rb_video_life_release)
    RadioButton rbVideoLifeRelease;
    @Bind(R.id.rb_expression_life_release)
    RadioButton rbExpressionLifeRelease;
    @Bind(R.id.tv_release_contant)
    TextView tvReleaseContant;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ed_release_contant)
    EditText edReleaseContant;
    @Bind(R.id.lv_image)
    LinearLayout lvImage;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.rl_expression)
    LinearLayout rlExpression;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.video_choose)
    ImageView ivVideoChoose;
    @Bind(R.id.video_choose_view)
    RelativeLayout rlVideoChoose;
    @Bind(R.id.add_video)
    TextView tvAddVideo;
    @Bind(R.id.rb_key_bored_life_release)
    RadioButton rbKeyBoredLifeRelease;
    private Activity mActivity;
    @Bind(R.id.img_use)
    TextView tvImageChoose;
    private ImageView img;
    private ImageView imgDel;
    private View itemView;
    public static Bitmap bimap;
    private SelectFaceHelper mFaceHelper;
    private String videoPath;
    private byte[] bit;
    @Bind(R.id.video_del)
    ImageView ivVideoDel;
    /**
     * These codes differ from the 504 to 506 network codes, so each case in handleMessage stays
     * distinct.
     */
    private static final int REQUEST_POST_SUCCESS = 1032;
    private static final int REQUEST_POST_FAILURE = 1033;
    private static final int VIDEO_ACTIVITY = 1;
    /**
     * Only ever set to false here, so at most one network toast is shown for the life of the
     * activity, whichever of the three network codes arrives first.
     */
    private boolean canPrompt = true;
    private String memberId = "";
    /**
     * Written by the upload callback just before it sends a success or failure code, and read in
     * handleMessage, so the write must stay ahead of the send.
     */
    private String imessage;
    private String groupId;
    /**
     * Turns the codes sent from the upload callback into toasts. Because the handler is a field
     * built with the activity, handleMessage runs on the main thread even though the callback only
     * posts codes.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 504, 505 and 506 come from doPostRelease: 504 for "networkNone", 505 for a null
                // result or "networkError", and 506 for "networkTimeout".
                case 504:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // RESULT_OK tells the calling screen the post went through before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * ButterKnife.bind must stay ahead of the title and hint calls, since the fields are null
     * until it runs. The shared image list is cleared so a new post starts with no images. With no
     * saved state, the editor gets the keyboard through display(0).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_release);
        ButterKnife.bind(this);
        mActivity = this;
        tvTitle.setText("群消息发布");
        edReleaseContant.setHint("群信息内容（200字必填）");
        groupId = getIntent().getStringExtra("groupId");
        Bimp.tempSelectBitmap.clear();
        getMemberData();
        if (savedInstanceState != null) {
            rbImgLifeRelease.setChecked(true);
            rlImg.setVisibility(View.VISIBLE);
            showPhoto();
        } else {
            // Touching the editor switches back to keyboard mode by checking the keyboard button
            // and hiding all three panels. Returning false lets the EditText still handle the
            // touch, so the cursor moves as usual.
            edReleaseContant.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    rbKeyBoredLifeRelease.setChecked(true);
                    rlImg.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.GONE);
                    rlExpression.setVisibility(View.GONE);
                    return false;
                }
            });
            display(0);
        }
    }

    /**
     * 从本地获取memberId
     */
    private void getMemberData() {
        // selectMemberInfo comes from BaseActivity. When it yields null, memberId keeps its empty
        // default and is still sent that way as a parameter.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    /**
     * One handler for the nine views wired in the view binder, with each case keyed on the view
     * id.
     */
    @OnClick({R.id.iv_title_back, R.id.rb_img_life_release, R.id.rb_video_life_release, R.id.rb_expression_life_release, R.id.img_use, R.id.rb_key_bored_life_release, R.id.tv_release_contant, R.id.video_del, R.id.add_video})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            case R.id.img_use:
                PublicWay.setNum(9 );
                intent.setClass(mActivity, AlbumActivity.class);
                // Request code 5 is matched in onActivityResult, which redraws the image strip on
                // RESULT_OK.
                startActivityForResult(intent, 5);
                break;
            case R.id.add_video:
                intent.setClass(mActivity, VideoChooseActivity.class);
                startActivityForResult(intent, VIDEO_ACTIVITY);
                break;
            case R.id.rb_img_life_release:
                display(1);
                // Tells the album how many more images may be picked; for example, with 3 already
                // chosen the limit becomes 6.
                PublicWay.setNum(9 - Bimp.tempSelectBitmap.size() );
                // The panel switches 200 ms after display(1) asks the keyboard to close, rather
                // than at the same moment; the video and emoji cases use the same delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rlVideo.setVisibility(View.GONE);
                        rlExpression.setVisibility(View.GONE);
                        rlImg.setVisibility(View.VISIBLE);
                    }
                }, 200);
                break;
            case R.id.rb_video_life_release:
                display(1);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rlImg.setVisibility(View.GONE);
                        rlExpression.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                    }
                }, 200);
                break;
            case R.id.rb_expression_life_release:
                display(1);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rlImg.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.GONE);
                        rlExpression.setVisibility(View.VISIBLE);
                    }
                }, 200);
                // The emoji helper is built on the first visit to the emoji panel and then reused
                // with the same rlExpression container.
                if (mFaceHelper == null) {
                    mFaceHelper = new SelectFaceHelper(mActivity, rlExpression);
                    mFaceHelper
                            .setFaceOpreateListener(mOnFaceOprateListener);
                }
                break;
            case R.id.rb_key_bored_life_release:
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlExpression.setVisibility(View.GONE);
                display(0);
                break;
            case R.id.tv_release_contant:
                // Empty text blocks the post even when images or a video are picked.
                if (TextUtils.isEmpty(edReleaseContant.getText().toString())) {
                    showToastShort("请填写群信息内容");
                } else {
                    doPostRelease();
                }
                break;
            case R.id.video_del:
                // An empty videoPath makes doPostRelease skip the video file, since it checks
                // TextUtils.isEmpty.
                videoPath = "";
                bit = null;
                tvAddVideo.setVisibility(View.VISIBLE);
                rlVideoChoose.setVisibility(View.GONE);
                break;

        }
    }

    FaceEditOpreteListener mOnFaceOprateListener = new FaceEditOpreteListener();

    /**
     * Receives emoji picks and delete taps from SelectFaceHelper and edits the text box to match.
     */
    class FaceEditOpreteListener implements
            SelectFaceHelper.OnFaceOprateListener {

        @Override
        public void onFaceSelected(SpannableString spanEmojiStr) {
            if (spanEmojiStr != null) {
                // Emoji are appended at the end of the text, not inserted at the cursor.
                edReleaseContant.append(spanEmojiStr);
            }

        }

        // 删除图标执行删除
        public void onFaceDeleted() {
            // Deletes the character before the cursor, or the whole bracketed token when that
            // character is "]". For text "ab[x]" with the cursor at 5, lastIndexOf("[", 4) gives
            // 2, so positions 2 to 5 are removed and "ab" is left. If no "[" comes before, only
            // the "]" is removed. With the cursor at 0, nothing happens.
            int selection = edReleaseContant.getSelectionStart();
            String text = edReleaseContant.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1, selection);
                if ("]".equals(text2)) {
                    int start = text.lastIndexOf("[", selection - 1);
                    edReleaseContant.getText().delete(start < 0 ? selection - 1 : start, selection);
                    return;
                }
                edReleaseContant.getText().delete(selection - 1, selection);
            }
        }

    }

    /**
     * State 0 resizes the window for the soft keyboard and shows it on the editor; any other value
     * closes the keyboard. Callers pass 1 before opening a panel.
     */
    public void display(int state) {
        if (state == 0) {
            getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SystemUtils.showKeyBoard(edReleaseContant);
        } else {
            ScreenUtil.closeKeybord(edReleaseContant, mActivity);
        }
    }

    /**
     * Rebuilds the image strip from scratch out of Bimp.tempSelectBitmap, inflating one item per
     * bitmap with its own delete button.
     */
    public void showPhoto() {
        if (lvImage.getChildCount() > 0) {
            lvImage.removeAllViews();
        }
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            // The pick button is shown once at least one image exists and hidden at exactly 9.
            // With an empty list the loop never runs, so the button's visibility is left as it
            // was.
            tvImageChoose.setVisibility(View.VISIBLE);
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_img_choose, lvImage, false);
            img = (ImageView) itemView.findViewById(R.id.img_choose);
            imgDel = (ImageView) itemView.findViewById(R.id.img_close);
            if (Bimp.tempSelectBitmap.size() == 9) {
                tvImageChoose.setVisibility(View.GONE);
            }
            // position is fixed when the item is built. This holds because each delete redraws the
            // whole strip and so renumbers every item.
            final int position = i;
            imgDel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Removing the last image clears the list and sets Bimp.max to 0; otherwise
                    // one entry is removed and Bimp.max drops by one.
                    if (Bimp.tempSelectBitmap.size() == 1) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;
                    } else {
                        Bimp.tempSelectBitmap.remove(position);
                        Bimp.max--;
                    }
                    lvImage.removeViewAt(position);
                    showPhoto();
                }
            });
            img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
            lvImage.addView(itemView);
        }
        // Shows the remaining slots; for example, 2 images picked gives 7.
        tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size()) + "张图片");
    }

    /**
     * 显示视频图片
     */
    private void showVideo() {
        // Hides the preview when both the path and the thumbnail are null; otherwise shows the
        // thumbnail decoded from bit in place of the add-video button.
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
     * 发送请求
     */
    private void doPostRelease() {
        // Shows a loading indicator, then sends a multipart request. It carries groupId, memberId
        // and the converted text, the video under "groupVideo" when a path is set, and one
        // "groupPicList" file part for each picked image.
        ProgressLoading
                .show(mActivity, getResources().getString(R.string.prompt_in_upload_loading));
        String msgStr = ParseEmojiMsgUtil.convertToMsg(edReleaseContant.getText(), mActivity);
        String unicode = EmojiParser.getInstance(mActivity).parseEmoji(msgStr).toString();
        BaseConnection con = new BaseConnection(mActivity);
        con.addParameter("groupId", groupId);
        con.addParameter("memberId", memberId);
        con.addParameter("textContent", unicode);
        if (!TextUtils.isEmpty(videoPath)) {
            con.addFile("groupVideo", new File(videoPath));
        }
        // list gathers image paths in the same order as Bimp.tempSelectBitmap, so list.get(i) is
        // the path just added.
        List<String> list = new ArrayList<String>();
        if (Bimp.tempSelectBitmap.size() != 0) {
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                Bimp.tempSelectBitmap.get(i);
                list.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                con.addFile("groupPicList", new File(list.get(i)));
            }
        }
        con.openConnectionWithFiles("http://app.example/index_insertGroupRevelation.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The callback stops the loader, stores imessage and posts a code to handler; the
                // toasts and finish happen in handleMessage.
                ProgressLoading.stop();
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        handler.sendEmptyMessage(504);
                    } else if (result.equals("networkError")) {
                        handler.sendEmptyMessage(505);
                    } else if (result.equals("networkTimeout")) {
                        handler.sendEmptyMessage(506);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String isSuccess = jsonObject.optString("success");
                            // Only a success value of exactly "1" counts as success. Anything
                            // else, including a missing field, which optString turns into an empty
                            // string, goes to the failure case with the server's message.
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
            }
        });
    }

    /**
     * Request code 5 redraws the image strip after the album returns RESULT_OK. Video data is read
     * when the result code equals VIDEO_ACTIVITY: the path and thumbnail bytes are taken from the
     * extras before showVideo draws them.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    lvImage.removeAllViews();
                    showPhoto();
                }
        }
        if (resultCode == VIDEO_ACTIVITY) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                videoPath = bundle.getString("videoPath");
                bit = bundle.getByteArray("videoBitmap");
                showVideo();
            }
        }
    }

    /**
     * The first back press clears the shared image list before finishing, as the title back button
     * does, so picks do not carry over to the next screen that reads Bimp.tempSelectBitmap.
     * Repeated key events go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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
        // Stops any loader left by doPostRelease if the activity ends before the upload callback
        // runs.
        ProgressLoading.stop();
    }
}
