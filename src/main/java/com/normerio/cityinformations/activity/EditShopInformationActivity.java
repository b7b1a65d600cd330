/*
 * Lets a shop owner edit an existing shop: on creation it reads shopId from the launching intent,
 * fetches the shop's current data and fills the form, then lets the user pick a new picture,
 * category or address in other screens and finally uploads the form. Network callbacks only store
 * values and post message codes to handler, which does all toasts and view updates. Three flags
 * record which of picture, category and address were picked anew, and editShopInformation uses
 * them to choose between those picks and the values loaded at start. canPrompt limits
 * network-failure toasts to one per request.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

/**
 * @Title: EditShopInformationActivity.java
 * @Package com.normerio.cityinformations.activity
 * @Description: 修改店铺信息
 */
public class EditShopInformationActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    // 店铺图片
    @Bind(R.id.iv_service_picture)
    ImageView tvServicePicture;
    // 店铺名称
    @Bind(R.id.tv_add_shop_name)
    ClearEditText edAddShopName;
    // 店铺分类
    @Bind(R.id.rl_add_shop_customer_group)
    RelativeLayout rlAddShopCustomerGroup;
    @Bind(R.id.tv_shop_leibie)
    TextView tvShopType;
    // 地址
    @Bind(R.id.tv_shop_location_address)
    TextView tvShopAddress;

    @Bind(R.id.tv_shop_service_phone)
    EditText edShopServicePhone;

    /**
     * Message codes for handler; the codes 504, 505 and 506 are used as literals and map to the
     * no-network, network-error and timeout toasts.
     */
    private static final int REQUEST_SUCCESS = 1030;
    private static final int EDIT_SHOP_INFORMATION_SUCCESS = 1032;
    private static final int EDIT_SHOP_INFORMATION_FAILURE = 1033;

    private Activity mActivity;
    /**
     * Set true when each request starts; the first failure toast of that request clears it, so
     * later failure messages for the same request stay silent.
     */
    private boolean canPrompt;
    /**
     * Read once in onCreate from the intent extra shopId and used as the key in both the query and
     * the update.
     */
    private String shopId;
    private String shopName;
    private String mobilePhone;
    private String shopPic;
    private String shopAddress;
    private String shopTypeId;
    private String shopTypeName;
    /**
     * Coordinates as loaded from the server, kept as strings and sent back unchanged when no new
     * address was picked.
     */
    private String shopLongitude;
    private String shopLatitude;
    /**
     * Filled by the query and overwritten by an address pick, so the update sends the most recent
     * region names in either branch.
     */
    private String provinceName;
    private String cityName;
    private String zoneName;

    /**
     * Category id returned from ShopCategoryActivity; sent only when newShopType is set.
     */
    private String categoryId;
    private String AddressDetail;
    private String imessage;
    /**
     * Path of the first image picked in the album, used for both the logo and the picture upload.
     */
    private String newShopPic;

    /**
     * Each flag starts false and is set only in onActivityResult; none is reset, so after one pick
     * every later submit uses the picked value.
     */
    private boolean newChooseShopPic = false;
    private boolean newAddress = false;
    private boolean newShopType = false;

    /**
     * Picked coordinates as doubles; they hold 0.0 until an address is picked, so the update sends
     * them only when newAddress is set.
     */
    private double longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);
        // Binding must come before the tvTitle and ivTitlePublish calls below, which would
        // otherwise act on null fields.
        ButterKnife.bind(this);
        mActivity = this;
        shopId = getIntent().getStringExtra("shopId");
        tvTitle.setText("编辑店铺信息");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        // The form starts empty; its fields are filled only when handler receives REQUEST_SUCCESS
        // after the query returns.
        queryShopInformation();
    }

    /**
     * Request code 1003 is the one onActivityResult checks for the picked picture; the category
     * and address results are told apart by result code instead.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_title_publish, R.id.tv_add_shop_logo, R.id.rl_add_shop_customer_group, R.id.tv_shop_location_address})
    void OnClick(View v) {
        Intent intent = new Intent();
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_title_back: // 返回
                finish();
                break;
            case R.id.iv_title_publish: // 发布
                editShopInformation();
                break;
            case R.id.tv_add_shop_logo: // 修改店铺logo
                PublicWay.setNum(1);
                // Clearing the shared selection first means the size check in onActivityResult
                // only sees a picture chosen during this album visit.
                Bimp.tempSelectBitmap.clear();
                intent.setClass(mActivity, AlbumActivity.class);
                bundle = new Bundle();
                // The album receives the same number as its request code, passed as a string.
                bundle.putString("activityId", String.valueOf(1003));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1003);
                break;
            case R.id.rl_add_shop_customer_group: // 店铺种类
                intent.setClass(mActivity, ShopCategoryActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_shop_location_address: // 店铺地址
                intent.setClass(mActivity, POILatLngActivity.class);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * Queries the shop by shopId with a GET; the callback maps the failure strings from
     * BaseConnection to codes 504 to 506 and on success copies the JSON fields into the shop
     * fields before posting REQUEST_SUCCESS.
     */
    private void queryShopInformation() {
        canPrompt = true;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectShopInformotionByShopId.do?shopId=" + shopId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The loading dialog is stopped before any branch, so it closes on success and
                // failure alike.
                ProgressLoading.stop();
                // A null result and the networkError string both map to 505, the generic
                // network-error toast.
                if (result == null) { // 获取结果为空
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) { // 网络不可用
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) { // 网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) { // 连接超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString yields an empty string for a missing key, so an absent field
                        // shows as empty text instead of failing the parse.
                        shopName = jsonObject.optString("shopName");
                        shopAddress = jsonObject.optString("shopAddress");
                        mobilePhone = jsonObject.optString("mobilePhone");
                        shopPic = jsonObject.optString("shopPic");
                        shopTypeId = jsonObject.optString("shopTypeId");
                        shopTypeName = jsonObject.optString("shopTypeName");
                        shopLongitude = jsonObject.optString("longitude");
                        shopLatitude = jsonObject.optString("latitude");
                        provinceName = jsonObject.optString("provinceName");
                        cityName = jsonObject.optString("cityName");
                        zoneName = jsonObject.optString("zoneName");

                        // Posting a code instead of touching views here keeps all view updates
                        // inside handleMessage.
                        handler.sendEmptyMessage(REQUEST_SUCCESS);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Builds a multipart request from the current form plus either the new picks or the loaded
     * values, then sends it with files; the reply's success flag selects
     * EDIT_SHOP_INFORMATION_SUCCESS or EDIT_SHOP_INFORMATION_FAILURE, and both carry the server
     * message.
     */
    private void editShopInformation() {
        canPrompt = true;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("shopId", shopId);
        conn.addParameter("shopName", edAddShopName.getText().toString());
        conn.addParameter("mobilePhone", edShopServicePhone.getText().toString());
        conn.addParameter("telephone", ""); // 座机
        // Files are attached only after a new pick; without one the request carries no picture
        // parts.
        if (newChooseShopPic) {
            conn.addFile("shopLogo", new File(newShopPic));
            conn.addFile("shopPic", new File(newShopPic)); // 店铺图片与logo相同
        }
        // For a picked address the coordinates come from the doubles, so 116.4 is sent as the
        // string 116.4; otherwise the loaded strings go back as received. The region names and the
        // shown address text are sent in both branches.
        if (newAddress) {
            conn.addParameter("longitude", longitude + ""); // 经纬度
            conn.addParameter("latitude", latitude + "");
            conn.addParameter("provinceName", provinceName);
            conn.addParameter("cityName", cityName);
            conn.addParameter("zoneName", zoneName);
            conn.addParameter("shopAddress", tvShopAddress.getText().toString());
        } else {
            conn.addParameter("longitude", shopLongitude); // 经纬度
            conn.addParameter("latitude", shopLatitude);
            conn.addParameter("provinceName", provinceName);
            conn.addParameter("cityName", cityName);
            conn.addParameter("zoneName", zoneName);
            conn.addParameter("shopAddress", tvShopAddress.getText().toString());
        }
        // The category follows the same rule: the picked categoryId after a category pick, else
        // the loaded shopTypeId.
        if (newShopType) {
            conn.addParameter("shopType", categoryId);
        } else {
            conn.addParameter("shopType", shopTypeId);
        }
        conn.addParameter("shopDescribe", ""); // 店铺详情

        conn.openConnectionWithFiles("http://cityinfo.example/index_updateShopInformation.do", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) { // 获取结果为空
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) { // 网络不可用
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) { // 网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) { // 连接超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(EDIT_SHOP_INFORMATION_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(EDIT_SHOP_INFORMATION_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Handles results from the three pickers. The picture branch is keyed on request code 1003 and
     * a non-empty Bimp.tempSelectBitmap; the category and address branches are keyed on result
     * codes 1 and 3 alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && Bimp.tempSelectBitmap.size() > 0) {
            newChooseShopPic = true;
            // The first selected image is shown at once, and its path is kept for the upload.
            Glide.with(mActivity).load(new File(Bimp.tempSelectBitmap.get(0).getImagePath())).into(tvServicePicture);
            newShopPic = Bimp.tempSelectBitmap.get(0).getImagePath();
        }
        if (resultCode == 1) {
            // The shown category name updates now; categoryId is sent on the next submit.
            tvShopType.setText(data.getStringExtra("category"));
            categoryId = data.getStringExtra("categoryId");
            newShopType = true;
        } else if (resultCode == 3) {
            newAddress = true;
            Bundle bundle = data.getExtras();
            provinceName = bundle.getString("provinceName");
            cityName = bundle.getString("cityName");
            zoneName = bundle.getString("zoneName");
            longitude = bundle.getDouble("longitude");
            latitude = bundle.getDouble("latitude");
            // The returned address text goes into tvShopAddress, which is what the update sends as
            // shopAddress.
            AddressDetail = bundle.getString("address");
            tvShopAddress.setText(AddressDetail);
        }
    }

    /**
     * Created as a field during construction, so it is bound to the looper of the thread building
     * the activity, and all its view work runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    // canPrompt lets only the first failure of a request show a toast.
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
                case REQUEST_SUCCESS:
                    // Shows the loaded picture URL with placeholder and error images and a 500 ms
                    // cross-fade, then fills the text fields from the query.
                    Glide.with(mActivity).load(shopPic).placeholder(R.drawable.ic_load_default_360_164).error(R.drawable.ic_error_default_360_164).crossFade(500).into(tvServicePicture);
                    edAddShopName.setText(shopName);
                    edShopServicePhone.setText(mobilePhone);
                    tvShopType.setText(shopTypeName);
                    tvShopAddress.setText(shopAddress);
                    break;
                case EDIT_SHOP_INFORMATION_SUCCESS:
                    showToastShort(imessage);
                    // Success shows the server message and closes the screen; failure only shows
                    // it and keeps the form for another try.
                    finish();
                    break;
                case EDIT_SHOP_INFORMATION_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };
}
