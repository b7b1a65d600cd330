/*
 * Shows one shop's details, lets the user edit them and uploads the changes. onCreate reads the
 * shop id from the launching intent and starts a server query; the reply is parsed on the callback
 * and handed to a Handler, which fills the views through initView. Pressing the title-bar button
 * once switches to edit mode and enables editing and the pickers. Results from the pickers set
 * flags that editShopDeta reads to decide whether to send new or original values. Pressing the
 * button again confirms and uploads; network outcomes come back to the Handler as message codes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

public class ShopDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.edit_shop_name)
    RelativeLayout rlEditShopName;
    @Bind(R.id.shop_details_honor)
    RelativeLayout rlShopDetailsHonor;
    @Bind(R.id.edit_shop_service_phone)
    RelativeLayout rlEditShopServicePhone;
    @Bind(R.id.tv_shop_name)
    ClearEditText tvShopName;
    @Bind(R.id.edit_shop_address)
    RelativeLayout rlEditShopAddress;
    @Bind(R.id.tv_shop_grade)
    TextView tvShopGrade;
    @Bind(R.id.iv_shop_pic)
    ImageView ivShopPic;
    private Activity mActivity;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView editShopContext;
    @Bind(R.id.edit_shop_type)
    RelativeLayout rlEditShopType;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_shop_type)
    TextView tvShopType;
    @Bind(R.id.tv_shop_phone)
    ClearEditText tvShopPhone;
    /**
     * Values as last returned by the server query; editShopDeta falls back to them when the
     * matching picker was never used.
     */
    private String shopId,shopName,shopAddress,mobilePhone,shopPic,shopTypeId,shopTypeName,shopLongitude,shopLatitude,provinceName,cityName,zoneName,grades;
    private String AddressDetail,ivShopPath,categoryId,imessage;
    private double longitude,latitude;
    /**
     * Each flag turns true only when a picker returns a choice and never resets, so the later
     * upload sends the picked image, type or coordinates instead of the server copy.
     */
    private boolean isPic = false,isAddress = false,isType = false;
    private boolean canPrompt;
    /**
     * Message codes for the Handler; they sit apart from 504 to 506, which the same Handler uses
     * for network failures.
     */
    private static final int REQUEST_SUCCESS = 1030;
    private static final int REQUEST_FAILURE = 1031;
    private static final int EDIT_SHOP_DETA_SUCCESS = 1032;
    private static final int EDIT_SHOP_DETA_FAILURE = 1033;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);

        mActivity = this;

        ButterKnife.bind(this);

        tvTitle.setText("店铺信息");
        editShopContext.setText("编辑");

        // The picture, address and type pickers start with no listener; they are attached only
        // when the user enters edit mode.
        ivShopPic.setOnClickListener(null);
        tvShopName.setEnabled(false);
        rlEditShopAddress.setOnClickListener(null);
        rlEditShopType.setOnClickListener(null);
        tvShopPhone.setEnabled(false);

        shopId = getIntent().getStringExtra("shopId");

        queryShopInformation();
    }

    @OnClick({R.id.tv_title_publish,R.id.iv_title_back,R.id.shop_details_honor})
    void OnClick(View view){
        Intent intent = new Intent();
        switch (view.getId()) {
            // The button text doubles as the mode flag: "编辑" means view mode, so the first press
            // enables editing and relabels it, and every later press takes the save branch.
            case R.id.tv_title_publish://编辑店铺信息
                if("编辑".equals(editShopContext.getText().toString())){

                    editShopContext.setText("保存");

                    tvShopName.setEnabled(true);
                    tvShopPhone.setEnabled(true);

                    // The picture tap opens the album with request code 1003; onActivityResult
                    // reads the chosen image from Bimp.tempSelectBitmap rather than from the
                    // returned intent.
                    ivShopPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //图库
                            PublicWay.setNum(1);
                            // Earlier selections are cleared so that index 0 read back in
                            // onActivityResult is the image picked this time.
                            Bimp.tempSelectBitmap.clear();
                            Intent intent = new Intent();
                            intent.setClass(mActivity, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("activityId", String.valueOf(1003));
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1003);
                        }
                    });

                    // The address picker's reply is recognised in onActivityResult by result code
                    // 3, not by this request code.
                    rlEditShopAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity,POILatLngActivity.class);
                            startActivityForResult(intent, 3);
                        }
                    });

                    rlEditShopType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //店铺分类
                            Intent intenttype = new Intent();
                            intenttype.setClass(mActivity, ShopCategoryActivity.class);
                            startActivityForResult(intenttype, 1);
                        }
                    });

                }else{
                    // Saving goes through a confirmation dialog; only the positive button uploads,
                    // and cancel leaves the activity in edit mode.
                    final MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
                            .setMsg("您已修改商家信息，请问是否确认？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    editShopDeta();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    alertDialog.show();
                }
                break;
            case R.id.iv_title_back://返回
                finish();
                break;
            // The shop's name comes from the server reply, so it is null until the query has
            // succeeded.
            case R.id.shop_details_honor://店铺荣誉
                intent.setClass(mActivity,ShopHonoraryLabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopId",shopId);
                bundle.putString("shopName",shopName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    //查询店铺信息
    private void queryShopInformation(){

        // canPrompt is set before each request so that at most one network-error toast shows for
        // it.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        canPrompt = true;

        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectShopInformotionByShopId.do?shopId=" + shopId, "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String s) {
                        ProgressLoading.stop();
                        // The connection reports failures as marker strings; null and
                        // "networkError" both map to 505, while a missing network and a timeout
                        // get their own codes.
                        if (s == null) {
                            handler.sendEmptyMessage(505);
                        } else if (s.equals("networkNone")) {
                            handler.sendEmptyMessage(504);
                        } else if (s.equals("networkError")) {
                            handler.sendEmptyMessage(505);
                        } else if (s.equals("networkTimeout")) {
                            handler.sendEmptyMessage(506);
                        } else {
                            // If the reply is not valid JSON, the exception is only printed; the
                            // loading indicator has already stopped and the views stay unfilled.
                            try {
                                Message msg = new Message();
                                JSONObject jsonObject = new JSONObject(s);

                                shopName = jsonObject.optString("shopName");
                                grades = jsonObject.optString("grades");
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
                                // Parsing runs in the callback, while the view update is posted to
                                // the Handler as REQUEST_SUCCESS.
                                msg.what = REQUEST_SUCCESS;
                                handler.sendMessage(msg);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //保存修改数据
    private void editShopDeta(){
        // Name and phone are always read from the editable fields, whether or not the user changed
        // them.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        canPrompt = true;

        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("shopId",shopId);
        conn.addParameter("shopName",tvShopName.getText().toString());
        conn.addParameter("mobilePhone",tvShopPhone.getText().toString());
        conn.addParameter("shopDescribe","");
        conn.addParameter("telephone","");
        conn.addParameter("shopDescribe","");
        // The same picked image file is sent under both the logo and picture keys.
        if(isPic){
            conn.addFile("shopLogo",new File(ivShopPath));
            conn.addFile("shopPic",new File(ivShopPath));
        }
        // For example, if the user picked type 7, categoryId is sent; otherwise the type id from
        // the query is sent.
        if(isType){
            conn.addParameter("shopType",categoryId);
        }else{
            conn.addParameter("shopType",shopTypeId);
        }
        // Coordinates come from the picker's doubles when an address was picked, and otherwise
        // from the server's strings. Province, city and zone use the same fields in both branches,
        // because onActivityResult overwrites them when an address is picked. The address text is
        // read from the view in both cases.
        if(isAddress){
            conn.addParameter("longitude",longitude + "");
            conn.addParameter("latitude",latitude + "");
            conn.addParameter("provinceName",provinceName);
            conn.addParameter("cityName",cityName);
            conn.addParameter("zoneName",zoneName);
            conn.addParameter("shopAddress",tvShopAddress.getText().toString());
        }else{
            conn.addParameter("longitude",shopLongitude);
            conn.addParameter("latitude",shopLatitude);
            conn.addParameter("provinceName",provinceName);
            conn.addParameter("cityName",cityName);
            conn.addParameter("zoneName",zoneName);
            conn.addParameter("shopAddress",tvShopAddress.getText().toString());
        }

        // The reply is handled like the query's reply, except that the JSON success flag decides
        // between the two edit outcome codes.
        conn.openConnectionWithFiles("http://cityinfo.example/index_updateShopInformation.do",new BaseConnection.CallBack(){
            @Override
            public void executeResult(String s) {
                ProgressLoading.stop();
                if (s == null) {
                    handler.sendEmptyMessage(505);
                } else if (s.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (s.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (s.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        Message msg = new Message();
                        JSONObject jsonObject = new JSONObject(s);
                        // The server message is stored before posting so the Handler can show it
                        // in both the success and the failure toast.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess){
                            imessage = jsonObject.optString("message");
                            msg.what = EDIT_SHOP_DETA_SUCCESS;
                            handler.sendMessage(msg);
                        }else{
                            imessage = jsonObject.optString("message");
                            msg.what = EDIT_SHOP_DETA_FAILURE;
                            handler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initView(){
        Glide.with(mActivity)
                .load(shopPic)
                .placeholder(R.drawable.ic_load_default_360_164)
                .error(R.drawable.ic_error_default_360_164)
                .crossFade(500)
                .into(ivShopPic);
        tvShopName.setText(shopName);
        tvShopPhone.setText(mobilePhone);
        tvShopType.setText(shopTypeName);
        tvShopAddress.setText(shopAddress);
        // The grade is shown with a V prefix, so a grade of "3" displays as "V3".
        tvShopGrade.setText("V" + grades);
    }


    /**
     * The Handler is created when the activity is constructed and receives the messages posted
     * from the connection callbacks, so all view and toast work runs in handleMessage.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 504:
                    // A toast shows only while canPrompt is true and then clears it, so repeated
                    // failure messages for one request show one toast.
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
                    initView();
                    break;
                // A successful save shows the server's message and closes the screen; a failure
                // keeps it open for another attempt.
                case EDIT_SHOP_DETA_SUCCESS:
                    showToastShort(imessage);
                    finish();
                    break;
                case EDIT_SHOP_DETA_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 选择头像 */
        if (requestCode == 1003 && Bimp.tempSelectBitmap.size() > 0) {
            isPic = true;
            ivShopPath = Bimp.tempSelectBitmap.get(0).getImagePath();
            Glide.with(mActivity)
                    .load(ivShopPath)
                    .into(ivShopPic);
        }
        /** 商家分类 */
        if(resultCode == 1){
            isType = true;
            tvShopType.setText(data.getStringExtra("category"));
            categoryId = data.getStringExtra("categoryId");
        }
        /** 选择地址 */
        else if(resultCode == 3){
            isAddress = true;
            Bundle bundle = data.getExtras();
            provinceName = bundle.getString("provinceName");
            cityName = bundle.getString("cityName");
            zoneName = bundle.getString("zoneName");
            longitude = bundle.getDouble("longitude");
            latitude = bundle.getDouble("latitude");
            AddressDetail = bundle.getString("address");

            tvShopAddress.setText(AddressDetail);
        }
    }
}
