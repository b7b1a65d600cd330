/*
 * Screen where a shop owner fills in a new product and uploads it with its pictures. onCreate
 * binds the views, then initView reads the businessId and shopId extras and sets up the grid of
 * detail images. The list image, cover image, detail images and category are each picked on
 * another screen, and onActivityResult stores what comes back in listPicture, coverPicture,
 * listPath and productTypeId. Pressing publish runs validate and then doPostAddProduct, which
 * sends a multipart request. The network callback only records a message and posts a code to
 * handler, which then shows a toast and, on success, closes the screen.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.normerio.cityinformations.adapter.UploadProductGridAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class NewUploadProductActivity extends BaseActivity implements View.OnFocusChangeListener{

    /**
     * Message codes for handler; 504, 505 and 506 are used as literals for the three network
     * failure strings.
     */
    private static final int REQUEST_POST_SUCCESS = 1001;
    private static final int REQUEST_POST_FAILURE = 1002;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them together with
     * THIS_TO_ALBUM and THIS_TO_ALBUM1.
     */
    public static final int LIST_IMG = 1004;
    public static final int THIS_TO_PRODUCTTYPE = 1005;
    private String imessage;
    private String businessId;
    private String shopId;

    @Bind(R.id.rl_product_choose_type)
    RelativeLayout rlProductChooseType;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.iv_product_cover_picture)
    ImageView ivProductCoverPicture;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.gv_product_picture)
    MyGridView myGridView;
    @Bind(R.id.tv_product_type)
    TextView tvProductType;
    @Bind(R.id.tv_product_detail)
    EditText tvProductDetail;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_product_cashback)
    EditText tvProductCashback;
    @Bind(R.id.et_product_name)
    ClearEditText etProductName;
    @Bind(R.id.iv_type_picture)
    ImageView ivTypePicture;

    private Activity mActivity;
    /**
     * THIS_TO_ALBUM is the request for the list image and THIS_TO_ALBUM1 for the cover image.
     */
    private static final int THIS_TO_ALBUM = 1;
    private static final int THIS_TO_ALBUM1 = 2;

    /**
     * File paths of the detail images, shown by the grid adapter and each uploaded as imgUrlList.
     */
    private ArrayList<String> listPath = new ArrayList<String>();
    private UploadProductGridAdapter adapter;
    /**
     * Empty until a picture or category is picked; validate tests the two picture paths against
     * "".
     */
    private String listPicture = "";
    private String coverPicture = "";
    private String productTypeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_product);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("上传商品");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        scrollview.setVerticalScrollBarEnabled(false);
        // Both extras go into every upload request, and shopId is also passed on to the category
        // screen.
        businessId = getIntent().getStringExtra("businessId");
        shopId = getIntent().getStringExtra("shopId");
        // A fully transparent selector, so grid taps show no highlight.
        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new UploadProductGridAdapter(mActivity,listPath);
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the position just past the last stored path opens the album. With two
                // paths that is position 2, and the album is told it may add up to 6 - 2 = 4 more
                // images.
                if (position == listPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(6 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {
                    // Any lower position removes that detail image at once.
                    listPath.remove(listPath.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initListener() {

        // Formatting of the price happens when that field loses focus (see onFocusChange).
        tvProductCashback.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.iv_type_picture,R.id.iv_product_cover_picture, R.id.iv_title_publish,R.id.iv_title_back,R.id.rl_product_choose_type})
    public void onClick(View view) {
        // One Intent serves every case; only the album and category branches give it a target.
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_type_picture:
                // The shared selection is emptied before the album opens, so onActivityResult
                // reads only the new pick.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rl_product_choose_type:
                mIntent.setClass(mActivity, NewShopCustomProductTypeActivity.class);
                // fromWhere "1" and shopId are the only inputs handed to the category screen.
                mIntent.putExtra("fromWhere","1");
                mIntent.putExtra("shopId",shopId);
                startActivityForResult(mIntent,THIS_TO_PRODUCTTYPE);
                break;
            case R.id.iv_product_cover_picture:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM1);
                break;
            case R.id.iv_title_publish:
                // Nothing is sent unless every check in validate passes.
                if (validate()) {
                    doPostAddProduct();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            // leave text that is empty or not a number as it is
            try {
                // The price is rewritten with two decimals, so "12.5" becomes "12.50" and "3"
                // becomes "3.00".
                tvProductCashback.setText(new DecimalFormat("#0.00").format(Double.parseDouble(tvProductCashback.getText().toString())));
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * 上传商品
     */
    private void doPostAddProduct() {
        // The loading dialog stays up until the callback calls ProgressLoading.stop.
        ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("businessId", businessId);
        connection.addParameter("shopId", shopId);
        connection.addParameter("productName",etProductName.getText().toString());
        connection.addParameter("productType",productTypeId);
        connection.addParameter("oldPrice",tvProductCashback.getText().toString());
        // listPicture and coverPicture are non-empty here, because validate runs first.
        connection.addFile("listPic",new File(listPicture));
        connection.addFile("surfaceImg",new File(coverPicture));
        connection.addParameter("textDes",tvProductDetail.getText().toString());
        // Each detail image is added under the same key imgUrlList, in grid order.
        if (listPath.size() > 0) {
            for (int j = 0; j < listPath.size(); j++) {
                connection.addFile("imgUrlList",new File(listPath.get(j)));
            }
        }
        connection.openConnectionWithFiles("http://app.example/index_addProduct.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // BaseConnection reports failures through these three strings; anything else is
                // treated as the JSON body.
                if (result.equals("networkNone"))
                    handler.sendEmptyMessage(504);
                else if (result.equals("networkError"))
                    handler.sendEmptyMessage(505);
                else if (result.equals("networkTimeout"))
                    handler.sendEmptyMessage(506);
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean successStr = jsonObject.optBoolean("success");
                        if (successStr) {
                            // The server's message is stored in a field because handler shows it
                            // after the callback returns.
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            // 请求失败
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 验证
     */
    private boolean validate() {
        // The checks run in order and stop at the first empty input, so only one toast appears.
        // The category is judged by the shown name, not by productTypeId.
        boolean valid = true;
        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            showToastShort("请填写商品名称");
            valid = false;
        } else if (TextUtils.isEmpty(tvProductCashback.getText().toString())) {
            showToastShort("请填写价格");
            valid = false;
        } else if (TextUtils.isEmpty(tvProductType.getText().toString())) {
            showToastShort("请选择商品类别");
            valid = false;
        } else if (TextUtils.isEmpty(tvProductDetail.getText().toString())) {
            showToastShort("请填写商品详情描述");
            valid = false;
        } else if ("".equals(listPicture)) {
            showToastShort("请选择列表图片");
            valid = false;
        } else if ("".equals(coverPicture)) {
            showToastShort("请填写封面图片");
            valid = false;
        } else if (listPath.size() < 1) {
            showToastShort("详情图片最少上传一张");
            valid = false;
        }
        return valid;
    }

    /**
     * Every toast and the finish go through this Handler, which runs on the thread it was created
     * on, here the activity's main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // On success the screen finishes after showing the server's message.
                    setResult(THIS_TO_ALBUM);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each album branch takes the first entry of Bimp.tempSelectBitmap, because a limit of 1
        // was set before launching.
        switch (requestCode) {
            case THIS_TO_ALBUM:
                if (resultCode == RESULT_OK) {
                    // An empty selection leaves the earlier picture and path as they were.
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        ivTypePicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        listPicture = Bimp.tempSelectBitmap.get(0).imagePath;
                    }
                }
                break;
            case THIS_TO_ALBUM1:
                //封面
                if (resultCode == RESULT_OK) {
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        ivProductCoverPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        coverPicture = Bimp.tempSelectBitmap.get(0).imagePath;
                        // The hint text is hidden once a cover image is shown.
                        tvPicture.setVisibility(View.GONE);
                    }
                }
                break;
            case LIST_IMG:
                // This branch does not check resultCode; every selected path is appended to
                // listPath.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    adapter.notifyDataSetChanged();
                    for(int i = 0; i < Bimp.tempSelectBitmap.size(); i++)
                    {
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                }
                break;
            case THIS_TO_PRODUCTTYPE:
                if(resultCode == RESULT_OK){
                    // The category screen returns both the ID to upload and the name to show.
                    productTypeId = data.getStringExtra("productTypeId");
                    tvProductType.setText(data.getStringExtra("productTypeName"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The first back press finishes the screen directly; repeats and other keys go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
