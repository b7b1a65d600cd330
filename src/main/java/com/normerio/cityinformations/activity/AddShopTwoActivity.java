/*
 * Screen where the user edits groups of four commodities, each with an image, name and price, and
 * then previews them. showPic records which row and which slot asked for a picture, then opens
 * AlbumActivity. onActivityResult then calls fillImage, which copies the first selected image's
 * path into one of twelve fields and shows its bitmap. Publishing needs all twelve paths. It reads
 * the text of each row view into a ShopCommodityBean, saves the list through SharedHelper, and
 * opens ShopPreviewActivity.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AddShopAdaptertwo;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ShopCommodityBean;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddShopTwoActivity extends BaseActivity {
    private Activity mActivity;
    /**
     * There are twelve image paths, four per row. Row 0 uses commodity*Img, row 1 uses
     * commodityGroup*Img and row 2 uses commodityGroupOne*Img. Each stays null until fillImage
     * sets it.
     */
    private  String commodityOneImg;
    private  String commodityTwoImg;
    private  String commodityThreeImg;
    private  String commodityFourImg;
    private  String commodityGroupOneImg;
    private  String commodityGroupTwoImg;
    private  String commodityGroupThreeImg;
    private  String commodityGroupFourImg;
    private  String commodityGroupOneOneImg;
    private  String commodityGroupOneTwoImg;
    private  String commodityGroupOneThreeImg;
    private  String commodityGroupOneFourImg;
    private AddShopAdaptertwo adapter;
    /**
     * Holds the slot (1 to 4) and the row (0 to 2) passed to showPic. They are kept in fields
     * because the album's result intent is never read.
     */
    private int postition;
    private int itemNum;
    private List<ShopCommodityBean> listData = new ArrayList<>();
    private SharedHelper sh;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_add_shop)
    MyListView lvAddShop;
    @Bind(R.id.button1)
    ImageView btn;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_two);
        ButterKnife.bind(this);
        mActivity = this;
        // Adds this screen to the shared list that StoreAddFinishActivity.killallActs works on.
        // The back arrow relies on that list.
        StoreAddFinishActivity.mActivityList.add(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("编辑商品信息");
        tvTitlePublish.setText("预览");
        adapter = new AddShopAdaptertwo(mActivity,this);
        lvAddShop.setAdapter(adapter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty entry to the adapter's arr list and refreshes the list view.
                adapter.arr.add("");
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * GONE also removes the add-row button from the layout, not just from view.
     */
    public void setGone(){
        btn.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish}) void OnClick(View v){
        switch (v.getId()){
            case R.id.iv_title_back:
                StoreAddFinishActivity.killallActs();
            break;
            case R.id.tv_title_publish:
                // All twelve paths must be set, so images are needed for three rows. Otherwise the
                // code saves nothing and only shows a toast.
                if(commodityOneImg!=null&&commodityTwoImg!=null&&commodityThreeImg!=null&&commodityFourImg!=null&&commodityGroupOneImg!=null&&commodityGroupTwoImg!=null&&commodityGroupThreeImg!=null&&commodityGroupFourImg!=null&&commodityGroupOneOneImg!=null&&commodityGroupOneTwoImg!=null&&commodityGroupOneThreeImg!=null&&commodityGroupOneFourImg!=null) {
                    listData.clear();
                    sh = new SharedHelper(mActivity);
                    // count keeps going across rows rather than restarting. Row 0 gets positions 1
                    // to 4, row 1 gets 5 to 8 and row 2 gets 9 to 12.
                    int count = 1;
                    // Values come from the row views currently attached to the list, not from the
                    // adapter's data.
                    for (int i = 0; i < lvAddShop.getChildCount(); i++) {
                        View view = lvAddShop.getChildAt(i);
                        ClearEditText groupContext = (ClearEditText) view.findViewById(R.id.tv_add_shop_content_one);
                        ClearEditText commodityOneName = (ClearEditText) view.findViewById(R.id.tv_one_item_add_shop_commodity_name);
                        ClearEditText commodityOneMoney = (ClearEditText) view.findViewById(R.id.tv_one_item_add_shop_commodity_money);
                        ClearEditText commodityTwoName = (ClearEditText) view.findViewById(R.id.tv_two_item_add_shop_commodity_name);
                        ClearEditText commodityTwoMoney = (ClearEditText) view.findViewById(R.id.tv_two_item_add_shop_commodity_money);
                        ClearEditText commodityThreeName = (ClearEditText) view.findViewById(R.id.tv_three_item_add_shop_commodity_name);
                        ClearEditText commodityThreeMoney = (ClearEditText) view.findViewById(R.id.tv_three_item_add_shop_commodity_money);
                        ClearEditText commodityFourName = (ClearEditText) view.findViewById(R.id.tv_four_item_add_shop_commodity_name);
                        ClearEditText commodityFourMoney = (ClearEditText) view.findViewById(R.id.tv_four_item_add_shop_commodity_money);
                        ShopCommodityBean sb = new ShopCommodityBean();
                        sb.setGroupOne(groupContext.getText().toString());
                        // The row index picks which set of paths to use. Every row at index 2 or
                        // beyond gets the third set.
                        if (i == 0) {
                            sb.setCommodityOneImg(commodityOneImg);
                            sb.setCommodityTwoImg(commodityTwoImg);
                            sb.setCommodityThreeImg(commodityThreeImg);
                            sb.setCommodityFourImg(commodityFourImg);
                        } else if(i==1){
                            sb.setCommodityOneImg(commodityGroupOneImg);
                            sb.setCommodityTwoImg(commodityGroupTwoImg);
                            sb.setCommodityThreeImg(commodityGroupThreeImg);
                            sb.setCommodityFourImg(commodityGroupFourImg);
                        }else {
                            sb.setCommodityOneImg(commodityGroupOneOneImg);
                            sb.setCommodityTwoImg(commodityGroupOneTwoImg);
                            sb.setCommodityThreeImg(commodityGroupOneThreeImg);
                            sb.setCommodityFourImg(commodityGroupOneFourImg);
                        }
                        sb.setCommodityOneName(commodityOneName.getText().toString());
                        sb.setCommodityOneMoney(commodityOneMoney.getText().toString());
                        sb.setCommodityOnePosition(String.valueOf(count++));
                        sb.setCommodityTwoName(commodityTwoName.getText().toString());
                        sb.setCommodityTwoMoney(commodityTwoMoney.getText().toString());
                        sb.setCommodityTwoPosition(String.valueOf(count++));
                        sb.setCommodityThreeName(commodityThreeName.getText().toString());
                        sb.setCommodityThreeMoney(commodityThreeMoney.getText().toString());
                        sb.setCommodityThreePosition(String.valueOf(count++));
                        sb.setCommodityFourName(commodityFourName.getText().toString());
                        sb.setCommodityFourMoney(commodityFourMoney.getText().toString());
                        sb.setCommodityFourPosition(String.valueOf(count++));

                        listData.add(sb);
                    }
                    // The beans are saved before the preview starts. The preview receives only the
                    // row count, as the string extra "listLength".
                    sh.shopCommoditySave(listData);
                    Intent intent = new Intent(mActivity, ShopPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("listLength", String.valueOf(lvAddShop.getChildCount()));
                    intent.putExtras(bundle);
                    // Request code 6. onActivityResult checks for 6 as a result code, not as a
                    // request code.
                    startActivityForResult(intent, 6);
                }else {
                    showToastShort("请补全内容");
                }
            break;
        }
    }
    public void showPic(int postition,int itemNum){
        // Clears any earlier selection, so fillImage sees only what the album returns this time.
        Bimp.tempSelectBitmap.clear();
        PublicWay.setNum(1);
        // Keeps the row and the slot for onActivityResult.
        this.itemNum=itemNum;
        this.postition=postition;
        Intent intent = new Intent();
        intent.setClass(mActivity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // The request code 1001 is also passed to the album as the string "activityId".
        bundle.putString("activityId", String.valueOf(1001));
        intent.putExtras(bundle);
        startActivityForResult(intent,1001);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for request 1001 whatever resultCode says. The chain amounts to calling
        // fillImage(itemNum) when itemNum is 0, 1 or 2; any other value is ignored.
        if (requestCode == 1001) {
            if (itemNum==0) {
                fillImage(0);
            }
            else if(itemNum==1){
                fillImage(1);
            }
            else if(itemNum==2){
                fillImage(2);
            }
        }
        // A result code of 6 from any request deletes the saved commodity preferences file at this
        // fixed path.
        if(resultCode==6){
            File shearedDataFolder=new File("/data/data/com.normerio.cityinformations/shared_prefs/myShopCommodity.xml");
            sh=new SharedHelper(mActivity);
            sh.deleteFile(shearedDataFolder);
        }
    }
    private void fillImage(int item) {
        // The row is the list child at index item and is cast to LinearLayout. Its four ImageViews
        // are the four slots in order.
        LinearLayout layout= (LinearLayout) lvAddShop.getChildAt(item);
       ImageView img1= (ImageView) layout.findViewById(R.id.iv_item_add_shop);
        ImageView img2=(ImageView) layout.findViewById(R.id.iv_item_add_shop_one);
        ImageView img3=(ImageView) layout.findViewById(R.id.iv_item_add_shop_two);
        ImageView img4 =(ImageView) layout.findViewById(R.id.iv_item_add_shop_three);
            // An empty selection, as after leaving the album without choosing, leaves both the
            // paths and the images as they were. Only the first selected image is used. For
            // example, itemNum 1 with postition 3 stores the path in commodityGroupThreeImg and
            // shows the bitmap in img3.
            if (Bimp.tempSelectBitmap.size() != 0) {
                if (postition==1) {
                    if (itemNum==0) {
                        commodityOneImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else if(itemNum==1){
                        commodityGroupOneImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else {
                        commodityGroupOneOneImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    img1.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                }
                else if (postition==2) {
                    if (itemNum==0) {
                        commodityTwoImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else if(itemNum==1){
                        commodityGroupTwoImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else {
                        commodityGroupOneTwoImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    img2.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                }
                else if (postition==3) {
                    if (itemNum==0) {
                        commodityThreeImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else if(itemNum==1){
                        commodityGroupThreeImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else {
                        commodityGroupOneThreeImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    img3.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());

                }
                else {
                    if (itemNum==0) {
                        commodityFourImg  = Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else if(itemNum==1){
                        commodityGroupFourImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }else {
                        commodityGroupOneFourImg= Bimp.tempSelectBitmap.get(0).getImagePath();
                    }
                    img4.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                }
            }

    }
}
