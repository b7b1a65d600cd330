/*
 * Lets a merchant edit or create the products of one shop, arranged as rows with one group title
 * and four products each; confirm reads three rows, giving twelve name, price and picture slots.
 * onCreate reads the business, shop and shop-type ids from the launching intent and requests the
 * existing products. The reply sets isSuccess and fills list, and mHandler then binds list to the
 * list view through EditProductAdapter. Picking a picture goes showPic, the album screen,
 * onActivityResult, then fillImage, which stores the path in one of twelve fields. Confirm reads
 * the rows through queryProductDeta and then updates existing products or, when all twelve
 * pictures are set, creates new ones. Each request posts a result code to mHandler, which shows
 * toasts or finishes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AddShopAdaptertwo;
import com.normerio.cityinformations.adapter.EditProductAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ShopCommodityBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑商店商品信息
 */
public class EditShopContextActivity extends BaseActivity {

    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.lv_add_shop)
    MyListView lvAddShop;
    @Bind(R.id.button1)
    ImageView btn;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    private AddShopAdaptertwo adapter;
    private Activity mActivity;
    /**
     * Row index of the picture being picked, 0 to 2, set in showPic and read in onActivityResult
     * and fillImage to pick both the row and the group of path fields.
     */
    private int itemNum;
    /**
     * Slot within the row for the picture being picked; fillImage handles 1, 2 and 3 by value and
     * treats any other value as slot four.
     */
    private int position;
    /**
     * Set from the load reply, so it stays false until that reply arrives or when the reply fails;
     * confirm then takes the create path.
     */
    private boolean isSuccess;//判断该商家是否有商品
    /**
     * One bean per server product, using only the "One" fields, with the product id held in
     * commodityOnePosition; queryProductDeta reads the ids back from here in server order.
     */
    private List<ShopCommodityBean> list = new ArrayList<>();
    /**
     * Rebuilt from the list rows on every confirm, one bean per row.
     */
    private List<ShopCommodityBean> listData = new ArrayList<>();
    private List<String> groupTitleList;//店铺类别
    private String imessage;//成功与失败的消息提醒
    /**
     * Kept index-aligned with editProductProstionList: entry k is a picture path and entry k of
     * the other list is its slot number as text.
     */
    private List<String> editProductImgList;//需要上传的新数据图片路径
    private List<String> editProductProstionList;//新数据图片路径位置
    /**
     * These four lists are filled in step by queryProductDeta, four entries per row, so index
     * row*4 + slot-1 refers to the same product in each.
     */
    private List<String> productNameList;//商品名称
    private List<String> productMoneyList;//商品价格
    private List<String> productPositionList;//商品位置
    private List<String> productId;//商品id
    private String businessId;//店铺id
    private String shopId;//商标id
    private String shopTypeId;//商家类别id
    /**
     * Twelve picture paths, null until chosen. commodityOne..Four are row 0 (slots 1 to 4),
     * commodityGroupOne..Four are row 1 (5 to 8), and commodityGroupOneOne..OneFour are row 2 (9
     * to 12), matching fillImage and the numbering in OnClick.
     */
    private String commodityOneImg;
    private String commodityGroupOneImg;
    private String commodityGroupTwoImg;
    private String commodityTwoImg;
    private String commodityGroupThreeImg;
    private String commodityThreeImg;
    private String commodityGroupFourImg;
    private String commodityFourImg;
    private String commodityGroupOneOneImg;
    private String commodityGroupOneTwoImg;
    private String commodityGroupOneThreeImg;
    private String commodityGroupOneFourImg;

    private List<String> productPic;//新数据图片路径
    /**
     * Reset to true before each request; the first network-error code shown clears it, so later
     * error codes show no further toast until the next request resets it.
     */
    private boolean canPrompt;//是否弹出Toast
    /**
     * The raw codes 504, 505 and 506 share mHandler with these, so these values must stay distinct
     * from them.
     */
    private static final int QUERY_PRODUCT_INFORMATION = 0x406;//下载店铺数据信息
    private static final int EDIT_SUCCESS = 0x407;//编辑店铺信息成功
    private static final int EDIT_FAILURE = 0x408;//编辑店铺信息失败
    private static final int ADD_PRODUCT_SUCCESS = 0x409;//添加店铺信息成功
    private static final int ADD_PRODUCT_FAILURE = 0x40A;//添加店铺信息失败


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_two);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        // Must run before showProductInformation, whose query uses businessId.
        getUpPageData();//接收到上一个页面的值
        showProductInformation();

    }

    private void initView() {
        // Kept as the context for connections, loading dialogs, Glide and the adapter, including
        // inside callbacks and mHandler.
        mActivity = this;
        tvTitle.setText("商品信息");
        tvTitlePublish.setText("确认");
        btn.setVisibility(View.GONE);
        scrollview.setVerticalScrollBarEnabled(false);

    }

    /**
     * 接收到上一个页面的数据
     */
    private void getUpPageData() {
        Intent intent = getIntent();
        // Any extra the caller did not pass is left null.
        businessId = intent.getStringExtra("businessId");
        shopId = intent.getStringExtra("shopId");
        shopTypeId = intent.getStringExtra("shopTypeId");

    }

    /**
     * Back closes the screen. For existing products, confirm sends only pictures chosen on this
     * screen, each with its slot number. For a new product set it requires all twelve pictures and
     * sends them in slot order without numbers.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_title_publish,})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                if (isSuccess){
                    // Both lists are recreated on each press so repeated taps do not pile up
                    // entries. Example: if only row 1 slot 2 was picked, commodityGroupTwoImg is
                    // set, giving paths [that path] and positions ["6"].
                    editProductImgList=new ArrayList<>();
                    editProductProstionList=new ArrayList<>();
                    if (commodityOneImg!=null){
                        editProductImgList.add(commodityOneImg);
                        editProductProstionList.add("1");
                    }
                    if (commodityTwoImg!=null){
                        editProductImgList.add(commodityTwoImg);
                        editProductProstionList.add("2");
                    }
                    if (commodityThreeImg!=null){
                        editProductImgList.add(commodityThreeImg);
                        editProductProstionList.add("3");
                    }
                    if (commodityFourImg!=null){
                        editProductImgList.add(commodityFourImg);
                        editProductProstionList.add("4");
                    }
                    if (commodityGroupOneImg!=null){
                        editProductImgList.add(commodityGroupOneImg);
                        editProductProstionList.add("5");
                    }
                    if (commodityGroupTwoImg!=null){
                        editProductImgList.add(commodityGroupTwoImg);
                        editProductProstionList.add("6");
                    }
                    if (commodityGroupThreeImg!=null){
                        editProductImgList.add(commodityGroupThreeImg);
                        editProductProstionList.add("7");
                    }
                    if (commodityGroupFourImg!=null){
                        editProductImgList.add(commodityGroupFourImg);
                        editProductProstionList.add("8");
                    }
                    if (commodityGroupOneOneImg!=null){
                        editProductImgList.add(commodityGroupOneOneImg);
                        editProductProstionList.add("9");
                    }
                    if (commodityGroupOneTwoImg!=null){
                        editProductImgList.add(commodityGroupOneTwoImg);
                        editProductProstionList.add("10");
                    }
                    if (commodityGroupOneThreeImg!=null){
                        editProductImgList.add(commodityGroupOneThreeImg);
                        editProductProstionList.add("11");
                    }
                    if (commodityGroupOneFourImg!=null){
                        editProductImgList.add(commodityGroupOneFourImg);
                        editProductProstionList.add("12");
                    }
                    // Must run first: editProduct and newProduct read the name, price, title,
                    // position and id lists this builds.
                    queryProductDeta();//商品名称，价格，位置等
                    try {
                        editProduct();//编辑商店
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    // Creating products needs a picture in every one of the twelve slots; if one
                    // is missing the user is asked to complete the form and nothing is sent.
                    if (commodityOneImg != null && commodityTwoImg != null && commodityThreeImg != null
                            && commodityFourImg != null && commodityGroupOneImg != null
                            && commodityGroupTwoImg != null && commodityGroupThreeImg != null
                            && commodityGroupFourImg != null && commodityGroupOneOneImg != null
                            && commodityGroupOneTwoImg != null && commodityGroupOneThreeImg != null
                            && commodityGroupOneFourImg != null) {
                        // Order matters: entry k of productPic is the picture for position k+1,
                        // matching the order of the product entries newProduct builds.
                        productPic = new ArrayList<>();
                        productPic.add(commodityOneImg);
                        productPic.add(commodityTwoImg);
                        productPic.add(commodityThreeImg);
                        productPic.add(commodityFourImg);
                        productPic.add(commodityGroupOneImg);
                        productPic.add(commodityGroupTwoImg);
                        productPic.add(commodityGroupThreeImg);
                        productPic.add(commodityGroupFourImg);
                        productPic.add(commodityGroupOneOneImg);
                        productPic.add(commodityGroupOneTwoImg);
                        productPic.add(commodityGroupOneThreeImg);
                        productPic.add(commodityGroupOneFourImg);
                        queryProductDeta();//商品名称，价格，位置等
                        try {
                            newProduct();//添加新的商品
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToastShort("请补全内容");
                    }
                }
                break;
        }
    }

    /**
     * 商品名称，价格，位置等
     */
    private void queryProductDeta() {
        /**
         * 获取每个条目里的值
         */
        listData.clear();
        // m runs across rows, so row 0 gets positions 1 to 4, row 1 gets 5 to 8 and row 2 gets 9
        // to 12, the same numbers OnClick gives the pictures.
        int m = 1;
        for (int i = 0; i < 3; i++) {
            // getChildAt indexes the row views currently attached to the list view, so the three
            // rows must be present for the text fields to be read.
            View view = lvAddShop.getChildAt(i);
            final ClearEditText itemGroupName = (ClearEditText) view.findViewById(R.id.tv_add_shop_content_one);//组名
            final ClearEditText itemOneName = (ClearEditText) view.findViewById(R.id.tv_one_item_add_shop_commodity_name);//一号商品名称
            final ClearEditText itemOneMoney = (ClearEditText) view.findViewById(R.id.tv_one_item_add_shop_commodity_money);//一号商品价格
            final ClearEditText itemTwoName = (ClearEditText) view.findViewById(R.id.tv_two_item_add_shop_commodity_name);//二号商品名称
            final ClearEditText itemTwoMoney = (ClearEditText) view.findViewById(R.id.tv_two_item_add_shop_commodity_money);//二号商品价格
            final ClearEditText itemThreeName = (ClearEditText) view.findViewById(R.id.tv_three_item_add_shop_commodity_name);//三号商品名称
            final ClearEditText itemThreeMoney = (ClearEditText) view.findViewById(R.id.tv_three_item_add_shop_commodity_money);//三号商品价格
            final ClearEditText itemFourName = (ClearEditText) view.findViewById(R.id.tv_four_item_add_shop_commodity_name);//四号商品名称
            final ClearEditText itemFourMoney = (ClearEditText) view.findViewById(R.id.tv_four_item_add_shop_commodity_money);//四号商品价格
            final ShopCommodityBean bean = new ShopCommodityBean();
            bean.setGroupOne(itemGroupName.getText().toString());
            bean.setCommodityOneName(itemOneName.getText().toString());
            bean.setCommodityOneMoney(itemOneMoney.getText().toString());
            bean.setCommodityOnePosition(String.valueOf(m++));
            bean.setCommodityTwoName(itemTwoName.getText().toString());
            bean.setCommodityTwoMoney(itemTwoMoney.getText().toString());
            bean.setCommodityTwoPosition(String.valueOf(m++));
            bean.setCommodityThreeName(itemThreeName.getText().toString());
            bean.setCommodityThreeMoney(itemThreeMoney.getText().toString());
            bean.setCommodityThreePosition(String.valueOf(m++));
            bean.setCommodityFourName(itemFourName.getText().toString());
            bean.setCommodityFourMoney(itemFourMoney.getText().toString());
            bean.setCommodityFourPosition(String.valueOf(m++));
            //保存数据
            listData.add(bean);
        }
        groupTitleList=new ArrayList<>();
        productNameList=new ArrayList<>();
        productMoneyList=new ArrayList<>();
        productId=new ArrayList<>();
        productPositionList=new ArrayList<>();
        // Each row adds four entries to every list, with its group title repeated four times.
        // Example: row 1 slot 3 lands at index 6 with position "7" and row 1's group title.
        for (int i = 0; i < listData.size(); i++) {
            productNameList.add(listData.get(i).getCommodityOneName());
            productNameList.add(listData.get(i).getCommodityTwoName());
            productNameList.add(listData.get(i).getCommodityThreeName());
            productNameList.add(listData.get(i).getCommodityFourName());
            productMoneyList.add(listData.get(i).getCommodityOneMoney());
            productMoneyList.add(listData.get(i).getCommodityTwoMoney());
            productMoneyList.add(listData.get(i).getCommodityThreeMoney());
            productMoneyList.add(listData.get(i).getCommodityFourMoney());
            groupTitleList.add(listData.get(i).getGroupOne());
            groupTitleList.add(listData.get(i).getGroupOne());
            groupTitleList.add(listData.get(i).getGroupOne());
            groupTitleList.add(listData.get(i).getGroupOne());
            productPositionList.add(listData.get(i).getCommodityOnePosition());
            productPositionList.add(listData.get(i).getCommodityTwoPosition());
            productPositionList.add(listData.get(i).getCommodityThreePosition());
            productPositionList.add(listData.get(i).getCommodityFourPosition());
        }
        // Product ids come from the server list in its order, so the k-th flattened slot is paired
        // with the k-th loaded product.
        for (int i = 0; i < list.size(); i++) {
            productId.add(list.get(i).getCommodityOnePosition());
        }

    }

    /**
     * 展示编辑好的商品信息
     */
    private void showProductInformation() {
        // Reset so the first network-error code from this request can show a toast.
        canPrompt = true;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityinfo.example/index_selectProductByBusinessId.do"+"?businessId=" + businessId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    // Result codes: null and "networkError" map to 505, "networkNone" to 504,
                    // "networkTimeout" to 506, and anything else is parsed as JSON.
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        // This flag later picks the update or create path on confirm.
                        isSuccess = object.optBoolean("success");
                        if (isSuccess) {
                            JSONArray productList = object.optJSONArray("productList");
                            // Each entry becomes one bean, with the product id stored in the
                            // position field.
                            for (int i = 0; i < productList.length(); i++) {
                                JSONObject jsonObject = (JSONObject) productList.opt(i);
                                ShopCommodityBean bean = new ShopCommodityBean();
                                bean.setGroupOne(jsonObject.optString("title"));//店铺类别
                                bean.setCommodityOneImg(jsonObject.optString("productPic"));//图片路径
                                bean.setCommodityOneMoney(jsonObject.optString("nowPrice"));//商品价格
                                bean.setCommodityOneName(jsonObject.optString("productName"));//商品名称
                                bean.setCommodityOnePosition(jsonObject.optString("productId"));//商品id
                                list.add(bean);
                            }
                            mHandler.sendEmptyMessage(QUERY_PRODUCT_INFORMATION);
                        } else {
                            // A failed reply still sends the same code, so the adapter is bound,
                            // possibly with an empty list; a parse exception sends nothing and
                            // leaves the list view without an adapter.
                            mHandler.sendEmptyMessage(QUERY_PRODUCT_INFORMATION);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 编辑已经存在的商店
     */
    private void editProduct() throws JSONException {
        // Sends shopId, the product list as a JSON array string, and one listImg file plus one
        // imgPositionList value per newly chosen picture.
        canPrompt = true;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("shopId", shopId);
        JSONObject jsonObject = new JSONObject();
        JSONArray productJsonArray = new JSONArray();
        // After queryProductDeta, listData holds three beans, so the loop builds twelve entries
        // from the flattened lists.
        if (listData.size() > 0) {
            for (int i = 0; i < productNameList.size(); i++) {
                JSONObject pjo = new JSONObject();//初始化一个对象
                pjo.put("productName", productNameList.get(i));
                pjo.put("nowPrice", productMoneyList.get(i));
                pjo.put("position", productPositionList.get(i));
                pjo.put("title", groupTitleList.get(i));
                // Pairs slot i with the i-th product loaded from the server.
                pjo.put("productId", productId.get(i));
                productJsonArray.put(pjo);
            }
        }
        jsonObject.put("productList", productJsonArray.toString());//商品列表
        connection.addParameter("productList", productJsonArray.toString());//商品列表
        //传入新的图片
        if (editProductImgList.size()>0){
            for (int i = 0; i < editProductImgList.size(); i++) {
                if (editProductImgList.get(i)!=null){
                connection.addFile("listImg", new File(editProductImgList.get(i)));//图片路径
                connection.addParameter("imgPositionList", editProductProstionList.get(i));//图片路径index
            }
            }
        }
        connection.openConnectionWithFiles("http://cityinfo.example/index_updateProduct.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean flag = object.optBoolean("success");
                        // Both outcomes keep the server message; mHandler shows it on success and
                        // on failure, and only success closes the screen.
                        if (flag) {
                            imessage = object.optString("message");
                            mHandler.sendEmptyMessage(EDIT_SUCCESS);
                        } else {
                            imessage = object.optString("message");
                            mHandler.sendEmptyMessage(EDIT_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 添加店家商品
     */
    public void newProduct() throws JSONException {
        // Sends businessId, shopId, the product list with shopTypeId as each entry's productType
        // and no product ids, and the pictures as listImg files in slot order.
        canPrompt = true;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        JSONObject jsonObject = new JSONObject();
        JSONArray productJsonArray = new JSONArray();
        connection.addParameter("businessId",businessId);
        connection.addParameter("shopId",shopId);
        if (productNameList.size() > 0) {
            for (int i = 0; i < productNameList.size(); i++) {
                JSONObject pjo = new JSONObject();//初始化一个对象
                pjo.put("productName", productNameList.get(i));
                pjo.put("nowPrice", productMoneyList.get(i));
                pjo.put("position", productPositionList.get(i));
                pjo.put("productType", shopTypeId);
                pjo.put("title", groupTitleList.get(i));
                productJsonArray.put(pjo);
            }
        }
        jsonObject.put("productList", productJsonArray.toString());//商品列表
        connection.addParameter("productList", productJsonArray.toString());//商品列表
        // Called from OnClick only after all twelve paths are set, so this adds twelve files.
        if (productPic.size() > 0) {
            for (int i = 0; i < productPic.size(); i++) {
                connection.addFile("listImg", new File(productPic.get(i)));//图片路径
            }
        }
        connection.openConnectionWithFiles("http://cityinfo.example/index_insertShopProduct.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean flag = object.optBoolean("success");
                        // A successful add closes the screen with no toast; a failed add leaves
                        // the screen as it is.
                        if (flag) {
                            imessage = object.optString("message");
                            mHandler.sendEmptyMessage(ADD_PRODUCT_SUCCESS);
                        } else {
                            imessage = object.optString("message");
                            mHandler.sendEmptyMessage(ADD_PRODUCT_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 跳转到相册页面
     */
    public void showPic(int i,int j) {
        // Clears the shared selection first, so fillImage sees only what the album returns for
        // this pick, and nothing if the user backs out.
        Bimp.tempSelectBitmap.clear();
        PublicWay.setNum(1);
        // j is the row (0 to 2) and i the slot (1 to 4); both are kept in fields because
        // onActivityResult gets no arguments for them.
        itemNum = j;
        position=i;
        Intent intent = new Intent();
        intent.setClass(mActivity, AlbumActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("activityId", String.valueOf(1001));
        intent.putExtras(bundle);
        // 1001 is both the request code checked in onActivityResult and the activityId extra
        // passed to the album screen.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a cancelled pick still reaches fillImage, which does nothing
        // because showPic emptied the selection. An itemNum outside 0 to 2 does nothing.
        if (requestCode == 1001) {
            if (itemNum==0){
                fillImage(0);
            }else if (itemNum==1){
                fillImage(1);
            }else if (itemNum==2){
                fillImage(2);
            }

        }
    }

    /**
     * 图片赋值
     */
    private void fillImage(int i) {
        // Stores the first selected picture's path in the field for (itemNum, position) and shows
        // that file in the matching image view of row i. Example: position 3 with itemNum 1 sets
        // commodityGroupThreeImg, slot 7, and loads it into iv_item_add_shop_two.
        LinearLayout viewItem = (LinearLayout) lvAddShop.getChildAt(i);
        ImageView itemOne = (ImageView) viewItem.findViewById(R.id.iv_item_add_shop);
        ImageView itemTwo = (ImageView) viewItem.findViewById(R.id.iv_item_add_shop_one);
        ImageView itemThree = (ImageView) viewItem.findViewById(R.id.iv_item_add_shop_two);
        ImageView itemFour = (ImageView) viewItem.findViewById(R.id.iv_item_add_shop_three);
        // Only the first entry of the selection is used.
        if (Bimp.tempSelectBitmap.size() != 0) {
            if (position == 1) {
                if (itemNum==0){
                    commodityOneImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else if (itemNum==1){
                    commodityGroupOneImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else {
                    commodityGroupOneOneImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                Glide.with(mActivity)
                        .load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                        .into(itemOne);
            } else if (position == 2) {
                if (itemNum==0){
                    commodityTwoImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else if (itemNum==1){
                    commodityGroupTwoImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else {
                    commodityGroupOneTwoImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                Glide.with(mActivity)
                        .load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                        .into(itemTwo);
            } else if (position == 3) {
                if (itemNum==0){
                    commodityThreeImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else if (itemNum==1){
                    commodityGroupThreeImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else {
                    commodityGroupOneThreeImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                Glide.with(mActivity)
                        .load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                        .into(itemThree);
            } else {
                if (itemNum==0){
                    commodityFourImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else if (itemNum==1){
                    commodityGroupFourImg = Bimp.tempSelectBitmap.get(0).getImagePath();
                }else {
                    commodityGroupOneFourImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                }
                Glide.with(mActivity)
                        .load(new File(Bimp.tempSelectBitmap.get(0).getImagePath()))
                        .into(itemFour);
            }

        }
    }

    /**
     * 处理UI消息
     */
    Handler mHandler = new Handler() {
        // A Handler built with no arguments runs on the looper of the thread that creates it, here
        // the activity's thread, so these cases can touch views and finish the activity.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {//判断标志位
                case QUERY_PRODUCT_INFORMATION:
                    // A new adapter is built on each load result; the activity is passed along
                    // with list.
                    EditProductAdapter adapter = new EditProductAdapter(mActivity,EditShopContextActivity.this,list);
                    lvAddShop.setAdapter(adapter);
                    break;
                // Edit success shows the server message and closes; edit failure only shows it.
                case EDIT_SUCCESS:
                    showToastShort(imessage);
                    finish();
                    break;
                case EDIT_FAILURE:
                    showToastShort(imessage);
                    break;
                case ADD_PRODUCT_SUCCESS:
                    finish();
                    break;
                case ADD_PRODUCT_FAILURE:
                    break;
                case 504: // 网络未连接
                    // Only the first network-error code after a request starts shows a toast;
                    // canPrompt is then cleared.
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505: // 网络错误
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506: // 可能是网络延迟过高或网络不给力
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
