/*
 * Shows a two-level picker of local service categories. onCreate reads upTypeId and areaFlag from
 * the launching intent and fetches the children of upTypeId from the server. The network callback
 * fills listData and posts message codes to mHandler, which either builds the list adapter or
 * shows the empty panel with a retry button. Picking an item at level "1" records it, switches
 * areaFlag to "2" and loads that item's subcategories into the same list. Picking at level "2"
 * returns the chosen id and name with result code 4 and closes.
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
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityServiceClassifyDetailsLVAdatper;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CityClassifyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityServiceClassfiyDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.mlv_service_classly_item)
    ListView mlvServiceClasslyItem;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;

    /**
     * Holds this activity so anonymous callbacks and the handler can pass it as a Context.
     */
    private Activity mActivity;

    /**
     * Shared by the network callback, which appends to it, and the adapter, which displays it;
     * both levels reuse this one list.
     */
    private List<CityClassifyBean> listData = new ArrayList<>();
    /**
     * Parent category id sent as the query parameter; a level-1 pick replaces it with the picked
     * id before the next fetch.
     */
    private String upTypeId;
    /**
     * Current level, "1" or "2"; it decides both what a click does and which flag the adapter
     * gets.
     */
    private String areaFlag;
    private CityServiceClassifyDetailsLVAdatper mAdapter;
    private String ClassifyNameI;
    private String ClassifyIdI;
    private String ClassifyNameII;
    private String ClassifyIdII;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_classfiy__details);
        // Must follow setContentView so the bound views exist; initView uses tvTitle and the list
        // right after.
        ButterKnife.bind(this);

        initView();
        // Runs after initView because the request reads mActivity and upTypeId, which initView
        // sets.
        selectLocalServiceTypeById();
    }

    private void initView() {

        mActivity = this;

        upTypeId = getIntent().getStringExtra("upTypeId");
        areaFlag = getIntent().getStringExtra("areaFlag");

        tvTitle.setText("选择服务类别");
        mlvServiceClasslyItem.setOnItemClickListener(this);

    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if ("1".equals(areaFlag)) {
            ClassifyIdI = listData.get(position).getClassifyId();
            ClassifyNameI = listData.get(position).getClassifyName();
            upTypeId = ClassifyIdI;
            areaFlag = "2";
            // Clearing and notifying before the refetch removes the level-1 items at once; the new
            // response then appends level-2 items to the emptied list.
            listData.clear();
            mAdapter.notifyDataSetChanged();
            selectLocalServiceTypeById();
        } else if ("2".equals(areaFlag)) {
            ClassifyIdII = listData.get(position).getClassifyId();
            ClassifyNameII = listData.get(position).getClassifyName();

            Bundle mBundle = new Bundle();
            mBundle.putString("ClassifyIdII", ClassifyIdII);
            mBundle.putString("ClassifyNameII", ClassifyNameII);

            Intent intent = new Intent(mActivity, CityServiceReleaseIActivity.class);
            intent.putExtras(mBundle);
            // The caller gets code 4 with the ClassifyIdII and ClassifyNameII extras in
            // onActivityResult; the component set on the intent does not affect where the result
            // goes.
            setResult(4, intent);
            finish();
        }
    }

    private void selectLocalServiceTypeById() {
        // The loading dialog is stopped first thing in the callback, whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectLocalServiceTypeById.do?upTypeId=" + upTypeId, "get", new BaseConnection.CallBack() {


            @Override
            public void executeResult(String result) {

                ProgressLoading.stop();
                // Maps outcomes to handler codes: null and "networkError" give 505, "networkNone"
                // gives 504, "networkTimeout" gives 506; any other string is parsed as JSON.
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
                        // optBoolean yields false when "success" is missing, so such a reply adds
                        // nothing and shows no panel.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            JSONArray jsonArray = jsonObject.getJSONArray("LocalServiceTypeList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                CityClassifyBean cityServiceClassifyBean = new CityClassifyBean();

                                if ("1".equals(areaFlag)) {
                                    cityServiceClassifyBean.setClassifyName(mObject.optString("typeName"));
                                    cityServiceClassifyBean.setClassifyId(mObject.optString("id"));
                                } else if ("2".equals(areaFlag)) {
                                    cityServiceClassifyBean.setClassifyName(mObject.optString("typeName"));
                                    cityServiceClassifyBean.setClassifyId(mObject.optString("id"));
                                }
                                listData.add(cityServiceClassifyBean);
                                // UI work is left to mHandler; each message makes it build a new
                                // adapter over the whole of listData.
                                mHandler.sendEmptyMessage(1041);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the list keeps what it already had and
                        // no empty panel appears.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Empty-result panel; unlike the two network panels it shows no retry button.
     */
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        // setEmptyView makes the list show mLyEmpty in its place whenever its adapter has no
        // items.
        mlvServiceClasslyItem.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mlvServiceClasslyItem.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retry reruns the request with the current upTypeId and areaFlag, so after a level-1 pick
        // it retries the level-2 fetch.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLocalServiceTypeById();
            }
        });
    }

    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mlvServiceClasslyItem.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLocalServiceTypeById();
            }
        });
    }


    /**
     * A Handler built without a Looper binds to the thread that creates it, here the thread
     * constructing the activity, so handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1041: {
                    if ("1".equals(areaFlag)) {
                        // The adapter is given the current level flag, so a level switch shows up
                        // as a fresh adapter.
                        mAdapter = new CityServiceClassifyDetailsLVAdatper(mActivity, listData, "1");
                    } else if ("2".equals(areaFlag)) {
                        mAdapter = new CityServiceClassifyDetailsLVAdatper(mActivity, listData, "2");
                    }
                    mlvServiceClasslyItem.setAdapter(mAdapter);
                }
                break;
                case 505: {
                    netWorkErr();
                }
                break;
                case 504: {
                    newWorkNone();
                }
                break;
                // A timeout shows the same panel and retry button as a network error.
                case 506: {
                    netWorkErr();
                }
                break;
            }
        }

    };

}
