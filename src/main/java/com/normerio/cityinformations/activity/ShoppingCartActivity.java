/*
 * Shows the stored cart items of one shop in an expandable list with a single group, and lets the
 * user change quantities and select items. onCreate reads the shop from the intent into the one
 * group bean, creates the DAO, then loads that shop's rows into child beans keyed by shop id and
 * hands both to the adapter. The adapter calls back into doIncrease, doDecrease and checkChild;
 * count changes go to the bean, the screen and the DAO together, while selection lives only in the
 * beans.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.ShoppingCartActivityExpandAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.bean.ShoppingChildBean;
import com.normerio.cityinformations.bean.ShoppingGroupBean;
import com.normerio.cityinformations.db.ShoppingCartDao;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ShoppingCartActivityExpandAdapter.ModifyCountInterface, ShoppingCartActivityExpandAdapter.CheckInterface {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.checkBox_select_all)
    CheckBox checkBoxSelectAllBox;
    @Bind(R.id.shopping_cart_Listview)
    ExpandableListView mListView;

    private List<ShoppingGroupBean> groupListData;
    private ShoppingGroupBean shoppingGroupBean;
    private Map<String, List<ShoppingChildBean>> childListData = new HashMap<>();
    private String shopId, shopName,shopReturnRate;
    private Activity mActivity;
    private ShoppingCartActivityExpandAdapter mAdapter;
    private ShoppingCartDao shoppingCartDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // doGetData sets shopId before selectShoppingCartData queries with it, and initView must
        // create shoppingCartDao before that query.
        doGetData();
        initView();
        selectShoppingCartData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("购物车");
        shoppingCartDao = new ShoppingCartDao(mActivity);
    }

    private void doGetData() {
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        shopReturnRate = getIntent().getStringExtra("shopReturnRate");
        groupListData = new ArrayList<>();
        shoppingGroupBean = new ShoppingGroupBean();
        shoppingGroupBean.setShopId(shopId);
        shoppingGroupBean.setShopName(shopName);
        shoppingGroupBean.setShopReturnRate(shopReturnRate);
        groupListData.add(shoppingGroupBean);
    }

    private void selectShoppingCartData() {
        List<ShoppingChildBean> products = new ArrayList<>();
        Log.e("shopId", shopId + "++++++++++++");
        List<ShoppingCartBean> productList = shoppingCartDao.selectShoppingCartByShopId(shopId);
        Log.e("productList", productList.size() + "++++++++++++");
        for (int i = 0; i < productList.size(); i++) {
            ShoppingChildBean shoppingChild = new ShoppingChildBean();
            shoppingChild.setProductId(productList.get(i).getProductId());
            shoppingChild.setProductName(productList.get(i).getProductName());
            shoppingChild.setProductPrice(productList.get(i).getProductPrice());
            shoppingChild.setProductPicture(productList.get(i).getProductPicture());
            shoppingChild.setProductNum(productList.get(i).getProductNumber());
            Log.e("+++++++++",productList.get(i).getProductName()+"+++++++++++");
            products.add(shoppingChild);
        }
        // With a single group, its shop id is the only key in childListData; an empty cart still
        // stores an empty list under it.
        childListData.put(groupListData.get(0).getShopId(), products);
        //获取适配器
        mAdapter = new ShoppingCartActivityExpandAdapter(groupListData, childListData, this);
        mAdapter.setModifyCountInterface(this);
        mAdapter.setCheckInterface(this);
        //给ExpandableListView设置适配器
        mListView.setAdapter(mAdapter);
        //循环遍历，使ExpandableListView展开显示
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            // Every group starts expanded.
            mListView.expandGroup(i);
        }
    }

    @OnClick({R.id.iv_title_back, R.id.checkBox_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            case R.id.checkBox_select_all:
                // The CheckBox toggles before onClick runs, so isChecked is already the new state.
                // The label names the action of the next tap, and every product follows the new state.
                if (!checkBoxSelectAllBox.isChecked()) {
                    checkBoxSelectAllBox.setText("全选");
                } else {
                    checkBoxSelectAllBox.setText("取消全选");
                }
                for (List<ShoppingChildBean> children : childListData.values()) {
                    for (ShoppingChildBean child : children) {
                        child.setSelected(checkBoxSelectAllBox.isChecked());
                    }
                }
                // Redraws the rows so each child's check box shows the flag set above.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void doIncrease(int groupItem, int childItem, View showCountView, boolean isChecked) {
        // isChecked is ignored here; both directions go through modifyCount with a step of one.
        modifyCount(groupItem, childItem, showCountView, 1);
    }

    @Override
    public void doDecrease(int groupItem, int childItem, View showCountView, boolean isChecked) {
        modifyCount(groupItem, childItem, showCountView, -1);
    }

    /** Changes the row's count by one, never below one, on screen and in the stored cart. */
    private void modifyCount(int groupItem, int childItem, View showCountView, int change) {
        ShoppingChildBean product = (ShoppingChildBean) mAdapter.getChild(groupItem, childItem);
        // For count "3" a decrease gives max(1, 2) = "2"; for "1" it gives max(1, 0) = "1". A
        // non-numeric stored count throws NumberFormatException.
        String count = String.valueOf(Math.max(1, Integer.parseInt(product.getProductNum()) + change));
        product.setProductNum(count);
        ((TextView) showCountView).setText(count);
        // The DAO is written even when clamping left the value unchanged.
        shoppingCartDao.updateShoppingCartNumber(product.getProductId(), count);
    }

    /**
     * Stores the new check state on the child bean only; no redraw and no change to the select-all
     * box happen here.
     */
    @Override
    public void checkChild(int groupItem, int childItem, boolean isChecked) {
        ((ShoppingChildBean) mAdapter.getChild(groupItem, childItem)).setSelected(isChecked);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;    //点击不会自动展开
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity and returns false; auto-repeated presses and
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static stop call closes any loading dialog still showing when this screen is
        // destroyed.
        ProgressLoading.stop();
    }

}
