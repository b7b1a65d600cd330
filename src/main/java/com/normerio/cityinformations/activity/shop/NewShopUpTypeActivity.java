/*
 * Shows a pull-to-refresh list of shop types for the user's city and zone. onCreate reads the
 * stored location, prepares the title and list, registers the activity as the list's listener, and
 * then starts the first request. selectIndexShopList fetches JSON through BaseConnection, turns
 * each shop type and its sub-types into beans in listData, and posts a result code to handler. On
 * success the handler creates the adapter or notifies it; on failure it shows an empty or error
 * panel. listData is shared between the parsing callback and the adapter, and flagStr tells the
 * handler which kind of load finished.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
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

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.NewShopUpTypeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.NewShopUpTypeBean;
import com.normerio.cityinformations.bean.NewTypeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewShopUpTypeActivity extends BaseActivity implements CustomListView.CustomListViewListener {

    /**
     * These flags tell the loader and the handler whether a load is the first one, which creates
     * the adapter, or a pull-to-refresh, which clears the rows and keeps the existing adapter.
     */
    private static final String FIRS_TLOAD = "1";
    private static final String REFRESH = "2";
    /**
     * These message codes are posted when the reply parses and success is true or false. Transport
     * problems use 504, 505 and 506 instead.
     */
    private static final int RESULT_SUCCESS = 1051;
    private static final int RESULT_FAILED = 1052;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ic_sort)
    ImageView ivSort;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    private Activity mActivity;
    /**
     * The adapter gets this list by reference. Clearing or appending here and then calling
     * notifyDataSetChanged is how the visible rows change.
     */
    private List<NewShopUpTypeBean> listData = new ArrayList<NewShopUpTypeBean>();
    private NewShopUpTypeAdapter mAdapter;
    private String cityName;
    private String zoneName;
    private LocationAreaBean locationAreaBean;
    /**
     * Holds the flag of the last load that parsed successfully. It is written just before
     * RESULT_SUCCESS is posted, so the handler reads the flag of that same load.
     */
    private String flagStr;
    /**
     * This field is reassigned for each shop type while parsing. Every bean keeps its own list, so
     * the field only holds the last list built.
     */
    ArrayList<NewTypeBean> typeListData;

    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.lv_shop_up_type)
    CustomListView mCustomListView;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_type);
        ButterKnife.bind(this);
        // The location is read before the request because the query embeds cityName and zoneName.
        // Binding comes first because initView uses the bound fields.
        doGetLocationData();
        initView();
        initOnclckListener();
        selectIndexShopList(FIRS_TLOAD);
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("商家店铺");
        ivSort.setVisibility(View.GONE);
        // Load-more is turned off, which matches the empty onLoadMore. Only pull-to-refresh starts
        // further requests.
        mCustomListView.setPullLoadEnable(false);
    }

    /**
     * If getLocationArea returns null, both names stay null, and string concatenation puts the
     * text "null" into the query.
     */
    private void doGetLocationData(){
        locationAreaBean = getLocationArea();
        if (locationAreaBean != null) {
            cityName = locationAreaBean.getCityName();
            zoneName = locationAreaBean.getZoneName();
        }
    }

    @OnClick(R.id.iv_title_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void initOnclckListener() {
        mCustomListView.setCustomListViewListener(this);
    }

    /**
     * On REFRESH the old rows are cleared and the cleared state is shown before fetching. On
     * FIRS_TLOAD listData is left as it is. The callback stops the loading indicator first,
     * whatever the result.
     */
    private void selectIndexShopList(final String flagString) {
        if(REFRESH.equals(flagString)) {
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        BaseConnection conn = new BaseConnection(mActivity);
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        conn.openConnection("http://app.example/index_selectIndexShopList.do?cityName=" + cityName + "&zoneName=" + zoneName, "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A null result and "networkError" both map to 505, "networkNone" maps to
                        // 504, and "networkTimeout" maps to 506. Any other text is treated as the
                        // JSON body.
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
                                // Example: the reply
                                // {"success":true,"shopTypeList":[{"shopTypeName":"A","typeList":[]}]}
                                // appends one bean. Its absent fields come back as "" from
                                // optString, and its type list is never set, because setTypeList
                                // only runs when typeArray has entries.
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("shopTypeList");
                                    for (int i = 0 ; i < jsonArray.length(); i++) {
                                        NewShopUpTypeBean newShopUpTypeBean = new NewShopUpTypeBean();
                                        JSONObject shopTypeObject = (JSONObject) jsonArray.opt(i);
                                        newShopUpTypeBean.setShopTypeId(shopTypeObject.optString("shopTypeId"));
                                        newShopUpTypeBean.setShopTypeName(shopTypeObject.optString("shopTypeName"));
                                        newShopUpTypeBean.setShopCount(shopTypeObject.optString("shopCount"));
                                        newShopUpTypeBean.setShopTypePic(shopTypeObject.optString("shopTypePic"));
                                        newShopUpTypeBean.setShopTypeTextContent(shopTypeObject.optString("shopTypeTextContent"));

                                        JSONArray typeArray = shopTypeObject.optJSONArray("typeList");
                                        typeListData = new ArrayList<NewTypeBean>();
                                        if (typeArray.length() > 0) {
                                            for(int j = 0 ; j < typeArray.length(); j ++) {
                                                JSONObject jsObject = typeArray.optJSONObject(j);
                                                NewTypeBean typeBean = new NewTypeBean();
                                                typeBean.setTypeId(jsObject.optString("typeId"));
                                                typeBean.setTypeName(jsObject.optString("typeName"));
                                                typeBean.setTypePic(jsObject.optString("typePic"));
                                                typeListData.add(typeBean);
                                            }
                                            newShopUpTypeBean.setTypeList(typeListData);
                                        }

                                        listData.add(newShopUpTypeBean);
                                    }

                                    // The flag is stored only on a successful parse, after
                                    // listData holds the new rows, so the handler acts on complete
                                    // data.
                                    flagStr = flagString;
                                    handler.sendEmptyMessage(RESULT_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(RESULT_FAILED);
                                }
                            } catch (Exception e) {
                                // malformed responses are ignored
                            }
                        }
                    }
                });
    }

    /**
     * The no-argument Handler is tied to the thread that builds the activity. Results therefore
     * reach the views through handleMessage rather than from inside the request callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_SUCCESS:
                    // A first load wraps listData in a new adapter. Any other flag notifies the
                    // existing adapter. In both cases stopRefresh ends the pull indicator.
                    if(FIRS_TLOAD.equals(flagStr)) {
                        mAdapter = new NewShopUpTypeAdapter(mActivity, listData);
                        mCustomListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    mCustomListView.stopRefresh();
                    break;
                // Codes 505 and 506 both lead to the same error panel. Code 504 gets its own panel
                // with different image and texts.
                case 505:
                    netWorkErr();
                    break;
                case RESULT_FAILED:
                    requestNoData();
                    break;
                case 504:
                    newWorkNone();
                    break;
                case 506:
                    netWorkErr();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        selectIndexShopList(REFRESH);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * This panel changes only the image and the text. The button keeps whatever visibility and
     * listener an earlier error panel gave it.
     */
    private void requestNoData() {
        mCustomListView.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        mCustomListView.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retrying hides the panel and repeats the request as a first load, so a success builds a
        // fresh adapter over listData.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectIndexShopList(FIRS_TLOAD);
            }
        });
    }

    private void netWorkErr() {
        mCustomListView.setEmptyView(mLyEmpty);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // The retry behaves the same as the no-network panel and differs only in the button label.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLyEmpty.setVisibility(View.INVISIBLE);
                selectIndexShopList(FIRS_TLOAD);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, the one with a repeat count of zero, closes the activity.
        // Repeated key events go to the superclass.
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
        // The loading indicator is stopped here because a request may still be pending when the
        // activity is destroyed.
        ProgressLoading.stop();
    }

}
