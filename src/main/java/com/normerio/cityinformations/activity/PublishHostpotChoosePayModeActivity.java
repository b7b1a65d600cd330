/*
 * Fetches a list of billing packages from a server, shows them in a ListView, and returns the
 * tapped package to the caller as an activity result. onCreate binds the views, wires the
 * listeners and starts the request. The request callback sorts the response into message codes for
 * mHandler. mHandler then either builds the adapter or shows the empty view, in some cases with a
 * retry button that reruns the request. listData is shared by the callback, the handler and the
 * item click.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.ChoosePayTypeListAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishHostpotChoosePayModeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.lv_choose_pay_type)
    ListView mListView;

    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;


    private ChoosePayTypeListAdapter mAdapter;
    /**
     * Filled only by the request callback and handed to the adapter, so list positions index
     * straight into it. It is never cleared. The retry buttons are reached only from failure
     * paths, which add nothing to it.
     */
    private List<JoinUsPayStandardBean> listData = new ArrayList<>();
    private Activity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_business_infor_choose_payment);
        ButterKnife.bind(this);
        initView();
        initListener();
        // The order matters: views must be bound before initView and initListener touch them, and
        // the request goes last because its result handling writes into those views.
        doGetHostpotPayTypeList();
    }

    private void initView() {
        mActivity = this;
        tv_title.setText("选择计费方式");
    }

    private void initListener() {
        iv_title_back.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("modeName",listData.get(position).getModeName());
        bundle.putString("cost",listData.get(position).getCost());
        bundle.putString("modeType",listData.get(position).getModeType());
        intent1.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent1);
        finish();
    }



    // 获取计费方式列表
    private void doGetHostpotPayTypeList() {

        // The loading dialog is stopped at the start of every callback, before the result is
        // classified.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection connection = new BaseConnection(mActivity);

        connection.openConnection("http://app.example/index_selectBusinessInfoPackageList.do", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and "networkError" both map to 505, "networkNone" maps to 504 and
                // "networkTimeout" maps to 506. Anything else is parsed as JSON.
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

                            // getJSONArray throws when packageList is missing, which jumps to the
                            // catch below. The per-item fields use optString, so a missing key
                            // yields an empty string rather than an error.
                            JSONArray jsonArray = jsonObject.getJSONArray("packageList");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joinUsJsonObject = (JSONObject) jsonArray.opt(i);
                                JoinUsPayStandardBean payStandard = new JoinUsPayStandardBean();
                                payStandard.setJoinUsPayStandardId(joinUsJsonObject.optString("businessInfoPackageId"));
                                payStandard.setModeType(joinUsJsonObject.optString("unit"));
                                payStandard.setModeName(joinUsJsonObject.optString("packageDes"));
                                payStandard.setCost(joinUsJsonObject.optString("cost"));

                                listData.add(payStandard);
                            }

                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Created while the activity is being constructed, so handleMessage runs on that thread's
     * looper. This is the thread the views belong to, whatever thread the callback runs on. Codes
     * 505 and 506 share the same error screen.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    mAdapter = new ChoosePayTypeListAdapter(mActivity,listData);
                    mListView.setAdapter(mAdapter);
                    break;
                // 无网络
                case 504:
                    newWorkNone();
                    break;
                // 网络错误
                case 505:
                    netWorkErr();
                    break;
                // 网络超时
                case 506:
                    netWorkErr();
                    break;
                case REQUEST_NO_DATA:
                    requestNoData();
                    break;
                default:
                    break;
            }
        }
    };


    // 请求成功但是没有数据
    private void requestNoData() {
        // The ListView shows lvEmpty only while it has no adapter or an empty one. On these
        // failure paths no adapter is ever set, so the empty view appears.
        mListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    // 当网络状况为零时
    private void newWorkNone() {
        mListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the empty view stops the old message from showing while the new request
                // runs. Its content is set again by whichever failure handler runs next.
                lvEmpty.setVisibility(View.INVISIBLE);
                doGetHostpotPayTypeList();
            }
        });
    }

    // 当网络错误或者超时
    private void netWorkErr() {
        mListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvEmpty.setVisibility(View.INVISIBLE);
                doGetHostpotPayTypeList();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press of a held key finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();

            // Returning false after finish() tells the framework the key was not consumed, even
            // though the activity is already finishing.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading dialog in case the activity is destroyed while a request is still
        // pending and its callback has not yet run.
        ProgressLoading.stop();
    }

}
