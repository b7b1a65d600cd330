/*
 * Shows a list of information categories the member can choose for a new release, fetched from the
 * server when the screen is created. onCreate binds the views, then initView sets mActivity and
 * memberId, which the request in doGetMessageClassifyList needs. The request callback parses the
 * reply into listData and posts a code to handler, which either sets the list adapter or shows the
 * empty layout with a retry button. Picking a usable category returns its id and name to the
 * caller with result code 6 and closes the screen.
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

public class RequirementsRelesaeClassifyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.lv_release)
    ListView mLvRelease;
    private Activity mActivity;
    private static final int REQUEST_SUCCESS = 1001;
    private static final int REQUEST_NO_DATA = 1002;
    /**
     * Filled only by a successful reply; it is replaced, not appended to, on each load.
     */
    private List<CityMessageReleaseClassifyBean> listData;
    private String imessage;
    private String memberId;
    /**
     * Built while the activity is constructed, so handleMessage runs on that thread's looper;
     * whichever thread the request callback uses, the view changes happen here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    CityMessageRelaseClassifyLVAdapter cityMessageRelaseClassifyLVAdapter = new CityMessageRelaseClassifyLVAdapter(mActivity, listData);
                    mLvRelease.setAdapter(cityMessageRelaseClassifyLVAdapter);
                    break;
                // 504 is sent for a "networkNone" reply, 505 for a null or "networkError" reply,
                // 506 for "networkTimeout"; only 504 gets the no-network view, the rest share the
                // error view.
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                // A reply whose "success" flag is false or missing lands here and is shown the
                // same way as a network error.
                case REQUEST_NO_DATA:
                    netWorkErr();
                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_message_release_classify);
        ButterKnife.bind(this);
        // initView must run before the request, since the request reads mActivity and memberId and
        // would otherwise get null.
        initView();
        initListener();
        doGetMessageClassifyList();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        mActivity = RequirementsRelesaeClassifyActivity.this;
        mTvTitle.setText("选择信息类别");
        memberId = getMemberId();
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mLvRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the adapter is set on REQUEST_SUCCESS, which happens after
                // listData is assigned, so the list is filled when a row is clicked.
                if(listData.get(position).getIsUsed()){
                    Intent intent = new Intent(mActivity, CityMessageReleaseActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("engineerTaskId", listData.get(position).getReleaseId());
                    mBundle.putString("engineerTaskName", listData.get(position).getReleaseName());
                    intent.putExtras(mBundle);
                    // The caller reads the category under the keys engineerTaskId and
                    // engineerTaskName with result code 6; changing either key or the code breaks
                    // that hand-off.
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

    /**
     * Also run by the retry button, so each call shows the loading dialog again and starts a fresh
     * request.
     */
    private void doGetMessageClassifyList() {

        //loading...
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        // 创建连接对象
        BaseConnection connection = new BaseConnection(mActivity);
        // 打开连接
        connection.openConnection("http://cityinfo.example/index_selectLocalInfoTag.do?memberId=" + memberId + "&infoType=1", "get",
                new BaseConnection.CallBack() {

                    @Override
                    public void executeResult(String result) {
                        // The loading dialog is stopped before any branch, so it closes on every
                        // reply, including failures.
                        ProgressLoading.stop();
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
                                if (isSuccess) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("localInfoTagList");
                                    // A new list per reply keeps a retry from duplicating rows;
                                    // for an array of three tags this yields three beans in array
                                    // order.
                                    listData = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                                        CityMessageReleaseClassifyBean cityMessageReleaseClassify = new CityMessageReleaseClassifyBean();
                                        cityMessageReleaseClassify.setReleaseId(jsonObject2.optString("localInfoTagId"));
                                        cityMessageReleaseClassify.setReleaseName(jsonObject2.optString("localInfoTagName"));
                                        // optBoolean gives false when "isUsed" is absent, so such
                                        // a category shows but cannot be picked.
                                        cityMessageReleaseClassify.setIsUsed(jsonObject2.optBoolean("isUsed"));
                                        listData.add(cityMessageReleaseClassify);
                                    }
                                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(REQUEST_NO_DATA);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        // Registering the empty layout makes the list show it while the list has no rows, which is
        // the case after a failed first load.
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // The retry listener is set anew each time this view is shown, replacing any earlier one.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetMessageClassifyList();
            }
        });
    }

    /**
     * Same layout as the no-network view but with the error image, error text and a plain load
     * label on the button.
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvRelease.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetMessageClassifyList();
            }
        });
    }

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count keeps a held back key from calling finish more than once; the
        // event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


}
