/*
 * Shows a preview of a shop and its goods from data saved in SharedPreferences, and can upload
 * those goods to a server. onCreate binds views, loads the member id, inflates a list header,
 * fills it from the "myShop" preferences, then reads listLength rows of four goods each from
 * "myShopCommodity" into a list adapter. The same read flattens the goods into five parallel
 * lists, one entry per good, which newProduct turns into a multipart request with a JSON product
 * list and one file per good. The network callback stores the server message in imessage and posts
 * a code to handler, which shows toasts on the main thread.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.ShopPreviewAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ShopCommodityBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopPreviewActivity extends BaseActivity{

    @Bind(R.id.ll_business)
    RelativeLayout llBusiness;
    @Bind(R.id.iv_title_go_group)
    ImageView ivTitleGoGrou;
    @Bind(R.id.lv_business_shop_goods)
    ListView lvCommodity;

    private ImageView ivShopPic;
    private TextView tvGuanZhu,tvShopName,tvShopAddress;
    private List<ShopCommodityBean> list = new ArrayList<>();
    private ShopPreviewAdapter adapter;
    private Activity mActivity;
    /**
     * Only memberId starts as an empty string; the other strings stay null until onCreate and
     * readShared assign them, and listLength holds the row count as a decimal string from the
     * intent.
     */
    private String listLength,shopId,netBusinessId,netShopName,netShopAddress,netShopLogo,netShopPhone,netShopType,memberId = "";
    private View headerView;
    /**
     * Message codes for handler, kept apart from the 504, 505 and 506 network codes the upload
     * callback sends.
     */
    private static final int ADD_PRODUCT_SUCCESS = 1034;
    private static final int ADD_PRODUCT_FAILURE = 1035;
    private String imessage;
    /**
     * Parallel lists filled by readImg: index 4*i+k holds slot k (0 to 3) of stored row i in every
     * one of them, and newProduct reads them by one shared index.
     */
    private List<File> productImgList;
    private List<String> productNameList, productMoneyList, productPositionList,groupTitleList;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    private String provinceName, cityName, zoneName, longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        // Binding must come first, since the next line already uses a bound field.
        ButterKnife.bind(this);
        mActivity = this;
        // Registers this activity in the static list held by StoreAddFinishActivity; the upload
        // success path later calls StoreAddFinishActivity.killallActs().
        StoreAddFinishActivity.mActivityList.add(this);
        ivTitleGoGrou.setVisibility(View.GONE);
        listLength = getIntent().getStringExtra("listLength");
        getMemberData();
        // initView must run before readShared, which fills the header views it creates, and
        // readShared must run before readImg so the header is added before the adapter is set; on
        // older Android versions addHeaderView after setAdapter throws.
        initView();
        readShared();
        readImg();
    }

    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // When no member record is found, memberId keeps its empty default.
        if (!(memberInfoBean == null) && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
    }

    private void initView() {
        // Inflated with a null parent, so layout attributes on the header's root are not applied
        // when it is inflated.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_business_head,null);
        tvShopName = (TextView) headerView.findViewById(R.id.tv_item_business_head_shop_name);
        tvShopAddress = (TextView) headerView.findViewById(R.id.tv_business_shop_address);
        ivShopPic = (ImageView) headerView.findViewById(R.id.tv_item_business_head_shop_logo);
        tvGuanZhu = (TextView) headerView.findViewById(R.id.tv_item_business_head_shop_collection);
        tvGuanZhu.setVisibility(View.GONE);
    }

    private void readShared(){
        // A key missing from "myShop" yields an empty string for every field read here.
        SharedPreferences sp = getSharedPreferences("myShop",MODE_PRIVATE);
        tvShopName.setText(sp.getString("shopName",""));
        tvShopAddress.setText(sp.getString("shopAddress",""));
        // An empty or unreadable logo path makes getLoacalBitmap return null, and
        // setImageBitmap(null) leaves the image view blank.
        Bitmap bitmap = getLoacalBitmap(sp.getString("shopLogo",""));
        ivShopPic.setImageBitmap(bitmap);
        lvCommodity.addHeaderView(headerView);
        shopId = sp.getString("shopId", "");
        netBusinessId = sp.getString("businessId", "");
        netShopName = sp.getString("shopName", "");
        netShopAddress = sp.getString("shopAddress", "");
        netShopLogo = sp.getString("shopLogo", "");
        netShopPhone = sp.getString("shopPhone", "");
        netShopType = sp.getString("shopGroupCategory", "");
        provinceName = sp.getString("provinceName", "");
        cityName = sp.getString("cityName", "");
        zoneName = sp.getString("zoneName", "");
        longitude = sp.getString("longitude", "");
        latitude = sp.getString("latitude", "");
    }

    private void readImg(){
        SharedPreferences sp = getSharedPreferences("myShopCommodity",MODE_PRIVATE);
        // Row i is stored under keys ending in i, so listLength "2" reads groupOne0 through
        // commodityFourPosition1; listLength must parse as an integer, and null or non-numeric
        // text throws NumberFormatException.
        for (int i = 0; i<Integer.valueOf(listLength);i++){
            ShopCommodityBean bean = new ShopCommodityBean();
            bean.setGroupOne(sp.getString("groupOne" + i, ""));
            bean.setCommodityOneImg(sp.getString("commodityOneImg" + i, ""));
            bean.setCommodityOneName(sp.getString("commodityOneName" + i, ""));
            bean.setCommodityOneMoney(sp.getString("commodityOneMoney" + i, ""));
            bean.setCommodityOnePosition(sp.getString("commodityOnePosition" + i, ""));
            bean.setCommodityTwoImg(sp.getString("commodityTwoImg" + i, ""));
            bean.setCommodityTwoName(sp.getString("commodityTwoName" + i, ""));
            bean.setCommodityTwoMoney(sp.getString("commodityTwoMoney" + i, ""));
            bean.setCommodityTwoPosition(sp.getString("commodityTwoPosition" + i, ""));
            bean.setCommodityThreeImg(sp.getString("commodityThreeImg" + i, ""));
            bean.setCommodityThreeName(sp.getString("commodityThreeName" + i, ""));
            bean.setCommodityThreeMoney(sp.getString("commodityThreeMoney" + i, ""));
            bean.setCommodityThreePosition(sp.getString("commodityThreePosition" + i, ""));
            bean.setCommodityFourImg(sp.getString("commodityFourImg" + i, ""));
            bean.setCommodityFourName(sp.getString("commodityFourName" + i, ""));
            bean.setCommodityFourMoney(sp.getString("commodityFourMoney" + i, ""));
            bean.setCommodityFourPosition(sp.getString("commodityFourPosition" + i, ""));
            list.add(bean);
        }
        // Each row adds four entries to every list, slots one to four in order, so listLength "2"
        // gives eight entries per list.
        groupTitleList = new ArrayList<>();
        productNameList = new ArrayList<>();
        productMoneyList = new ArrayList<>();
        productImgList = new ArrayList<>();
        productPositionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // An empty stored path still produces a File object, which is added to the upload list
            // like any other.
            File file1 = new File(list.get(i).getCommodityOneImg());
            File file2 = new File(list.get(i).getCommodityTwoImg());
            File file3 = new File(list.get(i).getCommodityThreeImg());
            File file4 = new File(list.get(i).getCommodityFourImg());
            //将设置好的图片设置到上传key-value集合中
            productImgList.add(file1);
            productImgList.add(file2);
            productImgList.add(file3);
            productImgList.add(file4);
            //商品名称集合
            productNameList.add(list.get(i).getCommodityOneName());
            productNameList.add(list.get(i).getCommodityTwoName());
            productNameList.add(list.get(i).getCommodityThreeName());
            productNameList.add(list.get(i).getCommodityFourName());
            //商品价钱集合
            productMoneyList.add(list.get(i).getCommodityOneMoney());
            productMoneyList.add(list.get(i).getCommodityTwoMoney());
            productMoneyList.add(list.get(i).getCommodityThreeMoney());
            productMoneyList.add(list.get(i).getCommodityFourMoney());
            //商品类别集合
            groupTitleList.add(list.get(i).getGroupOne());
            groupTitleList.add(list.get(i).getGroupOne());
            groupTitleList.add(list.get(i).getGroupOne());
            groupTitleList.add(list.get(i).getGroupOne());
            //商品位置集合
            productPositionList.add(list.get(i).getCommodityOnePosition());
            productPositionList.add(list.get(i).getCommodityTwoPosition());
            productPositionList.add(list.get(i).getCommodityThreePosition());
            productPositionList.add(list.get(i).getCommodityFourPosition());
        }
        // Splits each stored row into four single-good beans by copying each slot into the One
        // fields; position is not copied, and the list shows the goods one per row in slot order.
        List<ShopCommodityBean> rowList = new ArrayList<>();
        for (int i = 0;i<list.size();i++){
            ShopCommodityBean bean = new ShopCommodityBean();
            bean.setGroupOne(list.get(i).getGroupOne());
            bean.setCommodityOneImg(list.get(i).getCommodityOneImg());
            bean.setCommodityOneName(list.get(i).getCommodityOneName());
            bean.setCommodityOneMoney(list.get(i).getCommodityOneMoney());

            ShopCommodityBean beanTwo = new ShopCommodityBean();
            beanTwo.setGroupOne(list.get(i).getGroupOne());
            beanTwo.setCommodityOneImg(list.get(i).getCommodityTwoImg());
            beanTwo.setCommodityOneName(list.get(i).getCommodityTwoName());
            beanTwo.setCommodityOneMoney(list.get(i).getCommodityTwoMoney());

            ShopCommodityBean beanThree = new ShopCommodityBean();
            beanThree.setGroupOne(list.get(i).getGroupOne());
            beanThree.setCommodityOneImg(list.get(i).getCommodityThreeImg());
            beanThree.setCommodityOneName(list.get(i).getCommodityThreeName());
            beanThree.setCommodityOneMoney(list.get(i).getCommodityThreeMoney());

            ShopCommodityBean beanFour = new ShopCommodityBean();
            beanFour.setGroupOne(list.get(i).getGroupOne());
            beanFour.setCommodityOneImg(list.get(i).getCommodityFourImg());
            beanFour.setCommodityOneName(list.get(i).getCommodityFourName());
            beanFour.setCommodityOneMoney(list.get(i).getCommodityFourMoney());

            rowList.add(bean);
            rowList.add(beanTwo);
            rowList.add(beanThree);
            rowList.add(beanFour);
        }

        adapter = new ShopPreviewAdapter(mActivity, rowList);
        lvCommodity.setAdapter(adapter);
    }

    /**
     * Decodes an image file at a local path; returns null when the file cannot be opened, and
     * BitmapFactory.decodeStream also gives null for data it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }


    /**
     * Must run after readImg has filled the parallel lists. Sends businessId, shopId, the product
     * list as a JSON array string, and every image file under the repeated part name listImg, in
     * the same order as the product entries.
     */
    public void newProduct() throws JSONException {
        ProgressLoading.show(mActivity, "正在添加商品，请稍候...");
        final BaseConnection conn = new BaseConnection(mActivity);
        JSONObject jsonObject = new JSONObject();
        JSONArray productJsonArray = new JSONArray();
        conn.addParameter("businessId", netBusinessId);
        conn.addParameter("shopId", shopId);
        if (productNameList.size() > 0) {
            // Entry i joins index i of each parallel list with the shop-wide netShopType; for
            // example i = 5 is the second good of the second stored row.
            for (int i = 0; i < productNameList.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("productName", productNameList.get(i));
                json.put("nowPrice", productMoneyList.get(i));
                json.put("position", productPositionList.get(i));
                json.put("productType", netShopType);
                json.put("title", groupTitleList.get(i));
                productJsonArray.put(json);
            }
        }
        jsonObject.put("productList", productJsonArray.toString());
        conn.addParameter("productList", productJsonArray.toString());
        if (productImgList.size() > 0) {
            for (int i = 0; i < productImgList.size(); i++) {
                conn.addFile("listImg", productImgList.get(i));
            }
        }

        // ProgressLoading.stop runs first on every outcome, so the loading dialog shown above
        // closes even when the request fails.
        conn.openConnectionWithFiles("http://app.example/index_insertShopProduct.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // null and networkError both map to 505; all three network codes go to the shared
                // toast branches in handler.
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
                            // imessage is set before the message is sent, so handleMessage shows
                            // the text of this response.
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(ADD_PRODUCT_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(ADD_PRODUCT_FAILURE);
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON is only logged; no message is sent, so no
                        // toast appears.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shared by the three network cases: after the first network toast it stays false, so later
     * network failures in this activity show nothing.
     */
    private boolean canPrompt = true;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error));
                        canPrompt = false;
                    }
                    break;
                case 504:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout));
                        canPrompt = false;
                    }
                    break;
                case ADD_PRODUCT_SUCCESS:
                    showToastShort(imessage);
                    // On success the server message is shown before
                    // StoreAddFinishActivity.killallActs() is called.
                    StoreAddFinishActivity.killallActs();
                    break;
                case ADD_PRODUCT_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };
}
