/*
 * Screen for publishing an encyclopedia entry. The user picks a type on another screen, types a
 * title and content, and may attach up to nine images held in the shared Bimp.tempSelectBitmap
 * list, or one video with a thumbnail. onClick switches between the keyboard, image and video
 * panels, and the release button validates, gathers the image paths, and sends everything as a
 * multipart upload. The upload callback turns the reply into message codes for handler, which
 * shows a toast. Results from the type, album and video screens come back through
 * onActivityResult.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.normerio.cityinformations.tools.util.SystemUtils;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 发布百科
 */
public class PublishLifeEncyclopediasActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Also used as the request code for the album screen and as its "activityId" extra.
     */
    private final static int REQUEST_POST_SUCCESS = 1001;
    private final static int REQUEST_POST_FAILURE = 1002;

    /**
     * Request code for the video chooser; onActivityResult compares resultCode, not the request
     * code, against this value.
     */
    private static final int VIDEO_ACTIVITY = 1;
    /**
     * Server message stored by the upload callback just before it posts a message; the handler
     * shows it in a toast.
     */
    private String imessage;

    /**
     * videoPath and bit hold the chosen video's file path and its thumbnail bytes. showVideo
     * treats both being null as "no video", and the video_del click clears both.
     */
    private String videoPath;
    private byte[] bit;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_publish_type)
    TextView tv_publish_type;
    @Bind(R.id.add_video)
    TextView tvAddVideo;
    @Bind(R.id.edit_information_title)
    ClearEditText editInformationTitle;
    @Bind(R.id.edit_information_content)
    EditText editInformationContent;
    @Bind(R.id.lv_image)
    LinearLayout lvImage;
    @Bind(R.id.video_choose)
    ImageView ivVideoChoose;
    @Bind(R.id.video_del)
    ImageView ivVideoDel;
    @Bind(R.id.video_choose_view)
    RelativeLayout rlVideoChoose;
    @Bind(R.id.rb_video_info_release)
    RadioButton rbVideoInfoRelease;
    @Bind(R.id.rb_img_info_release)
    RadioButton rbImgInfoRelease;
    @Bind(R.id.rb_key_bored_info_release)
    RadioButton rbKeyBoredInfoRelease;

    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.tv_release_info)
    TextView tv_release_info;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.img_use)
    TextView tvImageChoose;


    private Activity mActivity;
    public String businessId;
    private ImageView img;
    public static Bitmap bimap;
    private ImageView imgDel;
    private String memberId;
    private String provinceId;
    private String cityId;
    private String zoneId;
    private String memberType;
    private String infoTypeId;

    /**
     * Static reference set in initView to the most recently created instance.
     */
    public static PublishLifeEncyclopediasActivity mInstace = null;

    /**
     * Request code for the type chooser; onActivityResult also compares resultCode against it.
     */
    public static final int THIS_TO_INFOTYPE = 5203;

    private ArrayList<String> picList;
    private View itemView;


    /**
     * Created as a field, so it is attached to the looper of the thread that builds the activity.
     * Codes 504, 505 and 506 come from the upload callback's network sentinels; any other code is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;

                case REQUEST_POST_SUCCESS:
                    intent = new Intent();
                    // The caller receives result code 8 with an empty intent, then the screen
                    // closes after the success toast.
                    setResult(8, intent);
                    showToastShort(imessage);
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before initView writes tv_title. showPhoto inflates
        // rows with mActivity, which is only set in initView.
        setContentView(R.layout.activity_hotspot_focus_publish_information);
        ButterKnife.bind(this);
        initView();
        showPhoto();
        showVideo();
        // Opens the keyboard on the title field and hides both panels, so the screen starts in
        // text mode.
        display(0);
        initListener();
    }

    private void initView() {
        mActivity = this;
        mInstace = this;
        tv_title.setText("发布");
        // Empties the shared image list so that images selected on an earlier screen are not
        // carried over. As a result, showPhoto at startup draws no rows, and the label reports
        // nine free slots.
        Bimp.tempSelectBitmap.clear();
        businessId = getIntent().getStringExtra("businessId");
        MemberInfoBean memberInfor = selectMemberInfo();
        // If no member info is stored, the member and region ids stay null and are sent that way
        // in the upload.
        if (selectMemberInfo() != null) {
            memberId = memberInfor.getMemberId();
            provinceId = memberInfor.getProvinceId();
            cityId = memberInfor.getCityId();
            zoneId = memberInfor.getZoneId();
            memberType = memberInfor.getMemberType();
        }

    }

    private void initListener() {
        editInformationTitle.setOnTouchListener(this);
        editInformationContent.setOnTouchListener(this);
    }

    /**
     * One handler for every bound click. A new intent is built each time, but only the cases that
     * open another screen use it.
     */
    @OnClick({R.id.tv_publish_type, R.id.iv_title_back, R.id.img_use, R.id.video_del, R.id.add_video, R.id.rb_video_info_release, R.id.rb_img_info_release, R.id.rb_key_bored_info_release, R.id.tv_release_info})
    public void onClick(View v) {     //发布百科
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_publish_type:
                intent.setClass(mActivity, PublishLifeEncyclopediasChooseType.class);
                startActivityForResult(intent, THIS_TO_INFOTYPE);
                break;

            case R.id.iv_title_back:
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            case R.id.img_use:
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activityId", String.valueOf(REQUEST_POST_SUCCESS));
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_POST_SUCCESS);

                break;
            case R.id.add_video:/*视频*/
                intent.setClass(mActivity, VideoChooseActivity.class);
                startActivityForResult(intent, VIDEO_ACTIVITY);
                break;
            case R.id.rb_img_info_release:
                display(1);
                // Tells the album how many more images it may pick. For example, with 4 already
                // selected it allows 5.
                PublicWay.setNum(9 - Bimp.tempSelectBitmap.size());
                // The panel switch runs 200 ms after display(1) asks for the keyboard to close.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rlImg.setVisibility(View.VISIBLE);
                        rlVideo.setVisibility(View.GONE);
                    }
                }, 200);
                break;
            case R.id.rb_video_info_release:
                display(1);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rlImg.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                    }
                }, 200);
                break;
            case R.id.rb_key_bored_info_release:
                // Text mode: both panels are hidden, and display(0) reopens the keyboard.
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                display(0);
                break;
            case R.id.tv_release_info:
                // picList is rebuilt from each selected image's path before the upload, because
                // doAddLifeEncyclopediasInfor reads picList.size() and would fail if it were still
                // null. Any exception thrown while building the request is printed and swallowed.
                if (validate()) {
                    picList = new ArrayList<>();
                    if (Bimp.tempSelectBitmap.size() != 0) {
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            Bimp.tempSelectBitmap.get(i);
                            picList.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                        }
                    }
                    try {
                        doAddLifeEncyclopediasInfor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Removing the video clears both the path and the thumbnail, and shows the add button
            // again, so showVideo would treat the video as absent.
            case R.id.video_del:
                videoPath = null;
                bit = null;
                tvAddVideo.setVisibility(View.VISIBLE);
                rlVideoChoose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Touching the title or content field hides both panels. Returning false lets the field still
     * handle the touch, so it can take focus and place the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rlImg.setVisibility(View.GONE);
        rlVideo.setVisibility(View.GONE);
        return false;
    }

    /**
     * 0 means text mode: the window resizes for the keyboard, the keyboard opens on the title
     * field, and both panels are hidden. Any other value only closes the keyboard and leaves the
     * panels to the caller.
     */
    public void display(int type) {
        switch (type) {
            case 0:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SystemUtils.showKeyBoard(editInformationTitle);
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                break;
            default:
                ScreenUtil.closeKeybord(editInformationTitle, mActivity);/*隐藏键盘*/
                break;
        }
    }

    /**
     * Rebuilds one row per image in Bimp.tempSelectBitmap and updates the label with the free
     * slots. For example, 3 images give a count of 6. At 9 images the choose label is hidden.
     */
    public void showPhoto() {
        if (lvImage.getChildCount() > 0) {
            lvImage.removeAllViews();
        }
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            // The label is made visible again on each pass. With an empty list the loop never
            // runs, so the label's visibility is left unchanged.
            tvImageChoose.setVisibility(View.VISIBLE);
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_img_choose, lvImage, false);
            img = (ImageView) itemView.findViewById(R.id.img_choose);
            imgDel = (ImageView) itemView.findViewById(R.id.img_close);
            if (Bimp.tempSelectBitmap.size() == 9) {
                tvImageChoose.setVisibility(View.GONE);
            }
            // Each delete button captures its row's index at build time. Deleting removes that
            // entry, lowers Bimp.max (or resets it to 0 when it removes the last image), and then
            // redraws every row.
            final int finalI = i;
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = finalI;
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
        // The thumbnail is decoded from the bytes in bit. A path with no bytes still falls into
        // the else branch.
        if (videoPath == null && bit == null) {
            rlVideoChoose.setVisibility(View.GONE);
        } else {
            tvAddVideo.setVisibility(View.GONE);
            rlVideoChoose.setVisibility(View.VISIBLE);
            Bitmap videoBitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
            ivVideoChoose.setImageBitmap(videoBitmap);// 用ImageView显示出来
        }
    }


    /**
     * Sends the entry as a multipart request: text parameters, an optional encyVideo file, and one
     * encyPicList file per collected path. The loading dialog shown here is closed at the start of
     * the callback.
     */
    private void doAddLifeEncyclopediasInfor() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("businessId", businessId);
        connection.addParameter("encyTypeId", infoTypeId);
        connection.addParameter("title", editInformationTitle.getText().toString());
        connection.addParameter("encyContent", editInformationContent.getText().toString());
        connection.addParameter("provinceId", provinceId);
        connection.addParameter("cityId", cityId);
        connection.addParameter("zoneId", zoneId);
        connection.addParameter("memberType", memberType);

        if (videoPath != null) {
            connection.addFile("encyVideo", new File(videoPath));
        }

        if (picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                connection.addFile("encyPicList", new File(picList.get(i)));
            }
        }

        // null and "networkError" both map to 505, "networkNone" to 504, and "networkTimeout" to
        // 506. Otherwise the reply is parsed as JSON, and a success of "0" or "1" posts failure or
        // success with the server message. Any other value posts nothing, so the dialog closes
        // without a toast.
        connection.openConnectionWithFiles("http://cityinfo.example/index_publishNewEncyBusinessInfo.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String content) {
                ProgressLoading.stop();
                if (content == null) {
                    handler.sendEmptyMessage(505);
                    return;
                }
                if (content.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                    return;
                }
                if (content.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                    return;
                }
                if (content.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(content);
                    String success = jsonObj.optString("success");
                    if ("0".equals(success)) {
                        imessage = jsonObj.optString("message");
                        handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                    } else if ("1".equals(success)) {
                        imessage = jsonObj.optString("message");
                        handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Branches on resultCode rather than requestCode. 1 carries the video path and thumbnail.
     * RESULT_OK (-1) redraws the images from the shared list. 5203 carries the type id, plus its
     * name, which is shown in tv_publish_type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == VIDEO_ACTIVITY) {
            if (data != null) {
                Bundle b = data.getExtras();
                videoPath = b.getString("videoPath");
                bit = b.getByteArray("videoBitmap");
                showVideo();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            lvImage.removeAllViews();
            showPhoto();
        } else if (resultCode == THIS_TO_INFOTYPE) {
            if (resultCode == THIS_TO_INFOTYPE) {
                infoTypeId = data.getStringExtra("infoTypeId");
                tv_publish_type.setText(data.getStringExtra("inforName"));
            }
        }
    }

    /**
     * The type is checked before the title, so at most one prompt is shown. The content field may
     * be empty.
     */
    private boolean validate() {
        boolean result = false;
        if (TextUtils.isEmpty(tv_publish_type.getText().toString())) {
            showToastShort("请选择百科类型");
        } else if (TextUtils.isEmpty(editInformationTitle.getText().toString())) {
            showToastShort("请填写百科标题");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only the first back press (repeat count 0) clears the shared images and closes the screen.
     * Held repeats and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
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
        // Closes the loading dialog in case the screen is destroyed while an upload is still
        // pending.
        ProgressLoading.stop();
    }

}
