/*
 * Shows a two-level list of shop categories and returns the one the user picks to the calling
 * activity. Each fetch clears the shared list, asks the server for the categories under upId and
 * fills the list in the connection callback. The callback then posts a code to mHandler, which
 * either attaches a new adapter over that list or shows the empty layout for no data, no network
 * or a network error. The first tap reloads the list using the tapped item's id as upId, and the
 * second tap finishes with the chosen name and id.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.SearchShopTypeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ShopTypeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺类别
 */
public class ShopCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;// 空布局
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.lv_shop_category)
    ListView myListView;

    /**
     * Kept so the loading dialog, the connection and the adapter can be given this activity from
     * inside anonymous classes.
     */
    private Activity mActivity;
    /**
     * REQUEST_SUCCESS and REQUEST_FAILE are message codes for mHandler; 504, 505 and 506 are used
     * as literals for the network cases.
     */
    private static final int REQUEST_SUCCESS = 1033;
    private static final int REQUEST_FAILE = 1034;
    private SearchShopTypeAdapter adapter;
    /**
     * Parent id sent with every request; it starts at "0" and changes only on the first item tap.
     */
    private String upId = "0";
    /**
     * Counts item taps: the value after incrementing decides between drilling down (1) and
     * returning a result (2 or more).
     */
    private int num = 0;
    /**
     * Filled by the request callback and read by mHandler and onItemClick, so positions in the
     * list view index straight into it.
     */
    private List<ShopTypeBean> list = new ArrayList<ShopTypeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_category);
        ButterKnife.bind(this);

        mActivity = this;
        tvTitle.setText("店铺类别");
        //设置监听
        initOnClick();

        // Starts the first request, with upId still "0".
        getShopCategory();

    }

    private void initOnClick() {
        myListView.setOnItemClickListener(this);
        // 设置标题栏的返回键
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping row 3 first makes num 1, sets upId to that row's id and reloads.
        // Tapping row 0 of the new list then makes num 2 and returns row 0.
        num++;
        if (num == 1) {
            upId = list.get(position).getShopTypeId();
            getShopCategory();
        } else {
            // The activity's own start intent carries the result, so any extras it already held
            // travel back along with category and categoryId.
            Intent intent = getIntent();
            Bundle data = new Bundle();
            data.putString("category", list.get(position).getShopTypeName());
            data.putString("categoryId", list.get(position).getShopTypeId());
            intent.putExtras(data);
            // The caller receives result code 1 together with this data.
            setResult(1, intent);
            finish();
        }
    }

    // 获取店铺类别
    private void getShopCategory() {
        // Detaches the adapter built over this same list before the list is emptied and refilled,
        // so the view does not show stale rows.
        myListView.setAdapter(null);
        list.clear();
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectShopType.do?upId=" + upId, "get",
                new BaseConnection.CallBack() {

                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A null result and "networkError" both send 505; any other string not
                        // matched here is parsed as JSON.
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);// 网络异常
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);// 网络无法访问
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);// 网络异常
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);// 不能连接服务器
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                // A missing or false "success" key counts as failure and sends
                                // REQUEST_FAILE. For each item of "typeList", an absent typeName
                                // or typeId becomes an empty string.
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("typeList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = (JSONObject) jsonArray.opt(i);

                                        ShopTypeBean bean = new ShopTypeBean();
                                        bean.setShopTypeName(object.optString("typeName"));
                                        bean.setShopTypeId(object.optString("typeId"));

                                        list.add(bean);
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_FAILE);
                                }
                            } catch (Exception e) {
                                // A parse failure only prints the stack trace; no message is sent,
                                // so mHandler changes nothing.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 无数据请求错误时处理
    private void requestNoData() {
        // Shows the no-data image and text in place of the list; the retry button is not touched
        // here.
        myListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    // 无网络链接情况的处理
    private void newWorkNone() {
        myListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the empty layout before refetching with the current upId, so a retry after
                // a drill-down reloads the same level.
                lvEmpty.setVisibility(View.INVISIBLE);
                getShopCategory();
            }
        });
    }

    // 网络异常情况的处理
    private void netWorkErr() {
        myListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvEmpty.setVisibility(View.INVISIBLE);
                getShopCategory();
            }
        });
    }

    /**
     * Runs the view updates that the request callback asks for by message code; 505 and 506 lead
     * to the same error display.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS: {
                    // A new adapter is built over the shared list on every success.
                    adapter = new SearchShopTypeAdapter(mActivity, list);
                    myListView.setAdapter(adapter);
                }
                break;
                case REQUEST_FAILE: {
                    requestNoData();
                }
                break;
                case 504:// 网络无法访问
                {
                    newWorkNone();
                }
                break;
                case 505:// 网络异常
                {
                    netWorkErr();
                }
                break;
                case 506:// 不能连接服务器
                {
                    netWorkErr();
                }
                break;
                default:
                    break;
            }
        }
    };
}
