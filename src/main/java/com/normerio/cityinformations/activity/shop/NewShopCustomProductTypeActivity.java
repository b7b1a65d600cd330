/*
 * Loads a shop's product types from the server into a grid, lets the user pick or edit a type, and
 * lets the user add new types through NewCreateProductTypeActivity. selectShopChildByShopId fills
 * listData in its network callback and posts a code to handler. On the first success handler
 * creates the adapter; on failure it shows one of three empty-state layouts, two of which offer a
 * retry button. The fromWhere extra decides what a tap on a type does: "1" returns its id and name
 * to the caller, and "0" opens the editor. Returning from the editor with RESULT_OK reloads the
 * whole list.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.NewShopCustomProductTypeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.NewProdcutTypeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewShopCustomProductTypeActivity extends BaseActivity {
    /**
     * Request codes for the editor, one for adding and one for updating; both reload the list on
     * RESULT_OK.
     */
    private static final int TO_NEW_CREATE_PRODUCT_TYPE_ACTIVITY_ADD = 1;
    private static final int TO_NEW_CREATE_PRODUCT_TYPE_ACTIVITY_UPDATE = 2;
    /**
     * Handler codes for a parsed reply; network failures use the raw codes 504 to 506.
     */
    private static final int RESULT_SUCCESS = 1030;
    private static final int RESULT_FAILED = 1031;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitleAdd;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_shop_custom_product_type)
    MyGridView myGridView;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    /**
     * Types shown by the grid. The adapter is built over this list, so the list is cleared and
     * refilled in place rather than replaced.
     */
    private List<NewProdcutTypeBean> listData=new ArrayList<>();
    private NewShopCustomProductTypeAdapter mAdapter;
    private Activity mActivity;
    private String shopId;
    /**
     * "1" when the caller wants a type picked and returned, "0" when types are to be edited; with
     * any other value a tap does nothing.
     */
    private String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_custom_product_type);
        ButterKnife.bind(this);
        // The order matters: initView sets mActivity and getDataIntent sets shopId, and both are
        // used when the request is built.
        initView();
        getDataIntent();
        selectShopChildByShopId();
    }

    private void getDataIntent() {
        Intent i=getIntent();
        shopId=i.getStringExtra("shopId");
        fromWhere=i.getStringExtra("fromWhere");
    }

    private void initView() {
        mActivity=this;
        tvTitle.setText("商品分类");
        ivTitleAdd.setImageResource(R.drawable.ic_product_add);
    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                mIntent.setClass(mActivity, NewCreateProductTypeActivity.class);
                // Flag "1" tells the editor to create a new type under this shopId; the update
                // path passes "2" instead.
                mIntent.putExtra("addOrUpdateFlag", "1");
                mIntent.putExtra("shopId", shopId);
                startActivityForResult(mIntent, TO_NEW_CREATE_PRODUCT_TYPE_ACTIVITY_ADD);
                break;
        }
    }

    @OnItemClick(R.id.lv_shop_custom_product_type)
    void onItemClick(int position) {
        Intent mIntent = new Intent();
        // Pick mode: hands the tapped type's id and name back to the caller and closes the screen.
        if("1".equals(fromWhere)){
            mIntent.putExtra("productTypeId",listData.get(position).getChildId());
            mIntent.putExtra("productTypeName",listData.get(position).getChildName());
            setResult(RESULT_OK,mIntent);
            finish();
        }
        // Edit mode: passes the whole bean through putSerializable together with flag "2", and
        // reloads when the editor returns RESULT_OK.
        if("0".equals(fromWhere)){
            mIntent.setClass(mActivity, NewCreateProductTypeActivity.class);
            Bundle b=new Bundle();
            b.putSerializable("newProdcutTypeBean",listData.get(position));
            //区分新增还是修改 1新增 2修改
            b.putString("addOrUpdateFlag","2");
            mIntent.putExtras(b);
            startActivityForResult(mIntent,TO_NEW_CREATE_PRODUCT_TYPE_ACTIVITY_UPDATE);
        }
    }

    private void selectShopChildByShopId() {
        // Clearing and notifying first empties the grid while the reload runs, so stale types are
        // not shown; on the first call the adapter is still null and is skipped.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        final BaseConnection conn=new BaseConnection(mActivity);
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_loading));
        // A GET with shopId in the query string; the callback stops the loading indicator before
        // anything else.
        conn.openConnection("http://app-server.example/index_selectShopChildByShopId.do?shopId="+shopId,"get",new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is handled like networkError (505); networkTimeout (506) leads to
                // the same error screen through handler.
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
                        boolean isSuccess=jsonObject.optBoolean("success");
                        if(isSuccess) {
                            // Each childList entry becomes one bean; optString gives an empty
                            // string for a missing field, so a type with no icon still appears.
                            JSONArray jsonArray = jsonObject.optJSONArray("childList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectChild = (JSONObject) jsonArray.get(i);
                                NewProdcutTypeBean newProdcutTypeBean=new NewProdcutTypeBean();
                                newProdcutTypeBean.setChildId(jsonObjectChild.optString("childId"));
                                newProdcutTypeBean.setChildName(jsonObjectChild.optString("childName"));
                                newProdcutTypeBean.setChildIcon(jsonObjectChild.optString("childIcon"));
                                newProdcutTypeBean.setChildSurfacePic(jsonObjectChild.optString("childSurfacePic"));
                                newProdcutTypeBean.setChildSecondPic(jsonObjectChild.optString("childSecondPic"));
                                newProdcutTypeBean.setChildTextDes(jsonObjectChild.optString("childTextDes"));
                                listData.add(newProdcutTypeBean);
                            }
                            // The handler is told only after the whole list is filled, so the grid
                            // updates once.
                            handler.sendEmptyMessage(RESULT_SUCCESS);
                        }else {
                            handler.sendEmptyMessage(RESULT_FAILED);
                        }
                    }catch (Exception e){}
                }
            }
        });
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // The first success creates the adapter and attaches it; later reloads reuse
                    // it, because listData is the same list object.
                    if (myGridView.getAdapter() == null) {
                        mAdapter = new NewShopCustomProductTypeAdapter(mActivity, listData);
                        myGridView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case RESULT_FAILED:
                    // A reply with success false is shown as no data, with the retry button left
                    // unchanged.
                    noData();
                    break;
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                // A timeout shows the same screen and retry button as a network error.
                case 506:
                    netWorkErr();
                    break;
            }
        }
    };

    private void noData() {
        // setEmptyView makes the grid show mLyEmpty in its place while the grid has no items.
        myGridView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        myGridView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retry hides the empty layout and reloads. The listener is replaced on each call, so
        // repeated failures leave only one listener.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectShopChildByShopId();
            }
        });
    }

    /**
     * Same flow as newWorkNone, but with the error image, the error text and a different button
     * label.
     */
    private void netWorkErr() {
        myGridView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectShopChildByShopId();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TO_NEW_CREATE_PRODUCT_TYPE_ACTIVITY_ADD:
                // Either editor result reloads the full list from the server instead of patching
                // listData locally.
                if(resultCode==RESULT_OK)
                    selectShopChildByShopId();
                break;
            case TO_NEW_CREATE_PRODUCT_TYPE_ACTIVITY_UPDATE:
                if(resultCode==RESULT_OK)
                    selectShopChildByShopId();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen directly; repeats from a held key go to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading indicator in case the screen closes while a request is still pending.
        ProgressLoading.stop();
    }
}
