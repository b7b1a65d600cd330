/*
 * Lets the user pick a charging option and hands the choice back to the calling screen. On
 * creation a loading indicator is shown and the shop tag mode list is requested. Each JSON entry
 * becomes a ChargingModeBean appended to listData, after which the Handler attaches an adapter
 * over that list. Tapping a row puts that row's bean values and shown amount into a result bundle,
 * sets the result and finishes. Network failures replace the list with an error panel whose reload
 * button repeats the request.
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
import com.normerio.cityinformations.adapter.ChargingModeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ChargingModeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家计费项目
 */
public class MyShopLabelCharginActivity extends BaseActivity {
    /**
     * Handler codes for the tag list request.
     */
    private static final int QUERY_SUCCESS = 1030;
    /**
     * Sent when the server answers with success false. The handler ignores it, so the list stays
     * without an adapter.
     */
    private static final int QUERY_FAIL = 1031;
    private Activity mActivity;
    /**
     * Filled by the request callback and read by the item click listener by position. Because the
     * adapter is built over this same list, row positions line up with the list indexes.
     */
    private List<ChargingModeBean> listData = new ArrayList<>();
    private ChargingModeAdapter adapter;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.money_buy)
    ListView lvBuyMoney;
    @Bind(R.id.tv_empty)//至空显示
    TextView mTvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_FAIL:
                    break;
                case QUERY_SUCCESS:
                    // Rows appear in the order of the JSON array, because beans were appended in
                    // that order.
                    adapter = new ChargingModeAdapter(mActivity, listData);
                    lvBuyMoney.setAdapter(adapter);
                    break;
                case 504://无网络
                    newWorkNone();
                    break;
                case 506://连接超时
                    netWorkErr();
                    break;
                case 505:
                    netWorkErr();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_charging);
        ButterKnife.bind(this);
        // Must be set before chargingMode, which uses it as the context for the loading indicator
        // and the connection.
        mActivity = this;
        initView();
        chargingMode();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvTitle.setText("选择金额");

        lvBuyMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // buyData is taken from the text the adapter put in the row's tv_buy_money view.
                // The other extras come from the bean at the same position.
                TextView tv = (TextView) view.findViewById(R.id.tv_buy_money);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("buyData", tv.getText().toString());//填充数据
                bundle.putString("payName", listData.get(position).getPayName());//购买项目名
                bundle.putString("payMoney", listData.get(position).getCost());//购买项目金额
                bundle.putString("payType", listData.get(position).getPayType());//购买项目类型
                bundle.putString("payStandardId", listData.get(position).getStaId());//购买项目标准id
                intent.putExtras(bundle);
                // Result code 1 and the bundle go back to the activity that started this one for a
                // result; finish then returns there.
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * 点击时间
     *
     * @param v
     */
    @OnClick({R.id.iv_title_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * 获取充值金额模式
     */
    public void chargingMode() {
        // Shown before the request and stopped at the top of the callback, so it closes on every
        // outcome, failures included.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectShopTagList.do", "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                // Stopped before any branch, so the indicator does not stay up behind the error
                // panel.
                ProgressLoading.stop();
                // 如果返回有网络错误，则该网络不可用
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                    return;
                } else if (result.equals("networkNone")) {// 无网络
                    mHandler.sendEmptyMessage(504);
                    return;
                } else if (result.equals("networkError")) {// 连接异常
                    mHandler.sendEmptyMessage(505);
                    return;
                } else if (result.equals("networkTimeout")) {// 连接超时
                    mHandler.sendEmptyMessage(506);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean isSuccess = jsonObject.optBoolean("success");
                    if (isSuccess) {
                        JSONArray jsonArray = jsonObject.optJSONArray("shopTagModeList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is read as a JSON object. tagName, modeType, cost and
                            // modeId are stored as payName, payType, cost and staId, the values
                            // the item click later returns.
                            JSONObject mObject = (JSONObject) jsonArray.opt(i);
                            ChargingModeBean bean = new ChargingModeBean();
                            bean.setPayName(mObject.optString("tagName"));
                            bean.setPayType(mObject.optString("modeType"));
                            bean.setCost(mObject.optString("cost"));
                            bean.setStaId(mObject.optString("modeId"));
                            listData.add(bean);

                        }
                        // Sent only after every entry is appended, so the adapter is built over
                        // the complete list.
                        mHandler.sendEmptyMessage(QUERY_SUCCESS);
                    } else {
                        mHandler.sendEmptyMessage(QUERY_FAIL);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 无网络
     */
    private void newWorkNone() {
        // Hides the list and shows the no-network image, text and reload button. Each call
        // replaces the button's listener, so one tap triggers one reload.
        lvBuyMoney.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is shown again before chargingMode re-shows the loading indicator and
                // repeats the request.
                lvBuyMoney.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                chargingMode();
            }
        });
    }

    /**
     * 网络异常
     */
    private void netWorkErr() {
        // Same as newWorkNone but with the error image and text; it serves both code 505 and code
        // 506.
        lvBuyMoney.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvBuyMoney.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                chargingMode();
            }
        });
    }
}
