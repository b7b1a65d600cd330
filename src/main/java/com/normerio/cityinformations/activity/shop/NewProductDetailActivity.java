/*
 * Shows one shop product: it reads a product id from the launching intent, asks the server for
 * that product, then fills the header image, name and price and opens the detail fragment. The
 * network callback parses the JSON reply into productBean and a picture list, then posts a what
 * code to handler. Handler does all view updates: toasts for the failure codes, or on success the
 * header views and setSelect. Separately, once the header picture is laid out, its height drives a
 * title bar that fades from transparent to opaque white as the page scrolls.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.NewShopProductBean;
import com.normerio.cityinformations.bean.NewShopProductPicBean;
import com.normerio.cityinformations.fragment.NewProductDetailFragment;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ObservableScrollView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/* 商品详情页面 */
public class NewProductDetailActivity extends FragmentActivity implements ObservableScrollView.ScrollViewListener {

    /**
     * Set in initView. It serves as the context for the loading dialog, the connection, Glide and
     * every toast.
     */
    private Activity mActivity;
    // TAB页面
    public static final int MAIN_TAB_01 = 0;
    public static final int MAIN_TAB_02 = 1;

    @Bind(R.id.tv_place_order) TextView tvPlaceOrder;// 立即下单
    @Bind(R.id.layout_product_detail_comment_tab) RelativeLayout layoutProductDetailCommentTab;
    @Bind(R.id.iv_product_picture) ImageView ivProductPicture;
    @Bind(R.id.view_frame_layout) FrameLayout viewFrameLayout;// TAB页面内容显示框
    @Bind(R.id.myScrollView) ObservableScrollView scrollView;
    @Bind(R.id.layout_include_title) RelativeLayout layoutIncludeTitle;
    @Bind(R.id.layout_product_detail_tab) RelativeLayout layoutProductDetilTabLayout;
    @Bind(R.id.iv_title_back) ImageView ivTitleBack;
    @Bind(R.id.iv_title_shopping) ImageView ivTitleShopping;
    @Bind(R.id.view_line) View viewLine;
    @Bind(R.id.tv_shopping) TextView tvShopping;
    @Bind(R.id.tv_product_name) TextView tvProductName;
    @Bind(R.id.tv_product_price) TextView tvProductPrice;

    /**
     * Obtained once when the activity object is constructed and reused for every transaction
     * started in setSelect.
     */
    FragmentManager fm = getSupportFragmentManager();
    /**
     * Replaced by a fresh transaction on each setSelect call, because a committed transaction
     * cannot be reused.
     */
    FragmentTransaction transaction;
    //两个fragment
    private Fragment mTab01;
    private Fragment mTab02;

    /**
     * When true, setSelect drops the existing mTab01 and adds a new fragment instead of showing
     * the old one. handler sets it after each successful load, and setSelect clears it once the
     * swap is queued.
     */
    public boolean reloadFragmen01 = false;
    public boolean reloadFragmen02 = false;

    private String productId;
    private NewShopProductBean productBean; //商品详情对象
    private ArrayList<NewShopProductPicBean> productPicListData; //商品图片集合

    /**
     * Stays 0 until the first layout pass measures ivProductPicture. The scroll listener is
     * registered only after that.
     */
    private int imageHeight;
    /**
     * Server message saved by the network callback, so that handler can show it for RESULT_FAILED.
     */
    private String imessage;

    /**
     * What codes for handler. They are kept apart from 504, 505 and 506, which carry network
     * states.
     */
    private static final int RESULT_SUCCESS = 1060;
    private static final int RESULT_FAILED = 1061;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_detail);
        // Binding must come first: initListeners reads ivProductPicture, and handler writes to the
        // bound views. initView must also run before the request, because the request uses
        // mActivity and productId.
        ButterKnife.bind(this);
        initView();
        initListeners();
        selectIndexProductDetail();
    }

    private void initView() {
        // Must be set before selectIndexProductDetail, which passes it to the dialog and the
        // connection.
        mActivity = this;
        // 商品id
        productId = getIntent().getStringExtra("productId");
    }

    @OnClick({R.id.iv_title_back,R.id.layout_product_detail_tab,R.id.layout_product_detail_comment_tab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:// 点击返回
                finish();
                break;
            // After the first load, reloadFragmen01 is false, so a tap here just shows the
            // existing fragment again.
            case R.id.layout_product_detail_tab:// 点击商品TAB
                setSelect(MAIN_TAB_01);
                break;
            default:
                break;
        }
    }

    // 根据商品ID从服务器获取商品详细的数据
    private void selectIndexProductDetail() {
        // The dialog is stopped as the first step of the callback, whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://shop.example/index_selectIndexProductDetail.do?productId=" + productId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // The result is mapped to a what code: null and networkError both become 505
                // (network_error_str), networkNone becomes 504, and networkTimeout becomes 506.
                // Anything else is parsed as JSON.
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
                        // optBoolean gives false when success is missing or not a boolean, so such
                        // replies take the failure branch.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            productBean = new NewShopProductBean();
                            productBean.setShopId(jsonObject.optString("shopId"));
                            productBean.setProductId(jsonObject.optString("productId"));
                            productBean.setProductName(jsonObject.optString("productName"));
                            // The displayed price comes from the productOldPrice key.
                            productBean.setProductPrice(jsonObject.optString("productOldPrice"));
                            productBean.setReturnRate(jsonObject.optString("returnRate"));
                            productBean.setProductDetailDes(jsonObject.optString("productTextDes"));
                            productBean.setProductSurface(jsonObject.optString("productSurface"));

                            JSONArray jsonArrayPic = jsonObject.optJSONArray("productPicList");
                            // The list is always created, but it is attached to productBean only
                            // when the reply has at least one picture.
                            productPicListData = new ArrayList<NewShopProductPicBean>();
                            if (jsonArrayPic != null && jsonArrayPic.length() > 0) {
                                for (int j = 0; j < jsonArrayPic.length(); j++) {
                                    JSONObject jsObject = jsonArrayPic.optJSONObject(j);
                                    NewShopProductPicBean shopProductPicBean = new NewShopProductPicBean();
                                    shopProductPicBean.setProductPicId(jsObject.optString("productPicId"));
                                    shopProductPicBean.setProductPicUrl(jsObject.optString("productPicUrl"));

                                    productPicListData.add(shopProductPicBean);
                                }
                                productBean.setProductPicList(productPicListData);
                            }

                            // View work is not done here. It goes through handler, which was
                            // created with the activity and runs on its looper.
                            handler.sendEmptyMessage(RESULT_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(RESULT_FAILED);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private void initListeners() {
        ViewTreeObserver vto = ivProductPicture.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height is read and the scroll listener
                // registered only once.
                ivProductPicture.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                imageHeight = ivProductPicture.getHeight();
                // Registering only now means onScrollChanged never sees an unmeasured imageHeight.
                scrollView.setScrollViewListener(NewProductDetailActivity.this);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // There are three bands. For example, with imageHeight 400, y 100 gives scale 0.25 and
        // alpha 63.75, cast to 63 (a mostly transparent bar). At y 500 the bar is fully opaque,
        // the divider line shows and dark icons are used.
        if (y <= 0) {
            // At the top the bar is transparent and the line hidden. The icons are not touched
            // here, so they keep whatever the last band set.
            layoutIncludeTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            viewLine.setVisibility(View.GONE);
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            layoutIncludeTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            // While the picture is still under the bar, the white icon variants are used.
            ivTitleBack.setImageResource(R.drawable.btn_title_back);
            ivTitleShopping.setImageResource(R.drawable.btn_title_shopping_white);
        } else {
            layoutIncludeTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            viewLine.setVisibility(View.VISIBLE);
            ivTitleBack.setImageResource(R.drawable.btn_title_black_back);
            ivTitleShopping.setImageResource(R.drawable.btn_title_shopping_back);
        }
    }

    /**
     * 设置点击Tab页面
     */
    private void setSelect(int i) {
        transaction = fm.beginTransaction();
        // 调用隐藏所有Fragment
        hideFragment(transaction);

        switch (i) {
            case MAIN_TAB_01:
                // Until productBean is loaded, nothing is added. The transaction only hides
                // fragments.
                if (productBean != null) {
                    viewFrameLayout.setVisibility(View.VISIBLE);
                    if (mTab01 == null) {
                        mTab01 = new NewProductDetailFragment();
                        transaction.add(R.id.view_frame_layout, mTab01);
                    } else {
                        // A reload removes the old fragment and adds a new one in the same
                        // transaction.
                        if (reloadFragmen01) {
                            transaction.remove(mTab01);
                            mTab01 = new NewProductDetailFragment();
                            transaction.add(R.id.view_frame_layout, mTab01);
                            reloadFragmen01 = false;
                        } else {
                            transaction.show(mTab01);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state, for example when the reply arrives in the background. In that case the change may
        // be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Valid only after a successful load. Before that productBean is null, and this call throws
     * NullPointerException.
     */
    public String productTextDesData() {
        return productBean.getProductDetailDes();
    }

    /**
     * Returns null until the first successful reply. Each later success replaces it with a new
     * bean.
     */
    public NewShopProductBean productBeanData() {
        return productBean;
    }

    /**
     * Fragments that were never created are null and are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // The application context keeps the image load independent of this activity's
                    // lifecycle. The same drawable serves as placeholder and error image, with a
                    // 500 ms cross-fade.
                    Glide.with(mActivity.getApplicationContext())
                            .load(productBean.getProductSurface())
                            .placeholder(R.drawable.ic_load_default_360_440)
                            .error(R.drawable.ic_load_default_360_440)
                            .crossFade(500)
                            .into(ivProductPicture);
                    tvProductName.setText(productBean.getProductName());
                    // Html.fromHtml renders any markup in the price string, and the yuan sign is
                    // put in front of it.
                    tvProductPrice.setText(Html.fromHtml("￥" + productBean.getProductPrice()));

                    // Forces setSelect to swap in a fresh fragment for the newly loaded
                    // productBean.
                    reloadFragmen01 = true;
                    setSelect(MAIN_TAB_01); // 默认的都从0开始
                    break;
                case RESULT_FAILED:
                    // optString returns an empty string when the server sends no message, so the
                    // toast may be blank.
                    Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
                    break;
                case 504:
                    Toast.makeText(mActivity, getString(R.string.network_none_str), Toast.LENGTH_SHORT).show();
                    break;
                case 505:
                    Toast.makeText(mActivity, getString(R.string.network_error_str), Toast.LENGTH_SHORT).show();
                    break;
                case 506:
                    Toast.makeText(mActivity, getString(R.string.network_timeout_str), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // 按下手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back press, not key repeats from holding the button, finishes the
        // activity. Every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
