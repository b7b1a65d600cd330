/*
 * Form for adding a product category to a shop or editing an existing one, selected by the
 * addOrUpdateFlag extra, where "1" means add. initView fills the form from the passed bean when
 * editing. Each of three image views opens the album screen with its own request code, and
 * onActivityResult shows the picked image and stores its path. Publish runs validate, which calls
 * addShopChild or updateShopChild; both send a multipart request, map the reply to a message code
 * and post it to handler. handler either finishes with RESULT_OK or shows the server's message or
 * a network toast.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewProdcutTypeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

public class NewCreateProductTypeActivity extends BaseActivity {
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_picture_two)
    TextView tvPictureTwo;
    @Bind(R.id.iv_type_picture)
    ImageView ivTypePicture;
    @Bind(R.id.iv_product_type_campaign_picture)
    ImageView ivProductTypeCampaignPicture;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.et_product_type_name)
    ClearEditText etProductTypeName; //商品分类名称
    @Bind(R.id.iv_product_picture)
    ImageView ivProductPicture;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_product_type_desc)
    EditText tvProductTypeDesc;

    /**
     * Holds this activity for Glide, the connection and the finish calls made inside callbacks.
     */
    private Activity mActivity;
    /**
     * The three request codes tell onActivityResult which picture was picked: 1 is the category
     * icon, 2 the display picture, 3 the optional campaign picture.
     */
    private static final int THIS_TO_ALBUM = 1;
    private static final int THIS_TO_ALBUM_TWO = 2;
    private static final int THIS_TO_ALBUM_THIRD = 3;
    /**
     * Only the exact string "1" selects add mode; any other value, including null, takes the edit
     * path.
     */
    private String addOrUpdateFlag;
    /**
     * Each path stays "" until an image is picked, so "" means "nothing chosen in this session".
     * That lets validate require new images when adding and lets updateShopChild send only the
     * images that changed.
     */
    private String ivTypePicturePath = "";
    private String ivProductPicturePath = "";
    private String ivProductTypeCampaignPicturePath = "";
    /**
     * Written by the network callback just before it posts a failure code, then read by handler
     * when it shows the toast.
     */
    private String message;
    private String shopId;
    /**
     * Result codes for handler. They sit apart from 504–506, which are used for network problems.
     */
    private static final int REQUEST_SUCCESS_ADD = 1001;
    private static final int REQUEST_FAILURE_ADD = 1002;
    private static final int REQUEST_SUCCESS_UPDATE = 1003;
    private static final int REQUEST_FAILURE_UPDATE = 1004;
    private NewProdcutTypeBean newProdcutTypeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_create_product_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mActivity = this;
        // Only the edit branch reads this bean, so edit mode needs the extra while add mode works
        // without it.
        newProdcutTypeBean = (NewProdcutTypeBean) getIntent().getSerializableExtra("newProdcutTypeBean");//获取到新增分类实体类
        addOrUpdateFlag = getIntent().getStringExtra("addOrUpdateFlag");//标识添加还是编辑
        shopId = getIntent().getStringExtra("shopId");//店铺id

        if ("1".equals(addOrUpdateFlag)) {
            tvTitle.setText("添加分类");
        } else {
            tvTitle.setText("编辑分类");
            etProductTypeName.setText(newProdcutTypeBean.getChildName());//设置分类名称
            tvProductTypeDesc.setText(newProdcutTypeBean.getChildTextDes());//设置分类描述

            Glide.with(mActivity)
                    .load(newProdcutTypeBean.getChildIcon())
                    .placeholder(R.drawable.ic_load_default_107_95)
                    .error(R.drawable.ic_error_default_107_95)
                    .crossFade(500)
                    .into(ivTypePicture);

            Glide.with(mActivity)
                    .load(newProdcutTypeBean.getChildSurfacePic())
                    .placeholder(R.drawable.ic_load_default_360_215)
                    .error(R.drawable.ic_error_default_360_215)
                    .crossFade(500)
                    .into(ivProductPicture);

            // The hint text is cleared because the existing picture is shown behind it.
            tvPicture.setHint("");

            // The campaign picture is optional, so it is loaded only when the bean has a non-empty
            // URL. The hint below is cleared in either case.
            if(null!=newProdcutTypeBean.getChildSecondPic()&&!"".equals(newProdcutTypeBean.getChildSecondPic())){
                Glide.with(mActivity)
                        .load(newProdcutTypeBean.getChildSecondPic())
                        .placeholder(R.drawable.ic_load_default_360_164)
                        .error(R.drawable.ic_error_default_360_164)
                        .crossFade(500)
                        .into(ivProductTypeCampaignPicture);
            }


            tvPictureTwo.setHint("");
        }

        ivTitlePublish.setImageResource(R.drawable.btn_ok);//发布

        scrollview.setVerticalScrollBarEnabled(false);
    }

    //发布按钮验证
    private void validate() {
        // The checks run in order, and the first failure shows its toast and stops. Name and
        // description are always required. Icon and display picture are required only when adding,
        // because an edit can keep the existing images. The campaign picture is never required.
        if (TextUtils.isEmpty(etProductTypeName.getText().toString())) {
            showToastShort("分类名称不可为空");
        } else if (TextUtils.isEmpty(tvProductTypeDesc.getText().toString())) {
            showToastShort("分类描述不可为空");
        } else if ("1".equals(addOrUpdateFlag) && "".equals(ivTypePicturePath)) {
            showToastShort("请选择分类图标");
        } else if ("1".equals(addOrUpdateFlag) && "".equals(ivProductPicturePath)) {
            showToastShort("请选择分类展示图片");
        } else {
            if ("1".equals(addOrUpdateFlag)) {
                //发布按钮走接口
                addShopChild();
            } else {
                //编辑按钮走接口
                updateShopChild();
            }
        }

    }

    //    发布
    private void addShopChild() {
        // The progress dialog is closed in the callback, and also in onDestroy if the screen
        // closes first.
        ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("childName", etProductTypeName.getText().toString());//分类名称
        conn.addParameter("childTextDes", tvProductTypeDesc.getText().toString());//分类描述
        conn.addParameter("shopId", shopId);

        // Both files can be added unconditionally because validate already rejected add requests
        // with an empty icon or display path.
        conn.addFile("childIcon", new File(ivTypePicturePath));//分类图标
        conn.addFile("childSurfacePic", new File(ivProductPicturePath));//分类展示图片

        // The optional campaign picture is attached only when one was picked.
        if (!("".equals(ivProductTypeCampaignPicturePath))) {
            conn.addFile("childSecondPic", new File(ivProductTypeCampaignPicturePath));//活动分类图片
        }

        // The callback gets either the reply body or a sentinel string from BaseConnection. null
        // and "networkError" become 505, "networkNone" becomes 504 and "networkTimeout" becomes
        // 506.
        conn.openConnectionWithFiles("http://shop.example/index_insertShopChild.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        // The reply is expected to be JSON with a success flag and a message.
                        // optBoolean returns false when the key is missing, so such a reply counts
                        // as a failure. If parsing throws, no code is posted.
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        message = jsonObject.optString("message");
                        if (isSuccess) {//请求数据成功
                            handler.sendEmptyMessage(REQUEST_SUCCESS_ADD);
                        } else {
                            handler.sendEmptyMessage(REQUEST_FAILURE_ADD);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    //编辑
    private void updateShopChild() {
        ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("childName", etProductTypeName.getText().toString());//分类名称
        conn.addParameter("childTextDes", tvProductTypeDesc.getText().toString());//分类描述
        // An edit is identified by the category's own id from the bean, not by shopId.
        conn.addParameter("shopChildId", newProdcutTypeBean.getChildId());

        // Only images picked in this session are sent; an image field left untouched sends no
        // file.
        if (!"".equals(ivTypePicturePath)) {
            conn.addFile("childIcon", new File(ivTypePicturePath));//分类图标
        }
        if (!"".equals(ivProductPicturePath)) {
            conn.addFile("childSurfacePic", new File(ivProductPicturePath));//分类展示图片
        }
        if (!"".equals(ivProductTypeCampaignPicturePath)) {
            conn.addFile("childSecondPic", new File(ivProductTypeCampaignPicturePath));//活动分类图片
        }


        conn.openConnectionWithFiles("http://shop.example/index_udpateShopChild.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        message = jsonObject.optString("message");

                        if (isSuccess) {//请求数据成功
                            handler.sendEmptyMessage(REQUEST_SUCCESS_UPDATE);
                        } else {
                            handler.sendEmptyMessage(REQUEST_FAILURE_UPDATE);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }


    @OnClick({R.id.iv_title_publish, R.id.iv_product_type_campaign_picture,
            R.id.iv_title_back, R.id.iv_product_picture, R.id.iv_type_picture})
    public void onClick(View view) {
        // One Intent is built per click and used only by the three picture cases.
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_publish://发布
                //点击发布按钮的校验
                validate();
                break;
            case R.id.iv_product_picture://选择图片--商品产品展示图片
                // The shared selection list is cleared before the album opens, so index 0 in
                // onActivityResult is the image picked now and not one left over from an earlier
                // pick.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM_TWO);
                break;
            case R.id.iv_type_picture://选择图片--产品分类图标
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM);
                break;
            case R.id.iv_product_type_campaign_picture://选择图片--产品活动展示图片
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM_THIRD);
                break;
            // Back closes the screen without setting a result, so the caller gets the default
            // canceled result.
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code updates one image view and its path from the first selected item. A
        // canceled result or an empty selection leaves the previous image and path in place.
        switch (requestCode) {
            case THIS_TO_ALBUM:
                if (resultCode == RESULT_OK) {//从相册返回的数据
                    if (Bimp.tempSelectBitmap.size() > 0) {//达到要求的有选择的图片集
                        ivTypePicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        ivTypePicturePath = Bimp.tempSelectBitmap.get(0).imagePath;
                    }
                }
                break;
            case THIS_TO_ALBUM_TWO:
                if (resultCode == RESULT_OK) {//从相册返回的数据
                    if (Bimp.tempSelectBitmap.size() > 0) {//达到要求的有选择的图片集
                        ivProductPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        // The overlay text is hidden once a real picture fills the view; the icon
                        // case has no overlay to hide.
                        tvPicture.setVisibility(View.GONE);
                        ivProductPicturePath = Bimp.tempSelectBitmap.get(0).imagePath;
                    }
                }
                break;
            case THIS_TO_ALBUM_THIRD:
                if (resultCode == RESULT_OK) {//从相册返回的数据
                    if (Bimp.tempSelectBitmap.size() > 0) {//达到要求的有选择的图片集
                        ivProductTypeCampaignPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        tvPictureTwo.setVisibility(View.GONE);
                        ivProductTypeCampaignPicturePath = Bimp.tempSelectBitmap.get(0).imagePath;
                    }
                }
                break;
        }
    }

    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and can touch views and show toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS_ADD://新增成功
                    // setResult is called before finish so the launching screen receives RESULT_OK
                    // after a successful add or edit.
                    setResult(RESULT_OK);
                    mActivity.finish();
                    break;
                case REQUEST_FAILURE_ADD://新增失败
                    // Shows the server's message that the callback stored just before posting this
                    // code.
                    showToastShort(message);
                    break;
                case REQUEST_SUCCESS_UPDATE://编辑成功
                    setResult(RESULT_OK);
                    mActivity.finish();
                    break;
                case REQUEST_FAILURE_UPDATE://编辑失败
                    showToastShort(message);
                    break;
                // 网络错误
                case 505:
                    showToastShort(getString(R.string.network_error));
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout));
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes and consumes the key by returning false below. Repeat
        // events from holding the key, and every other key, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if the activity is destroyed while an upload is still waiting
        // for its callback.
        ProgressLoading.stop();
    }
}
