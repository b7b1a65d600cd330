/*
 * Edits an existing shop product. It loads the product's details by id, fills the form, lets the
 * user replace the list image and the cover image, pick a type, and add or remove gallery
 * pictures, then posts the changes as one multipart request. Both network callbacks turn their
 * string results into message codes for the handler field, which does all the view updates.
 * listPath holds gallery entries with server pictures first and newly picked local paths after
 * them, while listPathId holds ids for the server pictures only. Index comparisons between the two
 * lists decide what gets deleted and what gets uploaded. Picked images come back from
 * AlbumActivity through Bimp.tempSelectBitmap and are read in onActivityResult.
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

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.adapter.DisplayProductGridAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewUpdateProductActivity extends BaseActivity implements View.OnFocusChangeListener {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.rl_product_choose_type)
    RelativeLayout rlProductChooseType;
    /**
     * Holds the editable price. It is filled from the reply's price, sent as oldPrice and
     * reformatted by onFocusChange.
     */
    @Bind(R.id.tv_product_cashback)
    EditText tvProductCashback;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_product_name)
    ClearEditText etProductName;
    @Bind(R.id.tv_product_type)
    TextView tvProductType;
    @Bind(R.id.tv_product_detail)
    EditText tvProductDetail;
    @Bind(R.id.gv_product_picture)
    MyGridView myGridView;
    @Bind(R.id.iv_product_cover_picture)
    ImageView ivProductCoverPicture;
    @Bind(R.id.iv_type_picture)
    ImageView ivTypePicture;

    private Activity mActivity;
    private String productId, shopId;
    private NewShopProductBean productBean;
    /**
     * Gallery entries shown by the grid: server image URLs at the front, local file paths of newly
     * picked pictures after them.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    /**
     * Ids of the server pictures only, at the same indices as their URLs in listPath, so its size
     * marks where the new local paths begin.
     */
    private ArrayList<String> listPathId = new ArrayList<>();
    /**
     * Ids of server pictures removed from the grid. Each one is posted as a separate
     * deletePicIdList parameter.
     */
    private ArrayList<String> deletePicIdList = new ArrayList<>();

    private DisplayProductGridAdapter adapter;

    /**
     * These three stay empty until the user picks a new list image, a new cover image or a type.
     * doPostUpdateProduct sends each one only when it is non-empty, so an unchanged one is left
     * out of the request.
     */
    private String listPicture = "";
    private String coverPicture = "";
    private String productTypeId = "";
    /**
     * Server message from the last update reply, shown by the handler.
     */
    private String imessage;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The REQUEST_
     * constants below are handler message codes, a separate set, so REQUEST_FAILURE sharing 1004
     * with LIST_IMG does not clash.
     */
    private static final int THIS_TO_ALBUM = 1;
    private static final int THIS_TO_ALBUM1 = 2;
    public static final int LIST_IMG = 1004;
    public static final int THIS_TO_PRODUCTTYPE = 1005;

    /**
     * Handler message codes for the two requests. The network states use 504, 505 and 506
     * directly.
     */
    private static final int REQUEST_POST_SUCCESS = 1001;
    private static final int REQUEST_POST_FAILURE = 1002;
    private static final int REQUEST_SUCCESS = 1003;
    private static final int REQUEST_FAILURE = 1004;


    /**
     * Binding must come before initView and initListener, which use the bound fields. The detail
     * request starts last, after initView has read productId from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_product);

        ButterKnife.bind(this);

        initView();
        initListener();

        doGetProductDetail();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("编辑商品");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);

        scrollview.setVerticalScrollBarEnabled(false);

        // Both extras come from the caller. productId drives the detail and update requests, and
        // shopId is passed on to the type picker.
        productId = getIntent().getStringExtra("productId");
        shopId = getIntent().getStringExtra("shopId");

        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A position equal to the number of pictures is one past the last one and opens the album
        // to add pictures. Any other position removes that picture.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == listPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    // Passes 6 minus the pictures already shown as the pick count; with four
                    // pictures shown it passes 2.
                    PublicWay.setNum(6 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {
                    // pictures already on the server are remembered for deletion
                    if (position < listPathId.size()) {
                        deletePicIdList.add(listPathId.get(position));
                        // Example: with 3 server and 2 new pictures, tapping position 1 records
                        // its id and leaves listPathId with 2 entries. The upload loop then starts
                        // at index 2 of the 4 remaining paths and sends exactly the two new ones.
                        listPathId.remove(position);
                    }
                    // A new local picture has no id, so it is removed from listPath only.
                    listPath.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initListener() {
        tvProductCashback.setOnFocusChangeListener(this);
    }

    /**
     * Each album picker clears Bimp.tempSelectBitmap first, so onActivityResult reads only the new
     * selection.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_type_picture, R.id.rl_product_choose_type,
            R.id.iv_product_cover_picture, R.id.iv_title_publish})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            case R.id.iv_type_picture:
                Bimp.tempSelectBitmap.clear();
                // Only one image is wanted for the list picture, and it is read back at index 0.
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM);
                break;

            case R.id.rl_product_choose_type:
                mIntent.setClass(mActivity, NewShopCustomProductTypeActivity.class);
                // The type picker's reply is read in onActivityResult under the keys productTypeId
                // and productTypeName.
                mIntent.putExtra("fromWhere", "1");
                mIntent.putExtra("shopId", shopId);
                startActivityForResult(mIntent, THIS_TO_PRODUCTTYPE);
                break;

            case R.id.iv_product_cover_picture:
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                mIntent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(mIntent, THIS_TO_ALBUM1);
                break;

            case R.id.iv_title_publish:
                // Posts only when validate passes; otherwise validate has already shown its own
                // message.
                if (validate()) {
                    doPostUpdateProduct();
                }
                break;

            default:
                break;
        }
    }

    /**
     * On leaving the price field, numeric text is rewritten with two decimals, so 12.5 becomes
     * 12.50 and 3 becomes 3.00. Entering the field clears it, so the loaded or typed price has to
     * be typed again.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            if (!TextUtils.isEmpty(tvProductCashback.getText().toString())) {
                try {
                    tvProductCashback.setText(new DecimalFormat("#0.00").format(Double.parseDouble(tvProductCashback.getText().toString())));
                } catch (NumberFormatException e) {
                    // Text that is not a number is left as typed.
                }
            }
        } else {
            tvProductCashback.setText("");
        }
    }

    /**
     * Shows a progress dialog and requests the product by productId. On success it fills
     * productBean and appends each picture's imgUrl and picId before sending REQUEST_SUCCESS to
     * fill the form. Network outcomes arrive as null or as the strings networkNone, networkError
     * or networkTimeout, and map to codes 504 to 506.
     */
    private void doGetProductDetail() {
        ProgressLoading.show(mActivity, "正在加载，请稍候...");
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://api.example/index_selectProductDesById.do?prdocutId=" + productId,
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A null result and networkError both lead to the network error toast.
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
                                if (isSuccess) {
                                    productBean = new NewShopProductBean();
                                    productBean.setProductName(jsonObject.optString("productName"));
                                    productBean.setProductPrice(jsonObject.optString("price"));
                                    productBean.setProductImg(jsonObject.optString("listImg"));
                                    productBean.setProductTypeId(jsonObject.optString("childId"));
                                    productBean.setProductTypeName(jsonObject.optString("chileName"));
                                    productBean.setProductSurface(jsonObject.optString("surfaceImg"));
                                    productBean.setProductDetailDes(jsonObject.optString("textDes"));

                                    // Each picture's URL and id are appended in the same loop
                                    // step, so index i of listPath and listPathId refers to the
                                    // same picture. The grid removal and the upload loop both rely
                                    // on this order.
                                    JSONArray jsonArray = jsonObject.optJSONArray("productPicList");
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonPictureObject = (JSONObject) jsonArray.get(i);
                                            listPath.add(jsonPictureObject.optString("imgUrl"));
                                            listPathId.add(jsonPictureObject.optString("picId"));
                                        }
                                    }

                                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(REQUEST_FAILURE);
                                }
                            } catch (Exception e) {
                                // A reply that cannot be parsed only prints the stack trace. The
                                // dialog is already stopped and no message is sent.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Builds one multipart request. Name, price and description are always sent. The type and the
     * two single images are sent only when the user changed them, then come the new gallery files
     * and the ids to delete, each under a repeated key.
     */
    private void doPostUpdateProduct() {
        ProgressLoading.show(mActivity, getResources().getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("productId", productId);
        connection.addParameter("productName", etProductName.getText().toString());
        if (!"".equals(productTypeId)) {
            connection.addParameter("productTypeId", productTypeId);
        }
        if (!"".equals(listPicture)) {
            connection.addFile("listPic", new File(listPicture));
        }
        connection.addParameter("oldPrice", tvProductCashback.getText().toString());
        if (!"".equals(coverPicture)) {
            connection.addFile("surfaceImg", new File(coverPicture));
        }
        connection.addParameter("textDes", tvProductDetail.getText().toString());
        // only the newly picked pictures, which follow the server ones, are uploaded
        if (listPath.size() > 0) {
            // Example: with listPathId of size 2 and listPath of size 5, indices 2, 3 and 4 are
            // uploaded as imgUrlList files.
            for (int i = listPathId.size(); i < listPath.size(); i++) {
                connection.addFile("imgUrlList", new File(listPath.get(i)));
            }
        }
        if (deletePicIdList.size() > 0) {
            for (int j = 0; j < deletePicIdList.size(); j++) {
                connection.addParameter("deletePicIdList", deletePicIdList.get(j));
            }
        }
        connection.openConnectionWithFiles("http://api.example/index_updateProduct.do",
                new BaseConnection.CallBack() {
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
                                boolean successStr = jsonObject.optBoolean("success");
                                if (successStr) {
                                    // The message is kept in both branches so the handler can show
                                    // the server's text either way.
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                                } else {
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
     * Checks the fields in order and shows a toast only for the first failing check, then returns
     * false. It returns true only when name, price and description are filled and at least one
     * gallery picture remains.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            showToastShort("请填写商品名称");
        } else if (TextUtils.isEmpty(tvProductCashback.getText().toString())) {
            showToastShort("请填写价格");
        } else if (TextUtils.isEmpty(tvProductDetail.getText().toString())) {
            showToastShort("请填写商品详情描述");
        } else if (listPath.size() < 1) {
            showToastShort("详情图片最少上传一张");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Created with the activity, so handleMessage runs on the thread that built it. Both request
     * callbacks pass their results over by message code instead of touching views themselves.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // no network
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                // network error
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                // network timeout
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                // Copies productBean into the form. Glide loads the list image and the cover from
                // their URLs, showing the default image while loading and the error image on
                // failure, with a 500 ms cross-fade.
                case REQUEST_SUCCESS:
                    etProductName.setText(productBean.getProductName());
                    tvProductCashback.setText(productBean.getProductPrice());
                    tvProductType.setText(productBean.getProductTypeName());

                    Glide.with(mActivity.getApplicationContext()).load(productBean.getProductImg())
                            .placeholder(R.drawable.ic_load_default_118_118)
                            .error(R.drawable.ic_error_default_118_118)
                            .crossFade(500)
                            .into(ivTypePicture);
                    Glide.with(mActivity.getApplicationContext()).load(productBean.getProductSurface())
                            .placeholder(R.drawable.ic_load_default_118_118)
                            .error(R.drawable.ic_error_default_118_118)
                            .crossFade(500)
                            .into(ivProductCoverPicture);
                    // tvPicture is hidden once a cover is shown, just as it is after picking a
                    // cover in onActivityResult.
                    tvPicture.setVisibility(View.GONE);

                    tvProductDetail.setText(productBean.getProductDetailDes());
                    // The grid adapter exists only from this point on. Later changes to listPath
                    // are followed by notifyDataSetChanged on it.
                    adapter = new DisplayProductGridAdapter(mActivity, listPath);
                    myGridView.setAdapter(adapter);
                    break;
                case REQUEST_POST_SUCCESS:
                    showToastShort(imessage);
                    // Result code 1 tells the caller that the product was updated.
                    setResult(1);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case THIS_TO_ALBUM:
                // On cancel the previous list picture and listPicture are kept.
                if (resultCode == RESULT_OK) {
                    // Only index 0 is read because the picker was limited to one image.
                    if (Bimp.tempSelectBitmap.size() > 0) {

                        ivTypePicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());

                        listPicture = Bimp.tempSelectBitmap.get(0).imagePath;
                    }
                }
                break;
            case THIS_TO_ALBUM1:
                if (resultCode == RESULT_OK) {
                    if (Bimp.tempSelectBitmap.size() > 0) {

                        ivProductCoverPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());

                        coverPicture = Bimp.tempSelectBitmap.get(0).imagePath;
                        // Hides tvPicture once a cover has been chosen.
                        tvPicture.setVisibility(View.GONE);
                    }
                }
                break;
            // Appends every picked path after the existing entries, so new pictures follow the
            // server ones and have no matching id. The result code is not checked here, and an
            // empty selection adds nothing.
            case LIST_IMG:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                }
                break;
            case THIS_TO_PRODUCTTYPE:
                if (resultCode == RESULT_OK) {
                    // The chosen id is kept for the next update request, which sends productTypeId
                    // only once it has been set.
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
        // Only the first back event finishes the activity. Repeats from a held key have a nonzero
        // repeat count and go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
