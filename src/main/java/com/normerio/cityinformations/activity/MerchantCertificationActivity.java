/*
 * Collects a member's merchant certification: phone, real name, ID number, front and back ID
 * photos, a business licence photo and storefront photos, all uploaded in one request. Each image
 * button raises exactly one of four flags, usually clears the shared Bimp.tempSelectBitmap, and
 * opens AlbumActivity with request code 1003. onActivityResult reads that shared list and stores a
 * path, or the storefront files, for whichever flag is raised. The publish button validates in
 * order and uploads. The upload callback reports through handler, passing the server text in
 * imessage.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.StorefrontAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商家认证
 */
public class MerchantCertificationActivity extends BaseActivity {

    /**
     * These are the codes the upload callback posts to handler. They are kept apart from the
     * 504–506 network codes that the same handler also receives.
     */
    private final static int REQUEST_POST_SUCCESS = 1030;//提交成功
    private final static int REQUEST_POST_FAIL = 1031;//提交失败

    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.ed_phone)
    ClearEditText edPhone;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.id_card_side)
    ImageView ivIdCardSide;
    @Bind(R.id.iv_storefront)
    ImageView ivStoreFront;
    @Bind(R.id.ed_real_name)
    ClearEditText edRealName;
    @Bind(R.id.iv_yingyezhizhao)
    ImageView ivYingYe;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.id_card_positive)
    ImageView ivIdCardPositive;
    @Bind(R.id.ed_id_card)
    ClearEditText edIdCard;
    @Bind(R.id.gv_storefront)
    MyGridView gvStoreFront;

    /**
     * This is assigned in initView, so it stays null until onCreate has run initView. Every later
     * use, starting with the DAO in getMemberData, comes after that.
     */
    private Activity mActivity;
    /**
     * The DAO is kept in a field because the upload callback uses it again to write the new member
     * type.
     */
    private MemberInfoDao memberInfoDao;//会员SQL操作对象
    private MemberInfoBean memberInfoBean;//会员model

    private StorefrontAdapter adapter;
    /**
     * This stays null until a storefront pick returns at least one image, and each later
     * storefront pick replaces it. Publish treats null as "no storefront photos".
     */
    private List<File> payImgList; // 存放选择图片文件
    /**
     * The upload callback writes this before posting a message, and handleMessage reads it to show
     * the server's message.
     */
    private String imessage;

    /**
     * After any image-button tap exactly one of these four flags is true. onActivityResult checks
     * them in this order to decide where the returned picture goes.
     */
    private boolean isIdCardPositive = false;//身份证正面
    private boolean isIdCardSide = false;// 身份证反面
    private boolean isIvYingYe = false;// 营业执照
    private boolean isStorefront = false;// 门店照

    /**
     * Each entry carries one storefront image path as its banner image and feeds
     * StorefrontAdapter.
     */
    private List<BannerBean> list = new ArrayList<>();
    /**
     * This stays empty when no member record is found, and is then sent empty in the upload.
     */
    private String memberId = "";//用户id

     /**
      * These paths stay empty until the matching pick returns. Publish refuses to upload while any
      * of them is empty.
      */
     private String idCardPositivePath = "";
    private String idCardSidePath = "";
    private String yingYeZhiZhaoPath = "";


    /**
     * The order matters: bind must come before initView because initView uses tvTitle, and
     * initView must come before getMemberData because the DAO is built from mActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_certification);
        ButterKnife.bind(this);
        initView();
        getMemberData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("商家认证");
        ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_ok));
    }

    /**
     * 获取用户信息
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // When selectMemberInfo returns null, memberId keeps its empty default.
        if (memberInfoBean == null || "".equals(memberInfoBean)) {
        } else {
            memberId = memberInfoBean.getMemberId();
        }
    }

    /**
     * This one handler serves all six clickable views, each recognised by its id.
     */
    @OnClick({R.id.iv_title_publish, R.id.iv_title_back, R.id.id_card_positive, R.id.id_card_side, R.id.iv_storefront, R.id.iv_yingyezhizhao})
    public void OnClick(View v) {
        // PublicWay's number is reset to 1 on every tap, including back and publish. Only the
        // storefront branch raises it to 3 before opening the album.
        PublicWay.setNum(1);
        Intent intent = new Intent();
        switch (v.getId()) {
            // 返回键
            case R.id.iv_title_back:
                finish();
                break;
            // 身份证正面
            case R.id.id_card_positive:
                // For single-image targets the shared list is cleared before opening the album.
                // That way get(0) in onActivityResult is the new pick rather than a leftover one.
                isIdCardPositive = true;
                isIdCardSide = false;
                isIvYingYe = false;
                isStorefront = false;
                Bimp.tempSelectBitmap.clear(); // 清空以前已选择的图片
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 1003);
                break;
            // 身份证反面
            case R.id.id_card_side:
                isIdCardPositive = false;
                isIdCardSide = true;
                isIvYingYe = false;
                isStorefront = false;
                Bimp.tempSelectBitmap.clear(); // 清空以前已选择的图片
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 1003);
                break;
            // 营业执照
            case R.id.iv_yingyezhizhao:
                isIdCardPositive = false;
                isIdCardSide = false;
                isIvYingYe = true;
                isStorefront = false;
                Bimp.tempSelectBitmap.clear(); // 清空以前已选择的图片
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 1003);
                break;
            // 门店照
            case R.id.iv_storefront:
                PublicWay.setNum(3);
                // The list is cleared only if storefront was not already the current target, so
                // earlier storefront picks carry over. Example: pick 2 storefront photos, then tap
                // again and the 2 are still in the list. If an ID photo was picked in between, the
                // tap clears it instead.
                if (!isStorefront) {
                    Bimp.tempSelectBitmap.clear(); // 清空以前已选择的图片
                }
                isIdCardPositive = false;
                isIdCardSide = false;
                isIvYingYe = false;
                isStorefront = true;
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 1003);
                break;
            // 发布按钮
            case R.id.iv_title_publish:
                // Checks run in order and the first failure shows its toast and stops, so the
                // upload starts only when all seven pass. Example: a valid form with no licence
                // photo shows only the licence toast.
                if (!StringUtil.isPhoneValid(edPhone.getText().toString().trim())) {
                    showToastShort("请输入正确的手机号");
                } else if (!StringUtil.isRealName(edRealName.getText().toString().trim())) {
                    showToastShort("请输入正确的姓名");
                } else if (!StringUtil.isIdCard(edIdCard.getText().toString().trim())) {
                    showToastShort("请输入正确的身份证号");

                } else if ("".equals(idCardPositivePath)) {
                    showToastShort("请添加身份证正面照");
                } else if ("".equals(idCardSidePath)) {
                    showToastShort("请添加身份证反面照");
                } else if (payImgList == null) {
                    showToastShort("请添加三张店面图");
                } else if ("".equals(yingYeZhiZhaoPath)) {
                    showToastShort("请添加营业执照图");
                } else {
                    addMerchantCertification();
                }
                break;
        }
    }

    /**
     * Created as a field while the activity is built, so it runs on the main thread. The upload
     * callback posts codes here so that toasts and finish run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    // Nothing sets canPrompt back to true, so within one activity instance only
                    // the first of the 504, 505 or 506 network toasts ever appears.
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // Result code 1 is set before finish so the activity that started this one
                    // receives it.
                    setResult(1);
                    finish();
                    break;
                case REQUEST_POST_FAIL:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    /**
     * 商家认证
     */
    private void addMerchantCertification() {
        // The progress dialog is shown before the request, and the callback stops it first
        // whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);//用户id
        conn.addParameter("mobilePhone", edPhone.getText().toString().trim());//手机号
        conn.addParameter("realName", edRealName.getText().toString().trim());//真实姓名
        conn.addParameter("idCardNum", edIdCard.getText().toString().trim());//身份证号
        // Validation has already ensured these paths are non-empty, so each File is built from a
        // picked image path.
        conn.addFile("idCardFrontPic", new File(idCardPositivePath));//身份证正面照
        conn.addFile("idCardBackPic", new File(idCardSidePath));//身份证反面照
        conn.addFile("businessLicensePic", new File(yingYeZhiZhaoPath));//营业执照
        // Each storefront file becomes its own part under the same name, storefrontPicList. Three
        // picked photos give three parts.
        for (int i = 0; i < payImgList.size(); i++) {
            conn.addFile("storefrontPicList", payImgList.get(i));//门店照
        }
        conn.openConnectionWithFiles("http://api.example/index_addBusiness.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    // A null result is treated like networkError and posts 505.
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {// 检测到网络不可用
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {// 服务端异常
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {// 连接网络超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean returns false when success is missing, so a reply without
                        // that key is handled as a failure and its message is shown.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            // 添加成功后修改用户的会员类型
                            memberInfoBean = new MemberInfoBean();
                            memberInfoBean.setMemberId(memberId);
                            memberInfoBean.setMemberType("2");
                            memberInfoDao.updateMemberInfo(memberInfoBean);
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 选择器回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1003 is handled, and resultCode is not checked: the contents of
        // tempSelectBitmap alone decide what changes. An empty list changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (Bimp.tempSelectBitmap.size() > 0) {
                    if (isIdCardPositive) {
                        // Single-image targets take only the first entry, keeping its path for
                        // upload and its bitmap for the preview.
                        idCardPositivePath = Bimp.tempSelectBitmap.get(0).getImagePath();
                        ivIdCardPositive.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    } else if (isIdCardSide) {
                        idCardSidePath = Bimp.tempSelectBitmap.get(0).getImagePath();
                        ivIdCardSide.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    } else if (isIvYingYe) {
                        yingYeZhiZhaoPath = Bimp.tempSelectBitmap.get(0).getImagePath();
                        ivYingYe.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    } else if (isStorefront) {
                        // The storefront list is rebuilt from every entry instead of appended to,
                        // because tempSelectBitmap still holds the earlier storefront picks.
                        // Appending would add them twice.
                        list.clear();
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            BannerBean bean = new BannerBean();
                            bean.setBannerImg(Bimp.tempSelectBitmap.get(i).getImagePath());
                            list.add(bean);
                        }
                        adapter = new StorefrontAdapter(mActivity, list);
                        gvStoreFront.setAdapter(adapter);
                        // With 3 or more photos the add button is hidden; with 2 it stays visible
                        // for another pick. Nothing here shows it again.
                        if (gvStoreFront.getCount() >= 3) {
                            ivStoreFront.setVisibility(View.GONE);
                        }
                        // The upload files are rebuilt from the same paths as the grid, so the
                        // grid and the upload always match.
                        payImgList = new ArrayList<>();
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            File file = new File(Bimp.tempSelectBitmap.get(i).getImagePath());
                            payImgList.add(file);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cleared after the first network toast; see handleMessage.
     */
    private boolean canPrompt = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press finishes the activity and returns false. Repeated back events from
        // a held key, and all other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }
}
