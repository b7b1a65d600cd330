/*
 * Lets the member pick a free advertisement position for their province, city and zone, and
 * returns the choice to the calling screen. onCreate reads the three area names from the stored
 * member record, sets the title, installs the row click listener and starts the query. The query
 * callback parses the response into listData and posts a message code to mHandler. mHandler then
 * either attaches a new adapter or fills the shared empty layout with a no-data, no-network or
 * error state. Tapping a free row finishes with result code 3 plus the row's position text and id,
 * while tapping a taken row only shows a toast.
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
import com.normerio.cityinformations.adapter.AdvertisementStarAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AdvertisementBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAdvertisementStarAddressActivity extends BaseActivity {

    @Bind(R.id.lv_advertisement_address)
    ListView lvAdvertisementAddress;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;

    private AdvertisementStarAdapter adapter;
    /**
     * Filled by the query callback and read both by the adapter and by the row click listener,
     * which indexes it by list position.
     */
    private List<AdvertisementBean> listData = new ArrayList<AdvertisementBean>();
    private Activity mActivity;
    private SharedHelper sh;
    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;
    private String provinceName;
    private String cityName;
    private String zoneName;

    /**
     * Message codes for mHandler; the network states use the literal codes 504, 505 and 506
     * instead.
     */
    private static final int QUERY_SUCCESS = 1030;
    private static final int QUERY_FAIL = 1031;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_star_address);
        // Binding must follow setContentView so the annotated fields exist before initView and the
        // listeners touch them.
        ButterKnife.bind(this);

        //获取 省-市-区县数据
        getAddress();
        //初始化布局
        initView();
        //监听
        initOnItemClick();
        //加载数据
        queryAdmentArea();
    }

    /**
     * 获取 省-市-区县数据
     */
    private void getAddress() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // When no member record is found, the three area names stay null.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            provinceName = memberInfoBean.getProvinceName();
            cityName = memberInfoBean.getCityName();
            zoneName = memberInfoBean.getZoneName();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mActivity = this;
        tvTitle.setText("选择广告位置");
    }

    /**
     * 事件监听
     */
    @OnClick({R.id.iv_title_back})
    void OnClick(View view) {
        // Only the back arrow is routed here by the generated binder; it closes the screen without
        // setting a result, so the caller gets no extras.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * item点击事件
     */
    private void initOnItemClick() {
        lvAdvertisementAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sh = new SharedHelper(mActivity);
                AdvertisementBean advertisementBean = (AdvertisementBean) parent.getItemAtPosition(position);
                // Rows whose isChoose value from the server was true are the selectable ones; any
                // other row just shows a toast and the screen stays open.
                boolean flag = advertisementBean.isBannerFlag();
                if (flag) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // For example, tapping the row at position 2 returns listData.get(2)'s
                    // position text under "position" and its id under "id"; the indexes match
                    // because the adapter is built from listData.
                    bundle.putString("position", listData.get(position).getPosition());
                    bundle.putString("id", listData.get(position).getBannerAreaPositionId());
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                } else {
                    showToastShort("当前广告位已被选择，请重新选取");
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void queryAdmentArea() {
        // Clearing first keeps a retry from the empty-state button from appending a second copy of
        // the rows.
        listData.clear();
        //加载动画
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));

        BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://cityinfo.example/index_selectChoosableStartPagePosition.do?provinceName=" + provinceName + "&cityName=" + cityName + "&zoneName=" + zoneName;
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                //取消动画
                ProgressLoading.stop();
                // Callback strings map to message codes: null and networkError both become 505,
                // networkNone becomes 504 and networkTimeout becomes 506; any other string is
                // parsed as a JSON body.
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
                            // Each element of areaPositionList becomes one bean, and missing keys
                            // fall back to an empty string or false, so a row without isChoose is
                            // not selectable.
                            JSONArray jsonArray = jsonObject.optJSONArray("areaPositionList");
                            for (int i= 0; i<jsonArray.length(); i++) {
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                AdvertisementBean advertisementBean = new AdvertisementBean();
                                advertisementBean.setPosition(mObject.optString("position"));   //位置
                                advertisementBean.setBannerFlag(mObject.optBoolean("isChoose"));   //是否被选择
                                advertisementBean.setBannerAreaPositionId(mObject.optString("id"));   //广告位置ID
                                listData.add(advertisementBean);
                            }
                            mHandler.sendEmptyMessage(QUERY_SUCCESS);
                        } else {
                            //查询失败
                            mHandler.sendEmptyMessage(QUERY_FAIL);
                        }
                    } catch (Exception e) {
                        // A parse error is only printed and no message is sent, so the list and
                        // the empty view stay as they were.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 网络无异常，服务返回无数据
     */
    private void requestNoData() {
        mLyEmpty.setVisibility(View.VISIBLE);
        // Registering the layout as the list's empty view lets the list show or hide it based on
        // the adapter's contents.
        lvAdvertisementAddress.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 网络异常，服务无法返回请求（无网络）
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        lvAdvertisementAddress.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // The retry button reruns queryAdmentArea, which clears listData and shows the loading
        // dialog again.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                queryAdmentArea();
            }
        });
    }

    /**
     * 网络异常，服务无法返回请求（网络中断）
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        lvAdvertisementAddress.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                queryAdmentArea();
            }
        });
    }

    /**
     * Runs the UI step for each code posted by the query callback; 505 and 506 share the error
     * layout, and any other code is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:    // 网络异常-无网络
                    newWorkNone();
                    break;
                case 505:    // 网络异常-未知错误或网络中断
                case 506:    // 网络超时
                    netWorkErr();
                    break;
                case QUERY_SUCCESS:   //查询数据成功
                    // A fresh adapter is made on every success, wrapping the same listData list
                    // that the click listener reads.
                    adapter = new AdvertisementStarAdapter(listData, mActivity);
                    lvAdvertisementAddress.setAdapter(adapter);
                    break;
                case QUERY_FAIL:
                    requestNoData();
                    break;
            }
        }
    };
}
