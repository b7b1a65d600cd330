/*
 * Screen for composing and publishing a hotspot item: an information type, a title, content, and
 * optionally up to nine images or one video. The chosen images live in the shared static
 * Bimp.tempSelectBitmap list, which showPhoto renders and the album screen fills. The video path
 * and thumbnail bytes come back through onActivityResult, and showVideo renders them. On publish,
 * validate checks the type and title. The image paths are then copied into picList and
 * doAddHotspotFocusInfor uploads everything as a multipart request. The response is turned into a
 * Message code that handler shows as a toast, and on success the screen finishes.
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
 * Implements OnTouchListener so that touching either text field switches the screen back to
 * keyboard mode.
 */
public class PublishHotspotFocusInforActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Used as the request code for the video picker and also compared against resultCode in
     * onActivityResult, so the picker must return a result code of 1 for its data to be read.
     */
    private static final int VIDEO_ACTIVITY = 1;
    /**
     * Used both as the request code for the type picker and as the result code onActivityResult
     * expects back from it.
     */
    public static final int THIS_TO_INFOTYPE = 5203;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.add_video)
    TextView tvAddVideo;
    @Bind(R.id.edit_information_content)
    EditText editInformationContent;
    @Bind(R.id.rb_video_info_release)
    RadioButton rbVideoInfoRelease;
    @Bind(R.id.rb_img_info_release)
    RadioButton rbImgInfoRelease;
    @Bind(R.id.video_del)
    ImageView ivVideoDel;
    @Bind(R.id.edit_information_title)
    ClearEditText editInformationTitle;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.rb_key_bored_info_release)
    RadioButton rbKeyBoredInfoRelease;
    @Bind(R.id.img_use)
    TextView tvImageChoose;
    @Bind(R.id.video_choose_view)
    RelativeLayout rlVideoChoose;
    @Bind(R.id.lv_image)
    LinearLayout lvImage;
    @Bind(R.id.tv_release_info)
    TextView tv_release_info;
    @Bind(R.id.tv_publish_type)
    TextView tv_publish_type;
    @Bind(R.id.video_choose)
    ImageView ivVideoChoose;


    /**
     * Scratch references that showPhoto overwrites for each inflated thumbnail row; only the last
     * row's views remain in them.
     */
    private ImageView img;
    private View v;
    private ImageView imgDel;
    private String memberId;
    private String provinceId;
    private String cityId;
    private String zoneId;
    private String memberType;
    private ArrayList<String> picList;
    /**
     * Message codes for handler; 1001 is also used as the album request code, but those values
     * never meet, since one goes through startActivityForResult and the other through handler.
     */
    private static final int REQUEST_POST_SUCCESS = 1001;
    private static final int REQUEST_POST_FAILURE = 1002;
    /**
     * Server message written on the callback thread before the handler message is sent, then shown
     * as the toast.
     */
    private String imessage;
    /**
     * Both stay null until the video picker returns; showVideo treats the pair as "no video" only
     * when both are null.
     */
    private String videoPath;
    private byte[] bit;
    private Activity mActivity;
    /**
     * Set only from the type picker's result and sent as-is, so it is null if the type label was
     * never set through that path.
     */
    private String infoTypeId;
    public static Bitmap bimap;
    public String businessId;

    /**
     * initView must run first because showPhoto and display use mActivity, which it sets;
     * display(0) then opens the keyboard on the title field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot_focus_publish_information);
        ButterKnife.bind(this);
        initView();
        showPhoto();
        showVideo();
        display( 0);
        initListener();
    }

    private void initView() {
        mActivity=this;
        tv_title.setText("发布");
        // The selection list is static and outlives this screen, so it is emptied here to start
        // each visit with no images.
        Bimp.tempSelectBitmap.clear();
        businessId = getIntent().getStringExtra("businessId");
        MemberInfoBean memberInfor = selectMemberInfo();
        // If no member record exists, the member and region fields stay null and are sent that way
        // in the upload.
        if (selectMemberInfo() != null) {
            memberId = memberInfor.getMemberId();
            provinceId = memberInfor.getProvinceId();
            cityId = memberInfor.getCityId();
            zoneId = memberInfor.getZoneId();
            memberType = memberInfor.getMemberType();
        }


    }

    /**
     * Both edit fields share the onTouch handler that forces keyboard mode.
     */
    private void initListener() {
        editInformationTitle.setOnTouchListener(this);
        editInformationContent.setOnTouchListener(this);
    }

    /**
     * One handler for all nine click bindings; a single Intent is built up front and only the
     * branches that launch another screen use it.
     */
    @OnClick({R.id.tv_publish_type, R.id.video_del, R.id.rb_video_info_release, R.id.rb_img_info_release,
            R.id.rb_key_bored_info_release, R.id.img_use, R.id.add_video, R.id.tv_release_info, R.id
            .iv_title_back})
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.tv_publish_type:
                intent.setClass(mActivity,PublishHotspotInforChooseType.class);
                startActivityForResult(intent,THIS_TO_INFOTYPE);
                break;
            case R.id.iv_title_back:
                Bimp.tempSelectBitmap.clear();
                finish();
                break;
            case R.id.img_use:
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle bundle = new Bundle();
                // The album screen receives the id 1001 as a string extra and is started with the
                // same value as its request code.
                bundle.putString("activityId", String.valueOf(1001));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
                break;
            case R.id.add_video:
                intent.setClass(mActivity, VideoChooseActivity.class);
                startActivityForResult(intent, VIDEO_ACTIVITY);
                break;
            case R.id.rb_img_info_release:
                display(1);
                // Tells the picker how many more images may be chosen, e.g. 2 already selected
                // gives 9 - 2 = 7.
                PublicWay.setNum(9 - Bimp.tempSelectBitmap.size());
                // The panel switch runs 200 ms after display(1) has asked for the keyboard to
                // close, instead of in the same pass.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rlImg.setVisibility(View.VISIBLE);
                        rlVideo.setVisibility(View.GONE);
                    }
                }, 200);
                break;
            case R.id.rb_video_info_release:
                display( 1);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rlImg.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                    }
                }, 200);
                break;
            case R.id.rb_key_bored_info_release:
                rlImg.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                display( 0);
                break;
            case R.id.tv_release_info:
                // picList is rebuilt from the current selection before the upload, because
                // doAddHotspotFocusInfor reads picList.size() and needs it non-null.
                if (validate()) {
                    picList = new ArrayList<>();
                    if (Bimp.tempSelectBitmap.size() != 0) {
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            Bimp.tempSelectBitmap.get(i);
                            picList.add(Bimp.tempSelectBitmap.get(i).getImagePath().toString());
                        }
                    }
                    try {
                        doAddHotspotFocusInfor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Clears the chosen video and restores the add button; the empty string, not null, is
            // what the upload checks to skip the video part.
            case R.id.video_del:
                videoPath = "";
                bit = null;
                tvAddVideo.setVisibility(View.VISIBLE);
                rlVideoChoose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rbKeyBoredInfoRelease.setChecked(true);
        rlImg.setVisibility(View.GONE);
        rlVideo.setVisibility(View.GONE);
        return false;
    }

    /**
     * 0 means keyboard mode: resize the window for the keyboard, show it on the title field and
     * hide both media panels; any other value only closes the keyboard.
     */
    public void display(int num) {
        if (num == 0) {
            //键盘弹出时候上推
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            SystemUtils.showKeyBoard(editInformationTitle);
            rlImg.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        } else {
            ScreenUtil.closeKeybord(editInformationTitle, mActivity);
        }
    }

    /**
     * Rebuilds the thumbnail strip from scratch so row positions always match indexes in
     * Bimp.tempSelectBitmap.
     */
    public void showPhoto() {
        if (lvImage.getChildCount() > 0) {
            lvImage.removeAllViews();
        }
        for (int j = 0; j < Bimp.tempSelectBitmap.size(); j++) {
            tvImageChoose.setVisibility(View.VISIBLE);
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_img_choose, lvImage, false);
            img = (ImageView) v.findViewById(R.id.img_choose);
            imgDel = (ImageView) v.findViewById(R.id.img_close);
            // At 9 images the chooser is hidden, matching the limit of 9 used for PublicWay and
            // the label.
            if (Bimp.tempSelectBitmap.size() == 9) {
                tvImageChoose.setVisibility(View.GONE);
            }
            final int finalJ = j;
            // Each delete button captures its row index; removing then calling showPhoto
            // reinflates all rows, so later rows get new, shifted indexes.
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a single image left the list is cleared and Bimp.max reset to 0;
                    // otherwise one entry is removed and Bimp.max decreases by one.
                    if (Bimp.tempSelectBitmap.size() == 1) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;

                    } else {
                        Bimp.tempSelectBitmap.remove(finalJ);
                        Bimp.max -= 1;
                    }
                    lvImage.removeViewAt(finalJ);
                    showPhoto();
                }
            });
            img.setImageBitmap(Bimp.tempSelectBitmap.get(j).getBitmap());
            lvImage.addView(v);
        }
        // Shows how many slots remain, e.g. 3 selected gives 9 - 3 = 6.
        tvImageChoose.setText("可选" + (9 - Bimp.tempSelectBitmap.size()) + "张图片");
    }

    /**
     * On first display both values are null, so only the chosen-video panel is hidden; once the
     * picker returns, the thumbnail bytes are decoded and shown in place of the add button.
     */
    private void showVideo() {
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
     * 发送添加数据
     */
    private void doAddHotspotFocusInfor() {
        // The loading indicator stays up until the callback stops it; onDestroy stops it too, in
        // case the screen closes first.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("businessId", businessId);
        connection.addParameter("infoTypeId", infoTypeId);
        connection.addParameter("title", editInformationTitle.getText().toString());
        connection.addParameter("businessContent", editInformationContent.getText().toString());
        connection.addParameter("provinceId", provinceId);
        connection.addParameter("cityId", cityId);
        connection.addParameter("zoneId", zoneId);
        connection.addParameter("memberType", memberType);

        // The video part is added only for a non-empty path; images are added as repeated
        // infoPicList parts, one per selected path.
        if (videoPath == null || "".equals(videoPath)) {

        } else {
            connection.addFile("businessVideo", new File(videoPath));
        }
        if (picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                connection.addFile("infoPicList", new File(picList.get(i)));
            }
        }

        // Connection states arrive as fixed strings: networkNone maps to 504, while networkError
        // and a null response both map to 505, and networkTimeout maps to 506, each shown as a
        // toast by handler.
        connection.openConnectionWithFiles("http://api.example/index_publishNewBusinessInfo.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String response) {
                ProgressLoading.stop();
                if (null == response) {
                    handler.sendEmptyMessage(505);
                } else if (response.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (response.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (response.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.optString("success");
                        // Only "0" and "1" are acted on; any other success value, or a response
                        // that is not JSON, produces no message and no toast.
                        if ("0".equals(success)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        } else if ("1".equals(success)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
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
        Bundle bundle;
        if (resultCode == VIDEO_ACTIVITY) {
            if (data != null) {
                bundle = data.getExtras();
                videoPath = bundle.getString("videoPath");
                bit = bundle.getByteArray("videoBitmap");
                showVideo();
            }
        } else if (resultCode == RESULT_OK) {
            // The album has already updated Bimp.tempSelectBitmap, so the strip only needs
            // redrawing from it.
            lvImage.removeAllViews();
            showPhoto();
        }else if(resultCode==THIS_TO_INFOTYPE){
            if(resultCode==THIS_TO_INFOTYPE){
               infoTypeId=data.getStringExtra("infoTypeId");
                tv_publish_type.setText(data.getStringExtra("inforName"));
            }
        }
    }



    /**
     * Requires a non-empty type label and title and toasts the first one that is missing; the
     * content field is not checked.
     */
    private boolean validate() {
        boolean result = false;
        if (TextUtils.isEmpty(tv_publish_type.getText().toString())) {
            showToastShort("请选择资讯类型");
        } else if (TextUtils.isEmpty(editInformationTitle.getText().toString())) {
            showToastShort("请填写资讯标题");
        } else {
            result = true;
        }
        return result;
    }


    /**
     * Created on the main thread, so messages from the network callback run here, where toasts and
     * finish() are allowed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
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
                case REQUEST_POST_SUCCESS:
                    Intent intent = new Intent();
                    // Returns result code 8 to the caller before finishing, after showing the
                    // server's message.
                    setResult(8, intent);
                    showToastShort(imessage);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;

            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press discards the shared image selection before finishing, so the next
        // visit starts with an empty list; repeated key events go to the default handling.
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
        // Stops any loading indicator that is still showing when the screen goes away.
        ProgressLoading.stop();
    }
}
