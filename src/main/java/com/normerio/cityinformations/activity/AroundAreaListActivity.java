/*
 * Shows a two-level region picker: it first loads provinces from a remote service, and tapping a
 * province reloads the same list with that province's cities. Tapping a city opens
 * CityAndZoneListActivity for the zone level. areaFlag and upAreaId hold the current level and
 * parent id, and getCity, the network callback, mHandler and onItemClick all read them. The
 * callback parses the reply into listData and posts a message code to mHandler, which then
 * attaches a new adapter or shows the empty or error layout. The picked names go back to the
 * caller through setResult, as does the stored location shown in the header.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AreaListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AreaBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省--市--区县地区列表
 */

public class AroundAreaListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_local_address)
    TextView tvLocalAddress;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.mlv_province_item)
    MyListView mlvProvinceItem;//区域列表
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;//暂无数据

    /**
     * Set in initData and used as the context for requests, adapters and intents, so getCity must
     * not run before initData.
     */
    private Activity mActivity;
    private SharedPreferences sp;
    /**
     * Request code for the zone screen; onActivityResult acts only on replies carrying it.
     */
    private static final int THIS_TO_ZONELIST = 1;

    /**
     * Sent as the upAreaId query parameter; "0" asks for provinces, and after a province tap it
     * holds that province's id.
     */
    private String upAreaId = "0";//父类Id:省级：0;市级:省Id
    /**
     * Chooses which AreaBean name setter the parser uses and which mode the adapter gets.
     */
    private String areaFlag = "1";//区域类型:1:省级;2:市级
    private String areaProviceId;//省级id
    private String areaProviceName;//省级名称
    private String areaCityId;
    private String areaCityName;
    private String locationProviceName, locationCityName, locationZoneName;

    private AreaListAdapter mAdapter;

    /**
     * Filled by the network callback and shown by mHandler; it is cleared only when a province is
     * picked.
     */
    private List<AreaBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_list);

        // Must come before initData, which sets text on the bound views.
        ButterKnife.bind(this);

        initData();
        initListener();
        // The first request loads provinces, because upAreaId starts at "0".
        getCity();

    }

    private void initData() {

        mActivity = this;
        tvTitle.setText("选择地区");
        // Defaults of "" make the check below compare against empty strings instead of null.
        sp = getSharedPreferences("location_area", Activity.MODE_PRIVATE);
        locationProviceName = sp.getString("provinceName", "");
        locationCityName = sp.getString("cityName", "");
        locationZoneName = sp.getString("zoneName", "");
        // All three names must be non-empty; if, say, zoneName is missing, the header shows the
        // failure text and tapping it does nothing.
        if (!"".equals(locationProviceName) && !"".equals(locationCityName) && !"".equals(locationZoneName)) {
            tvLocalAddress.setText(locationProviceName + "-" + locationCityName + "-" + locationZoneName);
        } else {
            tvLocalAddress.setText("定位失败");
        }

    }

    private void initListener() {

        mlvProvinceItem.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_local_address, R.id.iv_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_local_address://定位城市
                // Three result codes reach the caller: RESULT_CANCELED with the stored location names, 1 for
                // back, and RESULT_OK with a zone chosen further down.
                if (!"".equals(locationProviceName) && !"".equals(locationCityName) && !"".equals(locationZoneName)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("areaProviceName", locationProviceName);
                    mBundle.putString("areaCityName", locationCityName);
                    mBundle.putString("areaZoneName", locationZoneName);
                    Intent intent = new Intent();
                    intent.putExtras(mBundle);
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                }
                break;
            case R.id.iv_title_back:
                // Result 1 marks a plain back, distinct from RESULT_OK (-1) and RESULT_CANCELED
                // (0).
                setResult(1);
                finish();
                break;

        }
    }


    /**
     * 区域列表监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes listData; any areaFlag other than "1" or "2" makes a tap do nothing,
        // and once at city level this screen never returns to provinces.
        if ("1".equals(areaFlag)) {//区域状态为省
            areaProviceId = listData.get(position).getAreaId();
            areaProviceName = listData.get(position).getProvinceName();
            upAreaId = areaProviceId;
            areaFlag = "2";
            // The callback appends to listData, so without this clear the cities would follow the
            // old provinces in the list.
            listData.clear();
            getCity();
        } else if ("2".equals(areaFlag)) {
            areaCityId = listData.get(position).getAreaId();
            areaCityName = listData.get(position).getCityName();
            Intent intent = new Intent(mActivity, CityAndZoneListActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("areaCityId", areaCityId);
            mBundle.putString("areaProviceName", areaProviceName);
            mBundle.putString("areaCityName", areaCityName);
            // The names travel as one Bundle under the extra "data", not as top-level extras.
            intent.putExtra("data", mBundle);
            startActivityForResult(intent, THIS_TO_ZONELIST);
        }


    }

    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAIL = 1002;

    /**
     * 省市级地区请求
     */
    private void getCity() {

        // The callback stops this indicator first on every path, including parse failures.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://area-service.example/index_selectCityByUpId.do?upAreaId=" + upAreaId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // null and "networkError" both map to 505, and timeouts map to 506, which mHandler
                // shows the same way.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                    //网络不可用
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                    //网络异常
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                    //网络超时
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when the key is missing; then nothing is posted,
                        // so the spinner stops but the list and empty view stay as they were.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            JSONArray jsonArray = jsonObject.getJSONArray("cityList");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                    AreaBean areaBean = new AreaBean();
                                    // The element's areaName goes to the province or the city name
                                    // according to areaFlag at the moment of parsing.
                                    if ("1".equals(areaFlag)) {
                                        areaBean.setProvinceName(mObject.optString("areaName"));
                                        areaBean.setAreaId(mObject.optString("areaId"));
                                    } else if ("2".equals(areaFlag)) {
                                        areaBean.setCityName(mObject.optString("areaName"));
                                        areaBean.setAreaId(mObject.optString("areaId"));
                                    }
                                    listData.add(areaBean);
                                }
                                mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(REQUEST_FAIL);//没有请求到数据
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply or a missing cityList is only logged, and no message
                        // reaches mHandler.
                        e.printStackTrace();
                    }
                }

            }
        });


    }

    /**
     * Created with the activity, so it runs handleMessage on the main thread, where the views may
     * be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // Each success builds a new adapter over the same listData, in mode "1" for
                    // provinces or "2" for cities.
                    if ("1".equals(areaFlag)) {
                        mAdapter = new AreaListAdapter(mActivity, listData, "1");
                    } else if ("2".equals(areaFlag)) {
                        mAdapter = new AreaListAdapter(mActivity, listData, "2");
                    }
                    mlvProvinceItem.setAdapter(mAdapter);
                    break;
                case REQUEST_FAIL:
                    requestNoData();
                    break;
                // 504 means no network and gets its own screen; 505 and 506 share the error
                // screen.
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is forwarded: the child's extras, presumably holding the zone, get the
        // province and city names added before this screen closes; any other result leaves the
        // city list open.
        if (requestCode == THIS_TO_ZONELIST) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle mBundle = data.getExtras();
                mBundle.putString("areaProviceName", areaProviceName);
                mBundle.putString("areaCityName", areaCityName);
                Intent mIntent = new Intent();
                mIntent.putExtras(mBundle);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }

        }
    }

    /**
     * Unlike the two network screens, the empty-data screen offers no reload button.
     */
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mlvProvinceItem.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mlvProvinceItem.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Reload repeats the request for the current upAreaId and areaFlag, so a failed city
        // request retries the same province.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCity();
            }
        });
    }

    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mlvProvinceItem.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, not auto-repeats; it returns the same result 1 as the title
        // back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
