/*
 * Lets a member view and replace their head portrait. On create it reads the stored portrait name
 * and memberId from the intent extras and posts HEAD_PORTRAIT, whose handler case shows the image
 * or a default and sets the one URL the viewer opens. A new picture comes from the camera, written
 * to a timestamped file under tempImage, or from the gallery. It then goes through a 1:1, 480 by
 * 480 system crop; the output file is read, framed, shown and uploaded with memberId. A successful
 * upload updates MemberInfoDao and posts REQUEST_POST_SUCCESS, which reloads the stored member and
 * redraws it; network and server failures reach the handler as message codes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.tools.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoSetHeadPortraitActivity extends BaseActivity {

    @Bind(R.id.tv_photograph)
    TextView tvPhotograph;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @Bind(R.id.tv_albums)
    TextView tvAlbums;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds this activity itself, set in initView; the handler, the upload callback and the click
     * paths use it as context and to finish.
     */
    private Activity mActivity;
    private Bundle mBundle;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    /**
     * headPortrait is a file name, not a full URL; the HEAD_PORTRAIT case prefixes it with the
     * image directory URL. imessage carries the server's message from the upload callback to the
     * handler.
     */
    private String memberId, headPortrait, imessage;

    /**
     * The cropped file that doPostUpdateHeadPortrait uploads, assigned just before each upload.
     */
    private File image;

    /**
     * Message codes for this activity's handler; the literal codes 504, 505 and 506 below stand
     * for no network, network error and timeout.
     */
    private static final int REQUEST_POST_SUCCESS = 1032;
    private static final int REQUEST_POST_FAILURE = 1033;
    private static final int HEAD_PORTRAIT = 1034;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_set_head_portrait);
        // Must come after setContentView so the views exist, and before initView, which writes to
        // tvTitle.
        ButterKnife.bind(this);//初使化 ButterKnife
        /**
         * 初始化控件
         */
        initView();
        /**
         * 获取 传递过来的信息
         */
        getData();
    }

    private void initView() {
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        tvTitle.setText("设置头像");
    }

    /**
     * getExtras returns null when the intent has no extras, so this screen needs a bundle; a
     * missing headPortrait or memberId reads as null. imgList is created here because the
     * HEAD_PORTRAIT case clears and refills it.
     */
    private void getData() {
        imgList = new ArrayList<String>();
        mBundle = getIntent().getExtras();
        headPortrait = mBundle.getString("headPortrait");
        memberId = mBundle.getString("memberId");
        handler.sendEmptyMessage(HEAD_PORTRAIT);
    }

    /**
     * Runs after a successful upload. Every HEAD_PORTRAIT message replaces the URL in imgList,
     * and the viewer opens index 0, the current one.
     */
    private void getMemberData() {
        // A fresh DAO reads the stored member; if none is stored, the image on screen stays as it
        // is.
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = memberInfoDao.selectByMemberInfo();
        if (null != memberInfoBean) {
            headPortrait = memberInfoBean.getHeadPortrait();
            handler.sendEmptyMessage(HEAD_PORTRAIT);
        }
    }

    @OnClick({R.id.tv_photograph, R.id.iv_title_back, R.id.iv_head_portrait, R.id.tv_albums})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photograph:
                photo();
                break;
            case R.id.iv_title_back:
                // Both ways out, this arrow and the back key, return ACTIVITY_FOR_RESULT to the
                // caller.
                setResult(BaseinfoActivity.ACTIVITY_FOR_RESULT);
                mActivity.finish();
                break;
            case R.id.iv_head_portrait:
                imageBrower(imgList);
                break;
            case R.id.tv_albums:
                // ACTION_PICK on the external images collection; the chosen image's URI comes back
                // in onActivityResult under RESULT_LOAD_IMAGE.
                Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(mIntent, RESULT_LOAD_IMAGE);
                break;
        }
    }

    private List<String> imgList;

    /**
     * 打开图片查看器
     *
     * @param urls
     */
    private void imageBrower(List<String> urls) {
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        // The cast works because imgList is an ArrayList, which is Serializable; index 0 opens its
        // single URL.
        bundle.putSerializable("image_urls", (Serializable) urls);

        bundle.putInt("image_index", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * FILE_LOCAL is a "formats" folder at the external storage root, and startPhotoZoom builds the
     * upload path from it.
     */
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final String IMAGE_PATH = "formats";
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");
    private Uri photoUri;
    /**
     * The request codes TAKE_PICTURE 0, RESULT_LOAD_IMAGE 1 and CUT_PHOTO_REQUEST_CODE 2 are
     * distinct, so onActivityResult can tell the three steps apart.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * bmp holds the framed bitmap of the latest crop, and cropPaths holds the output path of the
     * crop in progress.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    public List<String> cropPaths = new ArrayList<String>();

    private String path = "";
    private static final int CUT_PHOTO_REQUEST_CODE = 2;


    private void photo() {
        // The camera writes the full image to the EXTRA_OUTPUT file, so the result step reads
        // photoUri rather than intent data. The name is the current time in milliseconds plus
        // ".JPEG". If storage is not mounted, no file is made and the camera is not opened; any
        // exception is only printed.
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String sdStatus = Environment.getExternalStorageState();
            String pathName = Environment.getExternalStorageDirectory().getPath()
                    + "/tempImage/";
            File file = null;

            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                File dir = new File(pathName);
                if (!dir.exists()) {
                    dir.mkdirs(); // 创建文件夹
                }
                file = new File(pathName + System.currentTimeMillis()
                        + ".JPEG");
            }
            if (file != null) {
                // path keeps the capture file's path.
                path = file.getPath();
                photoUri = android.net.Uri.fromFile(file);
                // 指定拍照存储位置
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片裁剪成方形
     */
    private void startPhotoZoom(Uri uri) {
        // baseName is the clock down to the second; with "hh" the hour runs 01 to 12. It names
        // both the crop output and the upload file.
        try {
            SimpleDateFormat  sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String baseName=sDateFormat.format(new Date());

            // The IOException caught below can only come from these FileUtil calls; when it
            // happens no crop starts and nothing is recorded for the upload.
            if (!FileUtil.isFileExist("")
            ) {
                FileUtil.createSDDir("");
            }
            // The crop result is read from the last cropPaths entry and uploaded from
            // imageRealLocationUrl. Both paths must name the same file the crop writes to
            // imageUri.
            cropPaths.add(FileUtil.SDPATH + baseName+ ".JPEG");
            Uri imageUri = Uri.parse("file:/sdcard/formats/"+ baseName+ ".JPEG");
            // The system crop action gets the source URI; with return-data false it writes the
            // result to EXTRA_OUTPUT instead of putting a bitmap in the result intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            // 设置数据uri和类型为图片类型
            intent.setDataAndType(uri, "image/*");
            // 显示View为可裁剪的
            intent.putExtra("crop", "true");
            // 裁剪的宽高的比例为1:1
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 输出图片的宽高均为480
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);

            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE); // 开启剪切
            // Only read once the crop result comes back, so setting it after
            // startActivityForResult still comes before the upload.
            imageRealLocationUrl= FILE_LOCAL + "/" + baseName + ".JPEG";

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static final int RESULT_LOAD_IMAGE = 1;
    private float dp;
    private String imageRealLocationUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:// 当选择是拍照的时候
                // cropPaths is cleared so that its last entry belongs to the crop about to start.
                cropPaths.clear();
                // A cancelled capture starts no crop.
                if (resultCode == RESULT_OK) {
                    /**
                     * 调用方法将图片裁剪为矩形
                     */
                    startPhotoZoom(photoUri);
                }

                break;
            case RESULT_LOAD_IMAGE:// 当选择是从相册
                cropPaths.clear();
                // Right after the clear the size test always passes, so only resultCode and a
                // non-null URI decide whether the crop starts.
                if (cropPaths.size() < 1 && resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            /**
                             * 调用方法将图片裁剪为矩形
                             */
                            startPhotoZoom(uri);
                        }
                    }
                }

                break;
            case CUT_PHOTO_REQUEST_CODE://头像剪辑
                // Only a confirmed crop with a result intent goes on; the bitmap itself is read
                // from the file, not from data.
                if(resultCode==RESULT_OK&&data!=null) {
                    bmp.clear();
                    // cropPaths must be non-empty here, which holds only if startPhotoZoom ran for this
                    // crop.
                    Bitmap bi= Bimp.getLoacalBitmap(cropPaths.get(cropPaths.size() - 1));
					// The raw crop also goes into HeadPortraitPhotoActivity's static bitmap list,
					// which onDestroy recycles and clears.
					HeadPortraitPhotoActivity.bitmap.add(bi);
                    // Draws a 480 by 480 framed copy with border width (int)(dp * 1.6F); for
                    // example, dp 2.5 gives 4.
                    bi=Bimp.createFramedPhoto(480, 480, bi, (int) (dp * 1.6F));
                    bmp.add(bi);
                    // Always true right after the add, so each confirmed crop is shown and
                    // uploaded.
                    if (bmp.size() > 0) {

						/**
						 * 从新赋值之前更新ui展示部分
						 */
                        ivHeadPortrait.setImageBitmap(bmp.get(0));
                        image=new File(imageRealLocationUrl);
                        // The view already shows the new picture before the upload result is
                        // known.
                        doPostUpdateHeadPortrait();
                    }

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Bitmaps are recycled before the lists are cleared, since clearing first would drop the
        // only references. The static list is shared, so its entries are recycled here whoever
        // added them.
        FileUtil.deleteDir(FileUtil.SDPATH);
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        for (int i = 0; i < HeadPortraitPhotoActivity.bitmap.size(); i++) {
            HeadPortraitPhotoActivity.bitmap.get(i).recycle();
        }
        HeadPortraitPhotoActivity.bitmap.clear();
        bmp.clear();
        cropPaths.clear();
        super.onDestroy();
    }

    // 捕获手机KEYCODE按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) finishes the screen with ACTIVITY_FOR_RESULT;
        // repeats while held go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(BaseinfoActivity.ACTIVITY_FOR_RESULT);
            mActivity.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void doPostUpdateHeadPortrait() {
        // Multipart POST of the image with memberId. A null result or "networkError" maps to 505,
        // "networkNone" to 504, "networkTimeout" to 506, and anything else is parsed as JSON. On
        // success the stored portrait is replaced only when the reply's headPortrait is non-empty.
        // imessage is set before each post so the handler reads the new value, and a reply that is
        // not JSON is only printed.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addFile("memberImage", image);
        conn.addParameter("imageType", "jpg");
        conn.openConnectionWithFiles("http://app-host.example/index_updateMemberHeadPortrait.do", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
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
                        JSONObject jo = null;
                        jo = new JSONObject(result);
                        boolean success = jo.optBoolean("success");
                        if (success) {
                            imessage = jo.optString("message");
                            MemberInfoBean memberInfoBean = new MemberInfoBean();
                            memberInfoBean.setMemberId(memberId);
                            String headPortraitPic = jo.optString("headPortrait");
                            if (null != headPortraitPic && !"".equals(headPortraitPic)) {
                                memberInfoBean.setHeadPortrait(headPortraitPic);
                            }
                            memberInfoDao.modifyPortraitUrl(memberInfoBean);
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jo.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Created with the constructing thread's looper, so handleMessage runs on that thread and does
     * all view changes.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    getMemberData();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case HEAD_PORTRAIT:
                    imgList.clear();
                    // A null or empty name shows the bundled default drawable and points the
                    // viewer at the server's default image. Otherwise Glide loads the URL and
                    // falls back to the same drawable on error.
                    if (headPortrait == null || "".equals(headPortrait)) {
                        ivHeadPortrait.setImageResource(R.drawable.ic_default_member_portrait);
                        imgList.add("http://app-host.example/file/default_member_portrait.png");
                    } else {
                        Glide.with(mActivity.getApplicationContext()).load("http://app-host.example/upload/image_middle/memberImgDir/" + headPortrait)
                                .error(R.drawable.ic_default_member_portrait).into(ivHeadPortrait);
                        imgList.add("http://app-host.example/upload/image_middle/memberImgDir/" + headPortrait);
                    }
                    break;
                case 505:
                    // canPrompt is shared by the three network codes and set false after the first
                    // toast, so later network failures show nothing.
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 504:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;

                case 506:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
            }

        }

        ;
    };

    private boolean canPrompt = true;
}
