/*
 * First step of creating a shop. It collects a cover image, name, service phone, category and
 * location, checks them, and uploads them with the image file in a multipart request. On success
 * it saves the entries and the returned shopId through SharedHelper and opens AddShopTwoActivity.
 * onCreate binds the views, initView reads businessId from the intent and deletes the myShop
 * preferences file, and getMemberData loads memberId and the last known location. Image, category
 * and location come back through onActivityResult, and the upload callback reports its outcome to
 * handler as message codes.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

/**
 * 创建店铺一
 */
public class AddShopActivity extends BaseActivity {

    @Bind(R.id.tv_shop_leibie)
    TextView tvShopLeibie;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_add_shop_name)
    ClearEditText tvAddShopName;
    @Bind(R.id.tv_add_shop_logo)
    TextView tvAddShopLogo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.iv_service_picture)
    ImageView ivServicePiture;
    @Bind(R.id.rl_add_shop_customer_group)
    RelativeLayout rlAddShopCustomerGrou;
    @Bind(R.id.tv_shop_service_phone)
    EditText tvAddShopServicePhone;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_shop_location_address)
    TextView tvShopLocationAddress;
    /**
     * Set in initView and used as the Context by every later step, so it must be assigned before
     * getMemberData runs.
     */
    private Activity mActivity;

    private String ivShopPath; // 店铺展示图片路径
    private String tvShopName; // 店铺名称
    private String tvShopServicePhone; // 店铺服务电话
    private String categoryId; // 商家分组id
    /**
     * These location values are first read from the location_area preferences and are replaced
     * when the location picker returns. Coordinates are kept as strings because they are sent as
     * request parameters.
     */
    private String longitude;
    private String latitude;
    private String provinceName;
    private String cityName;
    private String zoneName;
    private String address;

    /**
     * Comes from the launching intent; it is sent with the upload and saved with the shop.
     */
    private String businessId;
    private String memberId;
    /**
     * Filled from the server reply on success and passed to sharedHelper.shopSave.
     */
    private String shopId;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    /**
     * Set to false after the first network toast and never set back to true in this class, so at
     * most one of the 504, 505 and 506 messages is shown per activity instance.
     */
    private boolean canPrompt = true;
    /**
     * Codes for handler, kept apart from the 504 to 506 network codes used in the same switch.
     */
    private static final int ADD_SHOP_SUCCESS = 1030;
    private static final int ADD_SHOP_FAILURE = 1031;
    /**
     * Server message text, stored before ADD_SHOP_FAILURE is sent so that handler can show it.
     */
    private String imessage;
    private SharedHelper sharedHelper;

    /**
     * ButterKnife.bind must come before initView, which writes to bound views. initView must come
     * before getMemberData, which needs mActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);

        ButterKnife.bind(this);

        initView();
        getMemberData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("创建店铺");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        businessId = getIntent().getStringExtra("businessId");
        // Adds this screen to the static StoreAddFinishActivity.mActivityList.
        StoreAddFinishActivity.mActivityList.add(mActivity);
        scrollview.setVerticalScrollBarEnabled(false);

        // Removes the myShop preferences file at this fixed app-data path before a new shop is
        // started.
        File file = new File("/data/data/com.normerio.cityinformations/shared_prefs/myShop.xml");
        sharedHelper = new SharedHelper(mActivity);
        sharedHelper.deleteFile(file);

    }

    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        // selectMemberInfo is inherited. When it returns null, memberId stays null.
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
        // Every key falls back to an empty string, so the address test below compares with ""
        // instead of checking for null.
        SharedPreferences sp = mActivity.getSharedPreferences("location_area", Context.MODE_PRIVATE);
        latitude = sp.getString("userLatitude", "");
        longitude = sp.getString("userLongitude", "");
        provinceName = sp.getString("provinceName", "");
        cityName = sp.getString("cityName", "");
        zoneName = sp.getString("zoneName", "");
        address = sp.getString("address", "");
        if (!"".equals(address)) {
            tvShopLocationAddress.setText(address);
        } else {
            tvShopLocationAddress.setHint("定位地址");
        }
    }

    /**
     * 验证界面信息
     */
    private boolean validate() {
        // Checks run in a fixed order and only the first gap is reported. For example, with no
        // image and an empty name, only the cover image prompt appears. Image and category come
        // from onActivityResult, and name and phone from the text fields.
        boolean result = false;
        if (TextUtils.isEmpty(ivShopPath)) {
            showToastShort("请上传店铺封面图");
        } else if (TextUtils.isEmpty(tvAddShopName.getText().toString())) {
            showToastShort("请填写商家名称");
        } else if (TextUtils.isEmpty(tvAddShopServicePhone.getText().toString())) {
            showToastShort("请填写商家电话");
        } else if (categoryId == null) {
            showToastShort("请选择店铺类型");
        } else if (TextUtils.isEmpty(address)) {
            showToastShort("请选择商家地址");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * One handler for the five clickable views. The request codes used here are 1, 1003 and 3.
     * onActivityResult checks requestCode only for 1003 and tells category and location results
     * apart by resultCode.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_title_publish, R.id.tv_add_shop_logo, R.id.rl_add_shop_customer_group, R.id.tv_shop_location_address})
    void OnClick(final View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_add_shop_customer_group:
                intent.setClass(mActivity, ShopCategoryActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // The upload starts only after the checks pass and the user confirms. The cancel
                // listener does nothing and leaves the form as it is.
                if (validate()) {
                    new MyAlertDialog(mActivity)
                            .builder()
                            .setMsg(getString(R.string.add_shop))
                            .setPositiveButton("发布", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    newShop();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_add_shop_logo:
                PublicWay.setNum(1);
                // Empties the static Bimp.tempSelectBitmap before the album opens, so the first
                // entry read back in onActivityResult comes from this pick.
                Bimp.tempSelectBitmap.clear();
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle bundle = new Bundle();
                // The activityId extra carries the same 1003 that is used as the request code.
                bundle.putString("activityId", String.valueOf(1003));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1003);
                break;
            case R.id.tv_shop_location_address:
                intent.setClass(mActivity, POILatLngActivity.class);
                startActivityForResult(intent, 3);
                break;
            default:
                break;
        }
    }

    public void newShop() {
        // The progress dialog opens before the request and is stopped first thing in the callback,
        // whatever the result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("businessId", businessId);//业务ID
        conn.addParameter("shopName", tvAddShopName.getText().toString());
        conn.addParameter("mobilePhone", tvAddShopServicePhone.getText().toString());
        // telephone, shopDescribe and shopTemplateId are sent as empty strings. The single chosen
        // image is attached twice, as shopLogo and as shopPic.
        conn.addParameter("telephone", "");
        conn.addParameter("longitude", longitude);
        conn.addParameter("latitude", latitude);
        conn.addParameter("provinceName", provinceName);
        conn.addParameter("cityName", cityName);
        conn.addParameter("zoneName", zoneName);
        conn.addParameter("shopAddress", address);
        conn.addParameter("shopDescribe", "");
        conn.addParameter("shopType", categoryId);
        conn.addParameter("shopTemplateId", "");
        conn.addFile("shopLogo", new File(ivShopPath));
        conn.addFile("shopPic", new File(ivShopPath));
        conn.openConnectionWithFiles("http://shop-api.example/index_insertShop.do", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and networkError both become 505, networkNone becomes 504 and
                // networkTimeout becomes 506. Any other text is parsed as JSON.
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
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean returns false when success is missing, so such a reply takes
                        // the failure branch and shows the server's message, or an empty one.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            handler.sendEmptyMessage(ADD_SHOP_SUCCESS);
                            shopId = jsonObject.optString("shopId");
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(ADD_SHOP_FAILURE);
                        }
                    } catch (Exception e) {
                        // A body that does not parse is only logged, and no message reaches
                        // handler.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * handleMessage runs there and can touch views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504: // 无网络
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 506: // 网络超时
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case 505: // 网络错误
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case ADD_SHOP_SUCCESS:
                    // Name and phone are read again from the fields at this point rather than kept
                    // from the request.
                    tvShopName = tvAddShopName.getText().toString();
                    tvShopServicePhone = tvAddShopServicePhone.getText().toString();
                    // Editable.toString never returns null, so in practice this checks the image
                    // path, category and province. When the check passes, the values and shopId
                    // are saved and AddShopTwoActivity opens.
                    if (ivShopPath == null || tvShopName == null || tvShopServicePhone == null
                            || categoryId == null || provinceName == null || provinceName == null) {
                        showToastShort("请补全内容");
                    } else {
                        // The shared selection is emptied once its path is held in ivShopPath.
                        Bimp.tempSelectBitmap.clear();
                        sharedHelper.shopSave(shopId, businessId, ivShopPath, tvShopName, tvShopServicePhone, categoryId, address, provinceName, cityName, zoneName, longitude, latitude);
                        Intent intent = new Intent();
                        intent.setClass(mActivity, AddShopTwoActivity.class);
                        startActivity(intent);
                    }
                    break;
                case ADD_SHOP_FAILURE:
                    showToastShort(imessage);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected image is used, since the loop body sets it and then breaks. An
        // empty list leaves the preview and ivShopPath unchanged.
        if (requestCode == 1003) {
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                (ivServicePiture).setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
                ivShopPath = Bimp.tempSelectBitmap.get(i).getImagePath();
                break;
            }
        }
        // resultCode 1 comes from the category screen and carries both the display text and the
        // id. POILatLngActivity.RESULT_LOCATION comes from the location picker.
        if (resultCode == 1) {
            String sCategory = data.getStringExtra("category");
            tvShopLeibie.setText(sCategory);
            categoryId = data.getStringExtra("categoryId");

        } else if (resultCode == POILatLngActivity.RESULT_LOCATION) {
            Bundle bundle = data.getExtras();
            provinceName = bundle.getString("provinceName");
            cityName = bundle.getString("cityName");
            zoneName = bundle.getString("zoneName");
            // Doubles become strings by concatenation; for example, 31.23 becomes "31.23", and a
            // missing key gives 0.0 and so "0.0".
            longitude = bundle.getDouble("longitude") + "";
            latitude = bundle.getDouble("latitude") + "";
            address = bundle.getString("address");
            tvShopLocationAddress.setText(address);

        }
    }
}
