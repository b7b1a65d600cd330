/*
 * Edits an existing city service entry: it loads the entry's details from the server, fills the
 * form, and lets the user pick up to three template images from an album screen. It then posts the
 * texts, the newly picked files and the image slot markers back. onCreate reads the member id and
 * entry id, binds views, then starts the detail request, whose callback fills the item lists and
 * messages mHandler, which writes the fields. A pick records a path and a marker per slot. Confirm
 * runs validate and then insertLocalServiceAdd, which finishes the screen with RESULT_OK when the
 * server reports success.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//城市服务    编辑服务
public class CityServiceRedactActivity extends BaseActivity implements View.OnClickListener{
    /**头部标题*/
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**头部返回*/
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    /**头部发布*/
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    /**编辑服务特色*/
    @Bind(R.id.et_relesae_feature)
    EditText mEtRelesaeFeature;
    /**编辑服务内容*/
    @Bind(R.id.et_relesae_service)
    EditText mEtRelesaeService;
    /**内容一*/
    @Bind(R.id.et_release_content_I)
    EditText mEtReleaseContentI;
    /**内容二*/
    @Bind(R.id.et_release_content_II)
    EditText mEtReleaseContentII;
    /**内容三*/
    @Bind(R.id.et_release_content_III)
    EditText mEtReleaseContentIII;
    /**内容四*/
    @Bind(R.id.et_release_content_IV)
    EditText mEtReleaseContentIV;
    /**图片一*/
    @Bind(R.id.et_release_img_I)
    ImageView mEtReleaseImgI;
    /**图片二*/
    @Bind(R.id.et_release_img_II)
    ImageView mEtReleaseImgII;
    /**图片三*/
    @Bind(R.id.et_release_img_III)
    ImageView mEtReleaseImgIII;
    /**上下文*/
    private Activity mActivity;
    private MemberInfoDao memberInfoDao;
    /**
     * Read once in getMemberData. Only its member id is used afterwards, as memberId in the detail
     * query.
     */
    private MemberInfoBean memberInfoBean;
    private String memberId;
    /**相片路径*/
    private String path1 = "";
    /**
     * Each of path1 to path3 stays empty until an image is picked for that slot in
     * onActivityResult. validate reads them to decide whether a slot has an image, and
     * insertLocalServiceAdd reads them to decide which files to upload.
     */
    private String path2 = "";
    private String path3 = "";
    /**图片位置*/
    private String img1 = "";
    /**
     * Each of img1 to img3 gets a fixed marker (4, 6 or 8) when its slot gets a new image. The
     * non-empty markers are sent as lsItemPicPositionList in slot order, the same order as the
     * uploaded files.
     */
    private String img2 = "";
    private String img3 = "";
    /**条目ID集合*/
    private List<String> lsItemIdList = new ArrayList<String>();
    /**上个页面传过来的条目ID*/
    private String localInfoId;
    /**服务集合*/
    private List<String> positionContentList;
    /**图片文件集合*/
    private List<File> positionContentFileList;
    /**图片集合*/
    private List<String> lsItemPicPositionList;
    /**标识  1为新增  2为编辑*/
    private String flag = "0";
    /**消息*/
    private String imessage;
    /**selectById里数据*/
    private ArrayList<String> localServiceTempItemList;
    /**图片*/
    private Bitmap photo;
    /**查询详情无数据*/
    private static final int REQUEST_NO_DATA_DETAILS = 1034;
    /**查询详情成功*/
    private static final int REQUEST_SUCCESS_DETAILS = 1033;
    /**提交成功*/
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037;
    /**提交失败*/
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038;
    /**从相册中返回的  图片*/
    public static final int REQUEST_PHONE_PICK_IMAGEI = 0;
    /**从相册中返回的  图片*/
    public static final int REQUEST_PHONE_PICK_IMAGEII = 1;
    /**从相册中返回的  图片*/
    public static final int REQUEST_PHONE_PICK_IMAGEIII = 2;
    public static final int REQUEST_IMAGE_PICK_IMAGEI = 3;
    public static final int REQUEST_IMAGE_PICK_IMAGEII = 4;
    public static final int REQUEST_IMAGE_PICK_IMAGEIII = 5;
    /**结束返回*/
    public static final int REQUEST_FINISH = 6;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_redact);
        // Binding must come before initView and initListener, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        // The member id and entry id must be read before slectLocalServiceById, because both are
        // put into its query string.
        getMemberData();
        getPreviousPageData();
        initView();
//      首先获取slectById数据
        slectLocalServiceById();
        initListener();
    }
    /**
     * Sets the fixed header texts and stores this activity in mActivity. The picker intents, Glide
     * calls and connections use mActivity afterwards.
     */
    private void initView() {
        mActivity = this;
        mTvTitle.setText("编辑服务");
        mTvTitlePublish.setText("确定");
    }
    /**在本地数据库获取用户数据*/
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // memberId is assigned only when a member record comes back; otherwise it keeps its
        // default.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
    }
    /**上个界面接收的数据*/
    private void getPreviousPageData() {
        // The entry id comes from the starting intent's localInfoId extra, and is null if the
        // extra is absent. It is sent as localServiceId by both the detail request and the upload.
        Intent intent = getIntent();
        /**上个界面传过来的条目ID*/
        localInfoId = intent.getStringExtra("localInfoId");
    }
    /**注册监听*/
    private void initListener() {
        //返回
        mIvTitleBack.setOnClickListener(this);
        //确定
        mTvTitlePublish.setOnClickListener(this);
        //图片一
        mEtReleaseImgI.setOnClickListener(this);
        //图片二
        mEtReleaseImgII.setOnClickListener(this);
        //图片三
        mEtReleaseImgIII.setOnClickListener(this);
    }
    /**
     * One Intent is reused by the three picker branches. Each branch clears Bimp.tempSelectBitmap
     * and sets PublicWay's number to 1 before opening AlbumActivity. That way onActivityResult can
     * take the single chosen image at index 0.
     */
    @Override
    public void onClick(View v) {
        //检测内存卡
        Environment.getExternalStorageState();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                 // Publishing happens only when validate passes; on failure validate has already
                 // shown its own toast.
                 if (validate()) {
                     //提交发布
                     insertLocalServiceAdd();
                 }
                break;
            //图片一
            case R.id.et_release_img_I:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                // The request code is what tells onActivityResult which slot's view, path and
                // marker to fill.
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGEI);
                break;
            //图片二
            case R.id.et_release_img_II:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGEII);
                break;
            //图片三
            case R.id.et_release_img_III:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, REQUEST_PHONE_PICK_IMAGEIII);
                break;
        }
    }
    /**判断数据*/
    private boolean validate() {
        // Template slots one to three must be all or nothing: text without an image fails, and an
        // image without text fails. An image counts if it was newly picked (path) or already
        // stored (URL at index 3, 5 or 7). A missing detail entry counts as no stored image.
        // Template text is checked untrimmed, unlike feature and service.
        if (TextUtils.isEmpty(mEtRelesaeFeature.getText().toString().trim())) {
            showToastShort("请填写特色服务");
            return false;
        }
        else if (TextUtils.isEmpty(mEtRelesaeService.getText().toString().trim())) {
            showToastShort("请填写服务内容");
            return false;
        }
        // 编辑 内容
        else if (TextUtils.isEmpty(mEtReleaseContentI.getText().toString())
                && (!TextUtils.isEmpty(path1)||!"".equals(storedItem(3)))) {
            showToastShort("请填写模板内容一");
            return false;
        } else if (!TextUtils.isEmpty(mEtReleaseContentI.getText().toString())
                && TextUtils.isEmpty(path1)&&"".equals(storedItem(3))) {
            showToastShort("请选择模板图片一");
            return false;
        } else if (TextUtils.isEmpty(mEtReleaseContentII.getText().toString())
                && (!TextUtils.isEmpty(path2)||!"".equals(storedItem(5)))) {
            showToastShort("请填写模板内容二");
            return false;
        } else if (!TextUtils.isEmpty(mEtReleaseContentII.getText().toString())
                && TextUtils.isEmpty(path2)&&"".equals(storedItem(5))) {
            showToastShort("请选择模板图片二");
            return false;
        } else if (TextUtils.isEmpty(mEtReleaseContentIII.getText().toString())
                && (!TextUtils.isEmpty(path3)||!"".equals(storedItem(7)))) {
            showToastShort("请填写模板内容三");
            return false;
        } else if (!TextUtils.isEmpty(mEtReleaseContentIII.getText().toString())
                && TextUtils.isEmpty(path3)&&"".equals(storedItem(7))) {
            showToastShort("请选择模板图片三");
            return false;
        }
        // Reaching here means feature and service are non-blank, and each of slots one to three is
        // either complete or fully empty. Content four is never checked.
        return true;
    }
    /**
     * Returns the detail entry at index, or the empty string when the details have not loaded or
     * the list has no such index. Callers can then compare with "" without any bounds check.
     * Example: with four loaded entries, index 3 returns the entry but index 5 returns "".
     */
    private String storedItem(int index) {
        if (localServiceTempItemList == null || localServiceTempItemList.size() <= index) {
            return "";
        }
        return localServiceTempItemList.get(index);
    }
    /**
     * 相册返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker branch reads only index 0 of Bimp.tempSelectBitmap, relying on onClick
        // having cleared that list and limited the picker to one image. A cancelled pick leaves
        // the slot's path and marker unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //图片一
            case REQUEST_PHONE_PICK_IMAGEI:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked file is shown at once through Glide. The path and marker that
                    // follow record the pick for validate and for the upload.
                    Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                            .into(mEtReleaseImgI);
                    path1 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    img1 = "4";
                }
                break;
            //图片二
            case REQUEST_PHONE_PICK_IMAGEII:
                if (resultCode == Activity.RESULT_OK) {
                    Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                            .into(mEtReleaseImgII);
                    path2 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    img2 = "6";
                }
                break;
            // 图片三
            case REQUEST_PHONE_PICK_IMAGEIII:
                if (resultCode == Activity.RESULT_OK) {
                    Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                            .into(mEtReleaseImgIII);
                    path3 = Bimp.tempSelectBitmap.get(0).getImagePath();
                    img3 = "8";
                }
                break;
            //结束返回
            case REQUEST_FINISH:
                // Both the request code and the result code must equal REQUEST_FINISH. Only then
                // is that code passed on to this activity's caller and the screen closed.
                if (resultCode == REQUEST_FINISH) {
                    Intent intent = new Intent();
                    mActivity.setResult(REQUEST_FINISH,intent);
                    finish();
                }
                break;
        }
    }
    /** 提交编辑服务*/
    private void insertLocalServiceAdd() {
        // The progress dialog is stopped as the first step of the upload callback, whatever the
        // result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("localServiceId", localInfoId);
        //判断有没有集合  有就传
        if (localServiceTempItemList != null && localServiceTempItemList.size() > 0) {
            flag = "2";
            if ( lsItemIdList.size() > 0) {
                for (int i = 0; i < lsItemIdList.size(); i++) {
                    connection.addParameter(
                            "lsItemIdList", lsItemIdList.get(i));
                }
            } else {
                connection.addParameter("lsItemIdList", "");
            }
        } else {
            flag = "1";
        }
        connection.addParameter("flag", flag);
//       服务特色.....服务条目..........
        positionContentList = new ArrayList<String>();
        positionContentList.add(mEtRelesaeFeature.getText().toString().trim());
        positionContentList.add(mEtRelesaeService.getText().toString().trim());
        positionContentList.add(mEtReleaseContentI.getText().toString().trim());
        positionContentList.add(mEtReleaseContentII.getText().toString().trim());
        positionContentList.add(mEtReleaseContentIII.getText().toString().trim());
        positionContentList.add(mEtReleaseContentIV.getText().toString().trim());
        //content
        if (positionContentList.size() > 0) {
            for (int i = 0; i <positionContentList.size();i++) {
                connection.addParameter("lsItemTextList", positionContentList.get(i));
            }
        } else {
            connection.addParameter("lsItemTextList", "");
        }
//       图片
        positionContentFileList = new ArrayList<File>();
        if (path1 != "") {
            positionContentFileList.add(new File(path1));
        }
        if (path2 != "") {
            positionContentFileList.add(new File(path2));
        }
        if (path3 != "") {
            positionContentFileList.add(new File(path3));
        }
        if (positionContentFileList.size() > 0) {
            for (int i = 0; i < positionContentFileList.size(); i++) {
                connection.addFile(
                        "lsItemPicList", positionContentFileList.get(i));
            }
        }
//        图片集合
        lsItemPicPositionList = new ArrayList<String>();
        if (img1 != "") {
            lsItemPicPositionList.add(img1);
        }
        if (img2 != "") {
            lsItemPicPositionList.add(img2);
        }
        if (img3 != "") {
            lsItemPicPositionList.add(img3);
        }
        if (lsItemPicPositionList.size() > 0) {
            for (int i = 0; i < lsItemPicPositionList.size(); i++) {
                connection.addParameter(
                        "lsItemPicPositionList", lsItemPicPositionList.get(i));
            }
        }
        //接口
        connection.openConnectionWithFiles("http://api.cityinfo.example/index_updateLocalServiceItemItem.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        imessage = jsonObject.optString("message");
                        if (isSuccess) {
                            mHandler.sendEmptyMessage(REQUEST_POST_RELEASE_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_POST_RELEASE_FAILURE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
    /**查询编辑服务明细*/
    private void slectLocalServiceById() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        String urlStr = "http://api.cityinfo.example/index_slectLocalServiceById.do?" +
                "localServiceId=" + localInfoId + "&memberId=" + memberId + "&flag=2&isPageView=0";
        conn.openConnection(urlStr, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is treated like a network error (505). It is checked before the
                // equals calls, which would otherwise run on null.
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
                            // Each array element adds its itemId to lsItemIdList and its
                            // positionContent to localServiceTempItemList, so both lists share
                            // indices. The content list is replaced on each success, while the id
                            // list is appended to.
                            JSONArray jsonTempItemArray = jsonObject.optJSONArray("localServiceTempItemList");
                            localServiceTempItemList = new ArrayList<String>();
                            if (jsonTempItemArray.length() > 0) {
                                for (int i = 0; i < jsonTempItemArray.length(); i++) {
                                    JSONObject jsonItem = (JSONObject) jsonTempItemArray.opt(i);
                                    lsItemIdList.add(jsonItem.optString("itemId"));
                                    localServiceTempItemList.add(jsonItem.optString("positionContent"));
                                }
                            }
                            // Views are touched only after this message reaches mHandler, not
                            // inside the callback.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Created with the no-argument constructor while the activity is being built, so it handles
     * messages on that thread's looper and may update views. Both request callbacks report to it
     * by message code.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求提交编辑服务成功
                case REQUEST_POST_RELEASE_SUCCESS:
                    // RESULT_OK with an empty intent tells the caller the edit was saved. The
                    // toast shows the server message stored by the upload callback.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    showToastShort(imessage);
                    break;

                // 请求提交编辑服务失败
                case REQUEST_POST_RELEASE_FAILURE:
                    showToastShort(imessage);
                    break;

                // 请求编辑服务界面数据成功
                case REQUEST_SUCCESS_DETAILS:
                    // Filled only from a list of all nine entries: 0 feature, 1 service,
                    // contents at 2, 4, 6 and 8, and image URLs at 3, 5 and 7.
                    if (localServiceTempItemList.size() > 8) {
                        mEtRelesaeFeature.setText(localServiceTempItemList.get(0));// serviceFeature
                        mEtRelesaeService.setText(localServiceTempItemList.get(1));// serviceContent

                        mEtReleaseContentI.setText(localServiceTempItemList.get(2));// 模板内容一
                        mEtReleaseContentII.setText(localServiceTempItemList.get(4));// 模板内容二
                        mEtReleaseContentIII.setText(localServiceTempItemList.get(6));// 模板内容三
                        mEtReleaseContentIV.setText(localServiceTempItemList.get(8));// 模板内容四
                        // This local variable shadows the field img1. Loading a stored URL
                        // therefore never sets a slot marker; only a new pick in onActivityResult
                        // does.
                        String img1 = localServiceTempItemList.get(3);
                        // An empty URL entry leaves the image view as the layout set it. A
                        // non-empty entry loads through Glide with the placeholder and error
                        // drawables. Slot one fades in over 500 ms, and the other two use Glide's
                        // default fade.
                        if (!localServiceTempItemList.get(3).equals("")) {
                            Glide.with(mActivity).load(localServiceTempItemList.get(3)).
                                    placeholder(R.drawable.ic_load_default_118_118)
                                    .error(R.drawable.ic_error_default_118_118)
                                    .crossFade(500)
                                    .into(mEtReleaseImgI);
                        }
                        if (!localServiceTempItemList.get(5).equals("")) {
                            Glide.with(mActivity).load(localServiceTempItemList.get(5)).
                                    placeholder(R.drawable.ic_load_default_118_118)
                                    .error(R.drawable.ic_error_default_118_118)
                                    .crossFade()
                                    .into(mEtReleaseImgII);
                        }
                        if (!localServiceTempItemList.get(7).equals("")) {
                            Glide.with(mActivity).load(localServiceTempItemList.get(7)).
                                    placeholder(R.drawable.ic_load_default_118_118)
                                    .error(R.drawable.ic_error_default_118_118)
                                    .crossFade()
                                    .into(mEtReleaseImgIII);
                        }

                    }
                    break;

                // 无网络
                case 504:
                    // Codes 504 to 506 can come from either request callback, and they only show
                    // the matching network toast.
                    showToastShort(getString(R.string.network_none_str));
                    break;
                // 网络错误
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                // 网络超时
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
            }
        }
    };
}
