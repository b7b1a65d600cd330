/*
 * Lets the user change a shop product's name, price and picture, then sends the change to the
 * server. The launching intent supplies the product's id, name, price, picture URL and list
 * position, and onCreate fills the form from those extras. Tapping the picture opens
 * AlbumActivity, and onActivityResult reads the chosen image path from the shared Bimp selection.
 * Publishing checks both fields and uploads them with the optional new image. The network callback
 * passes an outcome code to the handler, which on success returns the edited values to the caller
 * with result code 4 and closes the screen.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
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
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.CashierInputFilter;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.math.BigDecimal;

import org.json.JSONObject;

public class EditProductActivity extends BaseActivity {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.et_edit_product_price)
    ClearEditText editProductPrice;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_edit_product_picture)
    ImageView ivEditProductPicture;
    @Bind(R.id.et_edit_product_name)
    ClearEditText editProductName;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;

    /**
     * Set to this in initView, and used as the context for Glide, BaseConnection and
     * ProgressLoading.
     */
    private Activity mActivity;
    public static final int CHOOSE_PRODUCT_PIC = 1;
    /**
     * Handler message codes, kept apart from the network codes 504, 505 and 506 used by the same
     * handler.
     */
    public static final int EDIT_PRODUCT_SUCCESS = 1030;
    public static final int EDIT_PRODUCT_FAILURE = 1031;
    /**
     * productPicPath stays null until an image is picked. So the upload attaches a file, and the
     * result carries a path, only when the picture was changed.
     */
    private String productId, productName, productNowPrice, productPicture, productPicPath;
    /**
     * Defaults to 0 when the extra is missing, and is passed back unchanged so the caller knows
     * which row to update.
     */
    private int itemPosition;
    /**
     * Written by the network callback before it sends EDIT_PRODUCT_SUCCESS or
     * EDIT_PRODUCT_FAILURE, so the handler reads the reply's message.
     */
    private String imessage;
    /**
     * Cleared after the first network-problem toast and never set back to true, so at most one
     * such toast appears while this activity lives.
     */
    private boolean canPrompt = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        ButterKnife.bind(this);
        // initView must run first because it sets mActivity, which doGetBundleData hands to Glide.
        initView();
        doGetBundleData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("修改商品信息");
        InputFilter[] filters = {new CashierInputFilter()};
        // setFilters replaces the view's filters, leaving CashierInputFilter as the only filter on
        // price input.
        editProductPrice.setFilters(filters);
        ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
    }

    private void doGetBundleData() {
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        productNowPrice = getIntent().getStringExtra("productNowPrice");
        productPicture = getIntent().getStringExtra("productPicture");
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        editProductName.setText(productName);
        editProductPrice.setText(productNowPrice);
        // The placeholder shows while the picture URL loads, and the error drawable shows if it
        // fails.
        Glide.with(mActivity)
                .load(productPicture)
                .placeholder(R.drawable.ic_load_default_180_180)
                .error(R.drawable.ic_error_default_180_180)
                .into(ivEditProductPicture);
    }

    @OnClick({R.id.iv_edit_product_picture, R.id.iv_title_publish, R.id.iv_title_back})
    void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_edit_product_picture:
                PublicWay.setNum(1);
                // The shared selection is emptied before the album opens, so onActivityResult sees
                // only what is picked this time.
                Bimp.tempSelectBitmap.clear();
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, CHOOSE_PRODUCT_PIC);
                break;
            case R.id.iv_title_publish:
                // Only a fully empty field is rejected; text made of spaces passes this check.
                if ("".equals(editProductName.getText().toString())) {
                    showToastShort("请填写商品名称");
                } else if ("".equals(editProductPrice.getText().toString())) {
                    showToastShort("请填写商品价格");
                } else {
                    editProduct();
                }
                break;
        }
    }

    private void editProduct() {
        // The loading dialog is closed first thing in the callback, whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("productId", productId);
        conn.addParameter("productName", editProductName.getText().toString());
        conn.addParameter("nowPrice", editProductPrice.getText().toString());
        // Without a newly picked image, the request carries only the id, name and price.
        if (productPicPath != null) {
            conn.addFile("productPicture", new File(productPicPath));
        }
        conn.openConnectionWithFiles("http://shop.example/index_updateShopProduct.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Null and "networkError" both map to 505, "networkNone" to 504, and
                // "networkTimeout" to 506. Anything else is parsed as JSON, so
                // {"success":false,"message":"x"} ends as a toast saying "x".
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    // If the reply is not valid JSON, the exception is only printed and no message
                    // is sent, so the screen stays as it is.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when "success" is missing, so such a reply counts
                        // as a failure.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(EDIT_PRODUCT_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(EDIT_PRODUCT_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * views and show toasts whatever thread the callback used.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EDIT_PRODUCT_SUCCESS:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("productName", editProductName.getText().toString());
                    // The trimmed price text is turned into a BigDecimal and formatted with
                    // StringUtil.format2 before it is returned.
                    bundle.putString("nowPrice", StringUtil.format2(new BigDecimal(editProductPrice.getText().toString().trim())));
                    bundle.putString("productPicture", productPicPath);
                    bundle.putInt("itemPosition", itemPosition);
                    intent.putExtras(bundle);
                    // The caller must test for result code 4 and read productName, nowPrice,
                    // productPicture and itemPosition from the extras.
                    setResult(4, intent);
                    finish();
                    break;
                case EDIT_PRODUCT_FAILURE:
                    showToastShort(imessage);
                    break;
                // no network
                case 504:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                // network error
                case 505:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                // network timeout
                case 506:
                    if (canPrompt) {
                        showToastLong(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PRODUCT_PIC:
                // Any result code is accepted. If nothing was selected the list is empty, so the
                // old picture and a null productPicPath are kept.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    productPicPath = Bimp.tempSelectBitmap.get(0).getImagePath();
                    Glide.with(mActivity).load(productPicPath).into(ivEditProductPicture);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press finishes at once and reports the key as unhandled; repeats from a
        // held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
