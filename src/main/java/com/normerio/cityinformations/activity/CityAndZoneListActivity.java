/*
 * Shows the areas under a parent area as a checkable list and returns the names the user ticked.
 * onCreate reads the parent id from the data bundle and requests the child areas. The callback
 * fills listData and posts REQUEST_SUCCESS, so mHandler builds the adapter on the main thread.
 * Item clicks and select-all update the adapter's selection map and rebuild zoneList through
 * getSelectedData. Confirm returns that list as areaZoneNameList with RESULT_OK, and back returns
 * RESULT_CANCELED.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.AroundZoneListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AreaBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityAndZoneListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private Activity mActivity;
    private String areaCityName;
    private String areaProviceName;
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_FAIL = 1002;
    private List<AreaBean> listData = new ArrayList<>();
    @Bind(R.id.btn_select_all)
    Button btnSelectAll;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.mlv_city_and_zone_item)
    ListView mlvCityAndZoneItem;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tv_title_publish;
    /**
     * Parent id taken from the bundle's areaCityId and sent as upAreaId in the request.
     */
    private String upAreaId;

    /**
     * Ticked names rebuilt by getSelectedData. It stays null until the first item click or
     * select-all, so confirming before then puts a null list in the result.
     */
    private ArrayList<String> zoneList;

    public AroundZoneListAdapter mAdapter;

    /**
     * Only REQUEST_SUCCESS is handled; the REQUEST_FAIL and 504 to 506 ids posted by getCity
     * change nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // A new adapter over the shared listData is built on each post. getCity posts
                    // once per added item, so five areas build five adapters, and the last one
                    // stays on the list.
                    mAdapter = new AroundZoneListAdapter(CityAndZoneListActivity.this, listData);
                    mlvCityAndZoneItem.setAdapter(mAdapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_and_zone_list);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        getCity();
    }


    private void initView() {
        Bundle mBundle = new Bundle();
        // getBundleExtra returns null when the caller sent no data bundle, and the next line would
        // then throw, so callers must supply it with areaCityId.
        mBundle = getIntent().getBundleExtra("data");
        upAreaId = mBundle.getString("areaCityId");
        areaProviceName = mBundle.getString("areaProviceName");
        areaCityName = mBundle.getString("areaCityName");
        tvTitle.setText("选择地区");
        tv_title_publish.setText("确定");
        mlvCityAndZoneItem.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish, R.id.btn_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // putExtras copies the bundle's entries into the intent, so the caller reads
                // areaZoneNameList straight from the result intent's extras.
                mBundle.putStringArrayList("areaZoneNameList", zoneList);
                intent.putExtras(mBundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_select_all:
                // Acts only after the list has loaded. The label picks the direction: 全选 selects
                // every row, any other label clears them, and the label flips each time.
                if (listData != null
                        && !listData.isEmpty()
                        && listData.size() > 0) {
                    btnSelectAll.setClickable(true);
                    if (btnSelectAll.getText().toString().trim().
                            equals("全选")) {
                        //全选并显示所有选中的
                        mAdapter.selectAll();
                        btnSelectAll.setText("取消全选");
                        getSelectedData();
                    } else {
                        //全不选，并显示所有未选中的
                        mAdapter.disSelectAll();
                        btnSelectAll.setText("全选");
                        getSelectedData();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows carry the adapter's ViewHolder as their tag. The checkbox is toggled and its new
        // state is stored under the row position, e.g. tapping an unchecked row 2 stores (2,
        // true).
        if (view.getTag() instanceof AroundZoneListAdapter.ViewHolder) {
            AroundZoneListAdapter.ViewHolder holder = (AroundZoneListAdapter.ViewHolder) view
                    .getTag();
            holder.checkBox.toggle();
            mAdapter.getIsSelectedMap().put(position, holder.checkBox.isChecked());
            getSelectedData();
        }
    }


    private void getCity() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app-server.example/index_selectCityByUpId.do?upAreaId=" + upAreaId,
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // The loading dialog is stopped first, whatever the result, and a null
                        // result is handled like networkError.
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
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    // getJSONArray throws when cityList is missing; the catch only
                                    // logs that, leaving the list empty.
                                    JSONArray jsonArray = jsonObject.getJSONArray("cityList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                        AreaBean areaBean = new AreaBean();
                                        areaBean.setZoneName(mObject.optString("areaName"));
                                        areaBean.setAreaId(mObject.optString("areaId"));
                                        listData.add(areaBean);

                                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                    }
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_FAIL);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取选中的地区信息
     */
    public ArrayList<String> getSelectedData() {
        // Builds a new list on each call from the positions whose map value is true, in list
        // order, e.g. ticks at 0 and 2 of A, B, C give A, C. Unboxing a missing map entry would
        // throw, so the adapter's map must hold an entry for every position.
        zoneList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            AreaBean bean = new AreaBean();
            if (mAdapter.getIsSelectedMap().get(i)) {
                zoneList.add(listData.get(i).getZoneName());
            }
        }
        return zoneList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            // Sets RESULT_CANCELED with an empty intent before finishing, and the key still goes
            // on to super afterwards.
            mActivity.setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
