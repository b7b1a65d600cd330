/*
 * Collects the details of a new shop and uploads them as one multipart request. The details are
 * its name, type, cover picture and optional second picture, introduction, slogan, location and
 * the member's phone. initView first fills defaults from stored member info and the
 * "location_area" preferences. onClick opens a picker for each choice, and onActivityResult copies
 * each returned pick into fields. The publish icon runs validate and then doPostAddShop. The
 * upload callback turns the server reply into a Handler message, so toasts and navigation happen
 * in handleMessage. The album picker and this activity share the static Bimp.tempSelectBitmap
 * list: it is cleared before each album launch and read at index 0 on return.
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
 * 创建新的普通店铺
 */
public class NewOrdinaryCreateShopActivity extends BaseActivity {

    @Bind(R.id.tv_shop_publish_address)
    TextView tvShopPublishAddress;
    @Bind(R.id.tv_shop_type)
    TextView tvShopType;
    @Bind(R.id.rl_shop_choose_type)
    RelativeLayout rlShopChooseType;
    @Bind(R.id.tv_shop_publish_picture)
    ImageView tvShopPublishPicture;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_shop_publish_picture_two)
    ImageView tvShopPublishPictureTwo;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.et_shop_name)
    ClearEditText etShopName;
    @Bind(R.id.tv_telphone)
    TextView tvTelphone;
    @Bind(R.id.tv_shop_nepal)
    ClearEditText tvShopNepal;
    @Bind(R.id.tv_shop_detail)
    EditText tvShopDtail;
    @Bind(R.id.tv_picture_two)
    TextView tvPictureTwo;
    private Activity mActivity;
    private MemberInfoBean memberInfoBean;
    private String address;
    private String imessage;
    private String memberId;
    private String businessId;
    private String userLongitude;
    private String userLatitude;
    private String areaProvinceName;
    private String areaCityName;
    private String areaZoneName;
    /**
     * Starts as "" so that doPostAddShop can tell "no second picture" from a chosen path by
     * comparing with "".
     */
    private String twoGradePicture = "";
    /**
     * Stays null until the cover picker returns a picture. validate refuses to upload while it is
     * empty.
     */
    private String coverPicture;
    private String shopTypeId;

    /**
     * Result code handed back to the calling screen after a successful upload.
     */
    private static final int RESULT_CENTER_INFO = 0X04;
    /**
     * Handler message codes 1001 and 1002. They are kept apart from the 504–506 codes used for
     * network states.
     */
    private static final int REQUEST_POST_SUCCESS = 0X3E9;
    private static final int REQUEST_POST_FAILURE = 0X3EA;
    /**
     * Request codes 1–4 tell onActivityResult which picker is returning.
     */
    private static final int THIS_TO_ALBUM = 1;
    private static final int THIS_TO_ALBUM_TWO = 2;
    private static final int THIS_TO_LOCATION = 3;
    private static final int THIS_TO_SHOPTYPE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ordinary_create_shop);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("创建店铺");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        scrollview.setVerticalScrollBarEnabled(false);
        // Read from the launching intent and sent unchanged as the businessId parameter.
        businessId = getIntent().getStringExtra("businessId");
        memberInfoBean = selectMemberInfo();
        // Without stored member info, memberId stays null and the phone view is left as the layout
        // set it.
        if (selectMemberInfo() != null) {
            String userTelphone = memberInfoBean.getMobilePhone();
            memberId = memberInfoBean.getMemberId();
            tvTelphone.setText(userTelphone);
        }
        // Every key defaults to "", so the location fields are never null after this, even before
        // any location has been picked. The address is shown only when it is non-empty.
        SharedPreferences sp = mActivity.getSharedPreferences("location_area", MODE_PRIVATE);
        userLatitude = sp.getString("userLatitude", "");
        userLongitude = sp.getString("userLongitude", "");
        areaCityName = sp.getString("cityName", "");
        areaZoneName = sp.getString("zoneName", "");
        areaProvinceName = sp.getString("provinceName", "");
        address = sp.getString("address", "");
        if (!"".equals(address)) {
            tvShopPublishAddress.setText(address);
        }
    }


    /**
     * One handler serves all six clickable views. Each picker is started for a result with its own
     * request code.
     */
    @OnClick({R.id.rl_shop_choose_type, R.id.tv_shop_publish_picture, R.id.tv_shop_publish_picture_two, R.id.tv_shop_publish_address, R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.rl_shop_choose_type:
                mIntent.setClass(mActivity, ShopCategoryActivity.class);
                startActivityForResult(mIntent, THIS_TO_SHOPTYPE);
                break;

            case R.id.tv_shop_publish_picture:
                // The shared list is cleared before the album opens, so that onActivityResult
                // reads only the new pick and not a picture left over from an earlier choice.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM);
                break;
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
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                // The upload starts only when every required field passes.
                if (validate())
                    doPostAddShop();
                break;
        }
    }

    /**
     * 创建店铺网络请求
     */
    private void doPostAddShop() {
        // The loading dialog stays up until the callback calls ProgressLoading.stop, which it does
        // on every result before branching.
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("businessId", businessId);
        connection.addParameter("shopName", etShopName.getText().toString());
        // validate has already checked that coverPicture is non-empty, so a path exists here.
        connection.addFile("shopSurfacePic", new File(coverPicture));//封面照片
        // The second picture is optional and is attached only after its picker has set a path.
        if (!"".equals(twoGradePicture)) {
            connection.addFile("shopSecondPic", new File(twoGradePicture));//辅照片
        }
        connection.addParameter("phone", tvTelphone.getText().toString());
        // The coordinates are strings, either from preferences or from the location picker. For
        // example, a picked latitude of 30.5 is sent as "30.5".
        connection.addParameter("longitude", userLongitude);
        connection.addParameter("latitude", userLatitude);
        connection.addParameter("provinceName", areaProvinceName);
        connection.addParameter("cityName", areaCityName);
        connection.addParameter("zoneName", areaZoneName);
        connection.addParameter("addressDetail", address);
        connection.addParameter("shopIntroduction", tvShopDtail.getText().toString());
        connection.addParameter("surfacePublicity", tvShopNepal.getText().toString());
        connection.addParameter("shopType", shopTypeId);
        connection.openConnectionWithFiles("http://shop-service.example/index_insertShopNew.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // The three sentinel strings map to message codes 504, 505 and 506. Any other
                // result is parsed as JSON.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean returns false when "success" is missing or not a boolean, so
                        // such a reply counts as a failure.
                        boolean successStr = jsonObject.optBoolean("success");
                        if (successStr) {
                            // imessage is set before the message is sent because handleMessage
                            // reads it to build the toast.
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
        });
    }

    /**
     * 表单验证
     */
    private boolean validate() {
        // Checks run in a fixed order and only the first failure shows a toast. For example, with
        // an empty name and no cover, only the shop-name prompt appears. The address and the
        // second picture are not checked.
        boolean valid = false;
        if (TextUtils.isEmpty(etShopName.getText().toString())) {
            showToastShort("请填写店铺名称");
        } else if (TextUtils.isEmpty(tvTelphone.getText().toString())) {
            showToastShort("手机号获取错误");
        }else if (TextUtils.isEmpty(tvShopType.getText().toString())) {
            showToastShort("请选择店铺所属类别");
        } else if (TextUtils.isEmpty(tvShopDtail.getText().toString())) {
            showToastShort("请填写店铺简介");
        }else if (TextUtils.isEmpty(coverPicture)) {
            showToastShort("请选择封面图片");
        } else if (TextUtils.isEmpty(tvShopNepal.getText().toString())) {
            showToastShort("请填写店铺宣传语");
        }else{
            valid = true;
        }
        return valid;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case THIS_TO_ALBUM://封面
                // The pick is taken only on RESULT_OK with a non-empty shared list, and only its
                // first entry is read. The placeholder text is then hidden.
                if (resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
                    tvShopPublishPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    coverPicture = Bimp.tempSelectBitmap.get(0).getImagePath();
                    tvPicture.setVisibility(View.GONE);
                }
                break;
            case THIS_TO_ALBUM_TWO://二级
                if (resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
                    tvShopPublishPictureTwo.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    twoGradePicture = Bimp.tempSelectBitmap.get(0).getImagePath();
                    tvPictureTwo.setVisibility(View.GONE);
                }
                break;

            case THIS_TO_LOCATION://地址
                // Needs the location picker's own result code. A missing coordinate extra reads as
                // 0.0 and becomes "0.0".
                if (resultCode == POILatLngActivity.RESULT_LOCATION && data != null) {
                    Bundle bundle = data.getExtras();
                    areaProvinceName = bundle.getString("provinceName");
                    areaCityName = bundle.getString("cityName");
                    areaZoneName = bundle.getString("zoneName");
                    address = bundle.getString("address");
                    // These values replace the defaults that initView loaded from preferences.
                    userLongitude = String.valueOf(bundle.getDouble("longitude"));
                    userLatitude =String.valueOf( bundle.getDouble("latitude"));
                    tvShopPublishAddress.setText(address);
                }
                break;
            case THIS_TO_SHOPTYPE:
                // The type is accepted whenever data is present, whatever the resultCode.
                if (data != null) {
                    tvShopType.setText(data.getStringExtra("category"));
                    shopTypeId = data.getStringExtra("categoryId");
                }
                break;
        }
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of the back key finishes the activity and returns false. Repeat events
        // from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created with no looper argument, so messages run on the thread that built the activity. That
     * thread is the main thread, where the toasts and startActivity belong.
     */
    Handler handler = new Handler() {
        @Override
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
                // On success it shows the server message, opens NewMyShopEntryActivity, returns
                // RESULT_CENTER_INFO to the caller and closes this screen.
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
            }
        }
    };

}
