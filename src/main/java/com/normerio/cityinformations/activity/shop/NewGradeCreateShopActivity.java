/*
 * A form for creating a shop. On start it fills the phone number and member id from stored member
 * info, and a default location from the location_area preferences. The user picks a category, a
 * cover picture, a second picture and an address in sub-screens, and onActivityResult copies each
 * choice into both a widget and a string field. The publish button runs validate and then
 * doPostAddShop, which sends the form and picture files through BaseConnection. The callback turns
 * the outcome into message codes for handler, which shows toasts and on success opens the shop
 * entry screen and closes this one. Picture picks travel through the shared Bimp.tempSelectBitmap
 * list.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.POILatLngActivity;
import com.normerio.cityinformations.activity.ShopCategoryActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies selectMemberInfo and showToastShort used below.
 */
public class NewGradeCreateShopActivity extends BaseActivity {

    /**
     * 创建成功后返回的结果码
     */
    private static final int RESULT_CENTER_INFO = 0x4;

    /**
     * Activity中取得相册的图片
     */
    private static final int THIS_TO_ALBUM = 0x001;

    /**
     * Activity中取得相册的图片
     */
    private static final int THIS_TO_ALBUM_TWO = 0x002;

    /**
     * Activity中选择地址
     */
    private static final int THIS_TO_LOCATION = 0x003;

    /**
     * Activity中选择店铺类型
     */
    private static final int THIS_TO_SHOPTYPE = 0x004;

    /**
     * 请求成功
     */
    private static final int REQUEST_POST_SUCCESS = 0x3E9;

    /**
     * 请求失败
     */
    private static final int REQUEST_POST_FAILURE = 0x3EA;

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.tv_picture_two)
    TextView tvPictureTwo;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_shop_type)
    TextView tvShopType;
    @Bind(R.id.rl_shop_choose_type)
    RelativeLayout rlShopChooseType;
    @Bind(R.id.et_shop_name)
    ClearEditText etShopName;
    @Bind(R.id.tv_telphone)
    TextView tvTelphone;
    @Bind(R.id.tv_shop_detail)
    EditText tvShopDtail;
    /**
     * An editable rate field; initListener clears its text whenever it gains focus.
     */
    @Bind(R.id.tv_shop_cashback)
    EditText tvShopCashback;
    @Bind(R.id.tv_shop_publish_picture)
    ImageView tvShopPublishPicture;
    @Bind(R.id.tv_shop_publish_picture_two)
    ImageView tvShopPublishPictureTwo;
    @Bind(R.id.tv_shop_nepal)
    ClearEditText tvShopNepal;
    @Bind(R.id.tv_shop_publish_address)
    TextView tvShopPublishAddress;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Set to this in initView and used as the Context for intents, preferences and the progress
     * dialog.
     */
    private Activity mActivity;

    // 省、市、区、地址、封面图片路径、店铺类型ID
    private String areaProvinceName, areaCityName, areaZoneName, address, coverPicture, shopTypeId;

    // 商家ID、用户ID、经度、纬度
    private String businessId, memberId, userLongitude, userLatitude;

    // 第二张图片的路径
    private String twoGradePicture = "";

    // 服务器返回的提示信息
    private String imessage;

    /**
     * Read once in initView and possibly null. When it is null, memberId stays null and the phone
     * field is left unset, so validate stops at the phone check.
     */
    private MemberInfoBean memberInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_grade_create_shop);
        // bind must come before initView and initListener, because both dereference bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * 初始化视图和数据
     */
    private void initView() {
        mActivity = this;
        tvTitle.setText("创建店铺");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        scrollview.setVerticalScrollBarEnabled(false);
        businessId = getIntent().getStringExtra("businessId");
        memberInfoBean = selectMemberInfo();
        if (selectMemberInfo() != null) {
            String userTelphone = memberInfoBean.getMobilePhone();
            memberId = memberInfoBean.getMemberId();
            tvTelphone.setText(userTelphone);
        }
        // Missing preference keys default to empty strings, so the upload sends empty values
        // rather than null until the user picks an address.
        SharedPreferences sp = mActivity.getSharedPreferences("location_area", MODE_PRIVATE);
        userLatitude = sp.getString("userLatitude", "");
        userLongitude = sp.getString("userLongitude", "");
        areaCityName = sp.getString("cityName", "");
        areaZoneName = sp.getString("zoneName", "");
        areaProvinceName = sp.getString("provinceName", "");
        address = sp.getString("address", "");
        // The address widget is only overwritten when a stored address exists.
        if (!"".equals(address)) {
            tvShopPublishAddress.setText(address);
        }
    }

    /**
     * 注册监听的方法
     */
    private void initListener() {
        // Focusing the rate field wipes what it held, so the rate is always typed afresh. Losing
        // focus changes nothing.
        tvShopCashback.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvShopCashback.setText("");
                }
            }
        });
    }

    /**
     * One entry point for every clickable view. Each sub-screen is started with a request code,
     * and onActivityResult switches on that code to route the result.
     */
    @OnClick({R.id.rl_shop_choose_type, R.id.iv_title_back, R.id.iv_title_publish,
            R.id.tv_shop_publish_picture, R.id.tv_shop_publish_picture_two, R.id.tv_shop_publish_address})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // Upload only starts once all required inputs pass; otherwise validate has already
                // shown the reason.
                if (validate()) {
                    doPostAddShop();
                }
                break;
            case R.id.rl_shop_choose_type:
                mIntent.setClass(mActivity, ShopCategoryActivity.class);
                startActivityForResult(mIntent, THIS_TO_SHOPTYPE);
                break;
            case R.id.tv_shop_publish_picture:
                // The album screen and onActivityResult share this list, so it is emptied before
                // launch. That way entry 0 on return is the new pick and not a leftover.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM);
                break;
            // Same flow as the cover pick, but the request code THIS_TO_ALBUM_TWO sends the chosen
            // image to the second slot.
            case R.id.tv_shop_publish_picture_two:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM_TWO);
                break;
            case R.id.tv_shop_publish_address:
                mIntent.setClass(mActivity, POILatLngActivity.class);
                startActivityForResult(mIntent, THIS_TO_LOCATION);
                break;
            default:
                break;
        }
    }

    /**
     * 创建店铺
     */
    private void doPostAddShop() {
        // The dialog is stopped by the callback on every outcome, and also by onDestroy if the
        // screen closes first.
        ProgressLoading.show(mActivity, getResources()
                .getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("businessId", businessId);
        connection.addParameter("shopName", etShopName.getText().toString());
        // coverPicture is non-empty here because validate checked it. The second picture is
        // optional, and its file part is left out while the field still holds its initial empty
        // string.
        connection.addFile("shopSurfacePic", new File(coverPicture));
        if (!"".equals(twoGradePicture)) {
            connection.addFile("shopSecondPic", new File(twoGradePicture));
        }
        connection.addParameter("phone", tvTelphone.getText().toString());
        // Coordinates and area names come either from preferences or from the last address pick,
        // and may be empty strings.
        connection.addParameter("longitude", userLongitude);
        connection.addParameter("latitude", userLatitude);
        connection.addParameter("provinceName", areaProvinceName);
        connection.addParameter("cityName", areaCityName);
        connection.addParameter("zoneName", areaZoneName);
        connection.addParameter("addressDetail", address);
        connection.addParameter("shopIntroduction", tvShopDtail.getText().toString());
        connection.addParameter("surfacePublicity", tvShopNepal.getText().toString());
        // shopTypeId is set only in onActivityResult. validate checks the category label, not this
        // id.
        connection.addParameter("shopType", shopTypeId);
        connection.addParameter("returnRate", tvShopCashback.getText().toString());
        connection.openConnectionWithFiles("http://app-server.example/index_insertShopNew.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // BaseConnection reports transport failures as these fixed strings. Any other
                // result is parsed as a JSON body.
                if (result.equals("networkNone")) {
                    // The codes 504 to 506 go to handler, which maps each to a network toast. The
                    // request codes 0x3E9 and 0x3EA are 1001 and 1002, so they never collide with
                    // these.
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        // Both branches copy message into imessage before posting, so handler
                        // shows the server's text either way. A missing success key reads as
                        // false, and a missing message becomes an empty string.
                        JSONObject jsonObject = new JSONObject(result);
                        boolean successStr = jsonObject.optBoolean("success");
                        if (successStr) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);// 请求成功
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);// 请求失败
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 检查输入项是否完整
     */
    private boolean validate() {
        // Checks required inputs in a fixed order and toasts only the first one missing. For
        // example, with a name entered but no phone, the user sees the phone message and nothing
        // about the category. The second picture and the address are not checked.
        boolean valid = false;
        if (TextUtils.isEmpty(etShopName.getText().toString())) {
            showToastShort("请填写店铺名称");
        } else if (TextUtils.isEmpty(tvTelphone.getText().toString())) {
            showToastShort("手机号获取错误");
        } else if (TextUtils.isEmpty(tvShopType.getText().toString())) {
            showToastShort("请选择店铺所属类别");
        } else if (TextUtils.isEmpty(tvShopCashback.getText().toString())) {
            showToastShort("请填写返现率");
        } else if (TextUtils.isEmpty(tvShopDtail.getText().toString())) {
            showToastShort("请填写店铺简介");
        } else if (TextUtils.isEmpty(coverPicture)) {
            showToastShort("请选择封面图片");
        } else if (TextUtils.isEmpty(tvShopNepal.getText().toString())) {
            showToastShort("请填写店铺宣传语");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Each branch updates both the visible widget and the string field that doPostAddShop later
     * reads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case THIS_TO_ALBUM:
                // The picture is taken only when the result is RESULT_OK and the shared list is
                // non-empty. Cancelling keeps the previous picture and path.
                if (resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
                    tvShopPublishPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    coverPicture = Bimp.tempSelectBitmap.get(0).getImagePath();
                    // The placeholder label is hidden once a real image is shown.
                    tvPicture.setVisibility(View.GONE);
                }
                break;
            case THIS_TO_ALBUM_TWO:
                if (resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
                    tvShopPublishPictureTwo.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    twoGradePicture = Bimp.tempSelectBitmap.get(0).getImagePath();
                    tvPictureTwo.setVisibility(View.GONE);
                }
                break;
            case THIS_TO_LOCATION:
                // POILatLngActivity signals a chosen place with its own RESULT_LOCATION code.
                // Coordinates arrive as doubles and are stored as text: 30.5 becomes "30.5", and a
                // missing key gives 0.0, which becomes "0.0".
                if (resultCode == POILatLngActivity.RESULT_LOCATION && data != null) {
                    Bundle bundle = data.getExtras();
                    areaProvinceName = bundle.getString("provinceName");
                    areaCityName = bundle.getString("cityName");
                    areaZoneName = bundle.getString("zoneName");
                    address = bundle.getString("address");
                    userLongitude = String.valueOf(bundle.getDouble("longitude"));
                    userLatitude = String.valueOf(bundle.getDouble("latitude"));
                    tvShopPublishAddress.setText(address);
                }
                break;
            case THIS_TO_SHOPTYPE:
                // Unlike the other branches, this one ignores resultCode: any returned Intent sets
                // the category label and id.
                if (data != null) {
                    tvShopType.setText(data.getStringExtra("category"));
                    shopTypeId = data.getStringExtra("categoryId");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The handler is created with the activity on the main thread, so toasts and navigation
     * triggered from the upload callback run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(getString(R.string.network_none));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout));
                    break;
                // On success the shop entry screen is started, RESULT_CENTER_INFO (4) is returned
                // to the caller, and this form finishes.
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    Intent mIntent = new Intent(mActivity, NewMyShopEntryActivity.class);
                    startActivity(mIntent);
                    setResult(RESULT_CENTER_INFO);
                    finish();
                    break;
                // On failure the form stays open with its inputs intact, so the user can correct
                // them and publish again.
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes without setting a result, so the caller receives
        // RESULT_CANCELED. Repeat events from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the progress dialog in case the screen closes while an upload is still running.
        super.onDestroy();
        ProgressLoading.stop();
    }
}
