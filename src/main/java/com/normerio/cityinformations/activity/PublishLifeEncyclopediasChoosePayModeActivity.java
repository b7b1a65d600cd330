/*
 * Shows the billing packages fetched from the server and returns the one the user taps to the
 * screen that started it. onCreate binds the views, installs listeners and starts the request. The
 * network callback parses the JSON reply into listData and posts a message code to mHandler. The
 * handler then either attaches the adapter or fills the empty view with a message and a retry
 * button. A tap packs the chosen package's name, cost and type into the result Intent and
 * finishes.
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

public class PublishLifeEncyclopediasChoosePayModeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Same object as this; set in initView and passed as the Context to the loading dialog, the
     * connection and the adapter.
     */
    private Activity mActivity;
    private ChoosePayTypeListAdapter mAdapter;
    /**
     * Rows of the list. They are filled by the network callback and read by position in
     * onItemClick, so list positions match indices here.
     */
    private List<JoinUsPayStandardBean> listData;
    @Bind(R.id.lv_choose_pay_type)
    ListView mListView;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_empty)
    Button btnEmpty;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout lvEmpty;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    private static final int REQUEST_SUCCESS = 1001; //服务器请求成功
    private static final int REQUEST_NO_DATA = 1002; //服务器请求数据为空
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Creating the list here means listData is non-null before the callback or the adapter touches
     * it.
     */
    public PublishLifeEncyclopediasChoosePayModeActivity() {
        super();
        listData = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_business_infor_choose_payment);
        ButterKnife.bind(this);
        // Order matters: initView sets mActivity before doGetLifeEncyclopediasPayTypeList uses it,
        // and both listeners are in place before any data arrives.
        initView();
        initListener();
        doGetLifeEncyclopediasPayTypeList();

    }

    private void initView() {
        this.mActivity = this;
        tv_title.setText("选择计费方式");
    }

    private void initListener() {
        iv_title_back.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The keys modeName, cost and modeType are the ones the plan screen reads back for its
        // PLAN_TO_PAYMENT request. Position indexes listData directly because the adapter was
        // built over that same list.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("modeName", listData.get(position).getModeName());
        bundle.putString("cost", listData.get(position).getCost());
        bundle.putString("modeType", listData.get(position).getModeType());
        intent.putExtras(bundle);
        // The plan screen reads the extras only when the result code is RESULT_OK.
        setResult(RESULT_OK, intent);
        PublishLifeEncyclopediasChoosePayModeActivity.this.finish();
    }

    /**
     * Network results arrive here as message codes, so all view changes run on the thread that
     * created the Activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 504 comes from a "networkNone" result, 505 from a null result or "networkError", and
            // 506 from "networkTimeout". 505 and 506 lead to the same error view.
            switch (msg.what) {
                //服务器请求成功
                case REQUEST_SUCCESS:
                    // A new adapter is created over listData on each success, so the rows shown
                    // are whatever the list holds at that moment.
                    mAdapter = new ChoosePayTypeListAdapter(mActivity, listData);
                    mListView.setAdapter(mAdapter);
                    break;
                case REQUEST_NO_DATA: //数据为空
                    requestNoData();
                    break;
                case 504: //网络不可用
                    newWorkNone();
                    break;
                case 505: //网络连接错误
                    netWorkErr();
                    break;
                case 506: //网络连接超时
                    netWorkErr();
                    break;
            }

        }
    };

    //获取信息标准计费列表数据
    private void doGetLifeEncyclopediasPayTypeList() {
        // The loading dialog opens before the request and is closed first thing in the callback,
        // whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectEncyBusinessInfoPackList.do", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result is handled the same way as a connection error.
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
                        // optBoolean yields false when the key is missing, so a reply without
                        // success goes to the no-data view.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess == true) {
                            // getJSONArray throws if the key is missing or is not an array. That,
                            // like any other parse error, lands in the catch, which only prints
                            // the stack trace and posts no message, so neither the list nor the
                            // empty view changes.
                            JSONArray jsonArray = jsonObject.getJSONArray("businessInfoPackList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each package maps infoPackId to the id, packUnit to modeType,
                                // packDes to modeName and packCost to cost.
                                JSONObject joinUsJsonObject = (JSONObject) jsonArray.opt(i);
                                JoinUsPayStandardBean payStandard = new JoinUsPayStandardBean();
                                payStandard.setJoinUsPayStandardId(joinUsJsonObject.optString("infoPackId"));
                                payStandard.setModeType(joinUsJsonObject.optString("packUnit"));
                                payStandard.setModeName(joinUsJsonObject.optString("packDes"));
                                payStandard.setCost(joinUsJsonObject.optString("packCost"));
                                listData.add(payStandard);
                            }
                            // A success reply with an empty array still takes this path; only
                            // success false leads to requestNoData.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else if (isSuccess == false) {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }

    //数据为空
    private void requestNoData() {
        // setEmptyView makes the ListView show lvEmpty while it has no rows. Unlike the two
        // network variants, this one does not set up btnEmpty.
        mListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date);
        tvEmpty.setText(R.string.network_null_data);
    }

    //网络不可用
    private void newWorkNone() {
        mListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_none);
        tvEmpty.setText(R.string.network_none);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_refresh_load);
        // The retry hides the empty layout and repeats the whole request, which reopens the
        // loading dialog.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                doGetLifeEncyclopediasPayTypeList();
            }
        });
    }

    //连接错误、连接超时
    private void netWorkErr() {
        // Shared by connection errors and timeouts; it differs from newWorkNone only in image,
        // text and button label.
        mListView.setEmptyView(lvEmpty);
        ivEmpty.setImageResource(R.drawable.ic_null_date_error);
        tvEmpty.setText(R.string.network_error);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.btn_load);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lvEmpty.setVisibility(View.INVISIBLE);
                doGetLifeEncyclopediasPayTypeList();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back finishes the screen and returns false. Held-key repeats and
        // every other key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            PublishLifeEncyclopediasChoosePayModeActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the request is still outstanding when the Activity is
        // destroyed.
        ProgressLoading.stop();
    }

}
