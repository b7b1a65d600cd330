/*
 * Fetches a list of message categories from the server and returns the one the user picks to the
 * calling screen. onCreate binds the views, sets the title, reads the member id, wires the back
 * button and row clicks, then starts the fetch. The network callback parses the reply into
 * listData and posts a code to handler. The handler then either attaches an adapter over listData
 * or fills the empty layout with a retry button that fetches again. A tapped row is returned
 * through setResult only when its isUsed flag is true.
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
import com.normerio.cityinformations.adapter.CityMessageRelaseClassifyLVAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CityMessageReleaseClassifyBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityMssageReleaseClassifyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.lv_release)
    ListView mLvRelease;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private Activity mActivity;
    /**
     * Replaced by a fresh list on each successful fetch. The adapter and the row click handler
     * both read it, so row positions index the same beans.
     */
    private List<CityMessageReleaseClassifyBean> listData;
    /**
     * Read once in initView and sent as the memberId query parameter of every fetch.
     */
    private String memberId;

    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_release_classify);
        ButterKnife.bind(this);

        // Order matters: initView sets mActivity and memberId, which doGetMessageClassifyList
        // needs for the loading dialog, the connection and the URL.
        initView();
        initListener();
        doGetMessageClassifyList();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("选择信息类别");
        memberId = getMemberId();
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);

        //监听事件
        mLvRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose isUsed is true can be chosen. optBoolean yields false for a
                // missing key, so a row without isUsed always gets the toast.
                if (listData.get(position).getIsUsed()) {
                    // The intent only carries extras back to the caller; its component is not
                    // started. The caller receives result code 6 with the row's id and name under
                    // these two keys.
                    Intent intent = new Intent(mActivity, CityMessageReleaseActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("engineerTaskId", listData.get(position).getReleaseId());
                    mBundle.putString("engineerTaskName", listData.get(position).getReleaseName());
                    intent.putExtras(mBundle);
                    setResult(6, intent);
                    finish();
                } else {
                    showToastLong("需到\"我的发布\"中删除此类别信息，即可再次发布");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void doGetMessageClassifyList() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.openConnection("http://cityinfo.example/index_selectLocalInfoTag.do?memberId=" + memberId + "&infoType=3", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Maps transport outcomes to handler codes: null and "networkError" both give 505,
                // "networkNone" gives 504 and "networkTimeout" gives 506. Any other string is
                // parsed as the JSON body.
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
                        // For example, a reply holding success true and one tag with
                        // localInfoTagId "7", localInfoTagName "A" and isUsed true yields one
                        // selectable bean. A missing or false success posts REQUEST_NO_DATA
                        // instead.
                        if (isSuccess) {
                            JSONArray jsonArray = jsonObject.getJSONArray("localInfoTagList");
                            listData = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                CityMessageReleaseClassifyBean cityMessageReleaseClassify = new CityMessageReleaseClassifyBean();
                                cityMessageReleaseClassify.setReleaseId(jsonObject2.optString("localInfoTagId"));
                                cityMessageReleaseClassify.setReleaseName(jsonObject2.optString("localInfoTagName"));
                                cityMessageReleaseClassify.setIsUsed(jsonObject2.optBoolean("isUsed"));
                                listData.add(cityMessageReleaseClassify);
                            }
                            handler.sendEmptyMessage(REQUEST_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_NO_DATA);

                        }
                    } catch (JSONException e) {
                        // If the body is not valid JSON or lacks localInfoTagList, the exception
                        // is only printed and no code is posted, so the screen keeps what it
                        // showed before.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main looper, where
     * view changes are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    CityMessageRelaseClassifyLVAdapter cityMessageRelaseClassifyLVAdapter = new CityMessageRelaseClassifyLVAdapter(mActivity, listData);
                    mLvRelease.setAdapter(cityMessageRelaseClassifyLVAdapter);
                    break;
                case 504:
                    newWorkNone();
                    break;
                // The codes 505, 506 and REQUEST_NO_DATA all lead to the same error state.
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                case REQUEST_NO_DATA:
                    netWorkErr();
                    break;
            }
        }
    };

    /**
     * 无网络
     */
    private void newWorkNone() {
        // The layout is registered as the list's empty view, so ListView hides it again once a
        // retry sets an adapter with rows.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // Each call replaces the listener, so repeated failures still leave one retry action.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                doGetMessageClassifyList();
            }
        });
    }

    /**
     * 网络错误
     */
    private void netWorkErr() {
        // Uses the same layout as newWorkNone, but with the error image, message and load label.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                doGetMessageClassifyList();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back finishes the screen. Held-key repeats skip this and still
        // reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
