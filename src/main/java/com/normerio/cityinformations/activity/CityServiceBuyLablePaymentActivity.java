/*
 * Shows the available billing modes for a hot tag and returns the one the user taps to the caller.
 * onCreate binds the views, sets the title and listeners, then fetches the list from the server.
 * The callback parses each tagList entry into a JoinUsPayStandardBean, appends it to listData and
 * posts a message code to mHandler, which either fills the list or shows an empty-state panel.
 * Tapping a row packs that entry into a RESULT_OK intent and finishes; the back key and the title
 * back button finish without a result.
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

/**
 * 选择付费方式
 */
public class CityServiceBuyLablePaymentActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Filled by the network callback and read by position by both the adapter and onItemClick.
     */
    private List<JoinUsPayStandardBean> listData = new ArrayList<>();

    private ChoosePayTypeListAdapter mAdapter;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;

    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    @Bind(R.id.btn_empty)
    Button mBtnEmpty;

    @Bind(R.id.lv_choose_pay_type)
    ListView mListView;


    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_business_infor_choose_payment);
        ButterKnife.bind(this);
        initView();
        initListener();
        doGetMyJoinUsPayTypeList();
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
        // position indexes listData directly. The keys here are the ones the buying screen reads
        // in onActivityResult, and tagId carries the bean's JoinUsPayStandardId.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("modeName", listData.get(position).getModeName());
        bundle.putString("cost", listData.get(position).getCost());
        bundle.putString("modeType", listData.get(position).getModeType());
        bundle.putString("tagId", listData.get(position).getJoinUsPayStandardId());
        bundle.putString("tagDescribe", listData.get(position).getTagDescribe());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取付费方式列表
     */
    private void doGetMyJoinUsPayTypeList() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://app.example/index_selectLocalServiceTagList.do", "get",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A null result and networkError both post 505, networkNone posts 504 and
                        // networkTimeout posts 506; any other text is parsed as JSON.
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
                                // optBoolean yields false when success is missing, which sends
                                // REQUEST_NO_DATA.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("tagList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each field is read with optString, so a missing key
                                        // becomes an empty string rather than an error.
                                        JSONObject joinUsJsonObject = (JSONObject) jsonArray.opt(i);
                                        JoinUsPayStandardBean payStandard = new JoinUsPayStandardBean();
                                        payStandard.setJoinUsPayStandardId(joinUsJsonObject.optString("tagId"));
                                        payStandard.setModeType(joinUsJsonObject.optString("tagType"));
                                        payStandard.setModeName(joinUsJsonObject.optString("tagName"));
                                        payStandard.setCost(joinUsJsonObject.optString("cost"));
                                        payStandard.setTagDescribe(joinUsJsonObject.optString("tagDescribe"));
                                        listData.add(payStandard);
                                    }
                                    // Posted from the callback and handled on the looper mHandler
                                    // was created with, which is where the adapter is set on the
                                    // list.
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(REQUEST_NO_DATA);
                                }
                            } catch (Exception e) {
                                // A parse failure posts no message, so the screen keeps whatever
                                // it showed before.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Codes 505 and 506 both show the error panel, 504 shows the no-network panel, and both panels
     * offer a retry button.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    mAdapter = new ChoosePayTypeListAdapter(mActivity, listData);
                    mListView.setAdapter(mAdapter);
                    break;
                case REQUEST_NO_DATA:
                    requestNoData();
                    break;
                case 505:
                    netWorkErr();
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

    /**
     * These values must differ from 504, 505 and 506, since all of them share mHandler's switch.
     */
    private static final int REQUEST_NO_DATA = 1002; //请求无数据

    private static final int REQUEST_SUCCESS = 1001; //请求成功

    /**
     * The no-data panel does not touch the button, so this path sets up no retry.
     */
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 未连接网络
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Retrying reruns the whole fetch, including showing the loading dialog again.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetMyJoinUsPayTypeList();
            }
        });
    }

    /**
     * 网络出现错误
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mListView.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetMyJoinUsPayTypeList();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the screen, with no result set; repeated key
        // events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading dialog so it does not outlive the screen if the screen closes while a
        // request is running.
        ProgressLoading.stop();
    }
}
