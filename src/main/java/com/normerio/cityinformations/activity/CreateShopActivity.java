/*
 * Lets a member fill in a new shop (cover image, name, service phone, category and located
 * address) and uploads it as a request with files. onCreate binds the views and reads the member
 * and the last saved location. The click handler opens the album, category and map screens, whose
 * answers come back through onActivityResult into the fields that addShop later sends. Publishing
 * passes validate, then a confirm dialog, then addShop, whose callback turns the server reply into
 * a message code for handler. handler then shows a toast or returns the new shop id to the caller.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

/**
 * 创建商铺
 */
public class CreateShopActivity extends BaseActivity {

    /**
     * Codes for handler; they sit beside the network codes 504, 505 and 506, so they must stay
     * distinct from those.
     */
    private final static int    ADD_SHOP_SUCCESS = 1030;
    private final static int    ADD_SHOP_FAILURE = 1031;
    private String    memberId;
    private Activity  mActivity;

    @Bind(R.id.iv_title_publish) ImageView ivTitlePublish;
    @Bind(R.id.iv_title_back) ImageView ivTitleBack;
    @Bind(R.id.tv_add_shop_logo) TextView tvAddShopLogo;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_shop_service_phone) TextView tvAddShopServicePhone;
    @Bind(R.id.tv_add_shop_name) ClearEditText tvAddShopName;
    @Bind(R.id.scrollview) ScrollView scrollview;
    @Bind(R.id.iv_service_picture) ImageView ivServicePiture;
    @Bind(R.id.tv_shop_leibie) TextView tvShopLeibie;
    @Bind(R.id.rl_add_shop_customer_group) RelativeLayout rlAddShopCustomerGrou;
    @Bind(R.id.tv_shop_location_address) TextView tvShopLocationAddress;  // 定位地址

    private  String             imessage;
    private  String             userLongitude;
    private  String             userLatitude;
    private  String             provinceName;
    private  String             cityName;
    private  String             zoneName;
    private  String             address;
    /**
     * Set before each upload and cleared by the first network toast, so at most one such toast
     * appears per attempt.
     */
    private  boolean            canPrompt;
    /**
     * Path of the first album pick; empty until one is chosen, which validate rejects, and it is
     * sent as both the logo and the picture file.
     */
    private  String             ivShopPath;
    private  SharedPreferences  sPreferences;
    private  String             businessId;    // 商铺大类
    /**
     * Null until a result with code 1 arrives; validate checks it for null rather than empty.
     */
    private  String             shopTypeId;    // 商铺类型
    /**
     * Filled from the server reply on success and handed to handler through this field, not
     * through the message.
     */
    private  String             shopId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must follow setContentView because the views are looked up in the inflated layout,
        // and initView and getMemberData both need the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shop);
        ButterKnife.bind(this);
        initView();
        getMemberData();
    }

    /**
     * 初始化View
     */
    private void initView(){
        // getMemberData uses mActivity for preferences, so it must run after initView sets it
        // here.
        mActivity = this;
        tvTitle.setText("创建店铺");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        scrollview.setVerticalScrollBarEnabled(false); //ScrollView 隐藏v滚动条
        // May be null if the caller sent no extra; it is passed on to the category screen and the
        // upload as is.
        businessId = getIntent().getStringExtra("businessId");  //商铺大类
    }

    /**
     * 获取用户信息
     */
    private void getMemberData() {
        // With no member, memberId stays null and the phone field is left for the user to fill.
        if(selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            tvAddShopServicePhone.setText(selectMemberInfo().getMobilePhone());
        }
        // Keys that are missing read as "", not null.
        sPreferences = mActivity.getSharedPreferences("location_area", MODE_PRIVATE);
        userLatitude = sPreferences.getString("userLatitude","");
        userLongitude = sPreferences.getString("userLongitude","");
        provinceName = sPreferences.getString("provinceName","");
        cityName = sPreferences.getString("cityName","");
        zoneName = sPreferences.getString("zoneName","");
        address = sPreferences.getString("address","");
        // An empty saved address leaves the field blank with a hint, and validate will then ask
        // for a location.
        if(!"".equals(address)) {
            tvShopLocationAddress.setText(address);
        }else{
            tvShopLocationAddress.setHint("定位地址");
        }
    }

    @OnClick({R.id.tv_add_shop_logo,
              R.id.iv_title_back,
              R.id.iv_title_publish,
              R.id.rl_add_shop_customer_group,
              R.id.tv_shop_location_address})
    void OnClick(View v) {
        // Request codes 1003, 1 and 3 tell the started screens apart, but onActivityResult matches
        // only the album by request code; category and map are matched by result code.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.tv_add_shop_logo:  // 添加Logo
                // The shared selection list is cleared first, so item 0 read in onActivityResult
                // is the pick made in this visit to the album.
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();//清空缓存
                mIntent.putExtra("activityId", String.valueOf(1003));
                openActivity(AlbumActivity.class, mIntent, 1003);
                break;

            case R.id.rl_add_shop_customer_group: // 修改商铺类型
                mIntent.putExtra("businessId", businessId);
                openActivity(ShopCategoryActivity.class, mIntent, 1);
                break;

            case R.id.tv_shop_location_address: // 定位商铺
                mIntent.putExtra("businessId", businessId);
                openActivity(POILatLngActivity.class, 3);
                break;

            case R.id.iv_title_back: // 返回
                mActivity.finish();
                break;

            case R.id.iv_title_publish: // 提交
                // Nothing is sent unless validate passes and the user presses the positive button;
                // the negative button's listener does nothing itself.
                if(validate()) {
                    new MyAlertDialog(mActivity).builder().setMsg(getString(R.string.add_shop)).setPositiveButton("发布", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addShop();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {}
                    }).show();
                }
                break;
        }
    }

    /**
     * 添加店铺
     */
    private void addShop() {
        // The progress dialog is stopped at the start of the callback whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        canPrompt = true;
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("businessId", businessId);
        conn.addParameter("shopName", tvAddShopName.getText().toString());
        conn.addParameter("mobilePhone", tvAddShopServicePhone.getText().toString());
        conn.addParameter("longitude", userLongitude);
        conn.addParameter("latitude", userLatitude);
        conn.addParameter("provinceName", provinceName);
        conn.addParameter("cityName", cityName);
        conn.addParameter("zoneName", zoneName);
        conn.addParameter("shopAddress", address);
        conn.addParameter("shopType", shopTypeId);
        // ivShopPath is non-empty here because validate ran before the dialog.
        conn.addFile("shopLogo", new File(ivShopPath));
        conn.addFile("shopPic", new File(ivShopPath));
        conn.openConnectionWithFiles("http://shop-api.example/index_insertShop.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is treated like a network error (505); the three network strings
                // map to 504 for none, 505 for error and 506 for timeout.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    // Any other result is parsed as JSON; a missing success key reads as false and
                    // leads to the failure code, and a parse error is printed with no code sent.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // shopId and imessage are written before the message is sent, so
                            // handler finds them set when it runs.
                            shopId = jsonObject.optString("shopId");
                            handler.sendEmptyMessage(ADD_SHOP_SUCCESS);
                        }else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(ADD_SHOP_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 输入验证
     */
    private boolean validate() {
        // Checks run in a fixed order and only the first gap is reported; with a picture, name and
        // phone but neither category nor address, the user sees only the category prompt.
        boolean valid = false;
        if(TextUtils.isEmpty(ivShopPath)){
            showToastShort("请上传店铺封面图");
        }else if(TextUtils.isEmpty(tvAddShopName.getText().toString())){
            showToastShort("请填写商家名称");
        }else if(TextUtils.isEmpty(tvAddShopServicePhone.getText().toString())){
            showToastShort("请填写商家电话");
        }else if(shopTypeId == null){
            showToastShort("请选择店铺类型");
        }else if(TextUtils.isEmpty(address)){
            showToastShort("请选择商家地址");
        }else{
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album pick is read from the shared selection list, not from data, and only when the
        // list holds something.
        if (requestCode == 1003) { // 相册选图
            if (Bimp.tempSelectBitmap.size() > 0) {
                ivServicePiture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                ivShopPath = Bimp.tempSelectBitmap.get(0).getImagePath();
            }
        }

        // Result code 1 carries the category name for display and its id for the upload.
        if(resultCode == 1){  //商铺分类
            tvShopLeibie.setText(data.getStringExtra("category"));
            shopTypeId = data.getStringExtra("categoryId");
        }else if (resultCode == POILatLngActivity.RESULT_LOCATION) {  //定位地图
         Bundle bundle = data.getExtras();
            provinceName = bundle.getString("provinceName");
            cityName = bundle.getString("cityName");
            zoneName = bundle.getString("zoneName");
            // Coordinates arrive as doubles and are kept as their String.valueOf text, so 116.4
            // becomes "116.4" and a missing key gives "0.0".
            userLongitude = new StringBuilder(String.valueOf(bundle.getDouble("longitude")))
                    .toString();
            userLatitude = new StringBuilder(String.valueOf(bundle.getDouble("latitude")))
                    .toString();
            address = bundle.getString("address");
            tvShopLocationAddress.setText(address);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent mIntent = new Intent();
        // Only the first press of a held back key closes the screen; later repeats go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            mActivity.finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Created during the activity's construction, so it runs on the main thread and the toasts and
     * finish happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent mIntent = new Intent();
            switch (msg.what) {
                case ADD_SHOP_SUCCESS: // 提交成功
                    mIntent.putExtra("shopId", shopId);
                    // The caller gets the new shop id under result code
                    // MyShopActivitys.RESULT_TO_ADD_SHOP before the screen closes.
                    setResult(MyShopActivitys.RESULT_TO_ADD_SHOP, mIntent);
                    mActivity.finish();
                    break;

                case ADD_SHOP_FAILURE: // 提交失败
                    showToastShort(imessage);
                    break;

                case 504:
                    // The same check guards 505 and 506, so only the first network toast after an
                    // upload appears until addShop sets canPrompt again.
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
            }
        }
    };

}
