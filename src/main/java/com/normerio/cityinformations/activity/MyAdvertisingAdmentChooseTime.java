/*
 * Shows the advertising charge modes the user can pay for and returns the tapped one to the
 * calling activity. onCreate binds the views, installs the list's tap handler and starts
 * queryAdmentPay. That method shows a loading spinner, fetches the mode list, parses each entry
 * into a ChargingModeBean in listData and reports the outcome to mHandler by message code.
 * mHandler either attaches an AdverModeAdapter over listData or swaps the list for an empty panel
 * whose reload button repeats the query. A tap puts the chosen mode's fields into result code 1
 * and finishes.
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
import com.normerio.cityinformations.adapter.AdverModeAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ChargingModeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布广告选择金额界面
 */

public class MyAdvertisingAdmentChooseTime extends BaseActivity {
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.money_buy)
    ListView lvBuyMoney;  //模块列表
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    private Activity mActivity;
    /**
     * Message codes for mHandler; 504, 505 and 506 appear as literals for no network, network
     * error and timeout.
     */
    private static final int QUERY_SUCCESS = 1030;
    private static final int QUERY_FAIL = 1031;
    /**
     * Backing list for the adapter; ListView positions index straight into it, so tap handling
     * relies on the two keeping the same order.
     */
    private List<ChargingModeBean> listData = new ArrayList<ChargingModeBean>();
    private AdverModeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it, and
        // initView then uses those bound views.
        setContentView(R.layout.activity_my_promotion_charging);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        queryAdmentPay();
    }

    private void initView() {
        tvTitle.setText("选择金额");
        // Reads the row's shown money text plus the mode fields at the same position in listData,
        // and returns them all to the caller.
        lvBuyMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // buyData is whatever text the row's tv_buy_money view shows as the adapter
                // formatted it, not a value taken from the bean.
                TextView tv = (TextView) view.findViewById(R.id.tv_buy_money);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("buyData", tv.getText().toString());
                bundle.putString("payName", listData.get(position).getPayName()); //模式名称
                bundle.putString("payMoney", listData.get(position).getCost());//模式金额
                bundle.putString("payType", listData.get(position).getPayType());//模式支付类型
                bundle.putString("payStandardId", listData.get(position).getStaId());//模式编号
                bundle.putString("modeDes", listData.get(position).getModeDes());
                intent.putExtras(bundle);
                // The caller receives result code 1 with these extras in onActivityResult; finish
                // then ends this screen.
                setResult(1, intent);
                finish();
            }

        });
    }

    @OnClick(R.id.iv_title_back)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * Called again by the reload buttons in newWorkNone and netWorkErr after they hide the empty
     * panel.
     */
    public void queryAdmentPay() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://api.example/index_selectBannerModeList.do",
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // The spinner is stopped before any branch, so it goes away on failure as
                        // well as on success.
                        ProgressLoading.stop();
                        // A null result is handled like networkError and posts 505.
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
                                // Each array entry such as {"modeCost":"10","modeName":...}
                                // becomes one bean with cost "10"; missing keys become empty
                                // strings through optString.
                                if (isSuccess) {
                                    // If the key is absent, optJSONArray returns null and the
                                    // length call throws; the catch below only prints the trace,
                                    // so no message reaches mHandler.
                                    JSONArray jsonArray = jsonObject
                                            .optJSONArray("bannerChargeModeList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                        ChargingModeBean bean = new ChargingModeBean();
                                        bean.setCost(mObject.optString("modeCost"));
                                        bean.setPayType(mObject.optString("modeType"));
                                        bean.setPayName(mObject.optString("modeName"));
                                        bean.setStaId(mObject.optString("modeId"));
                                        bean.setModeDes(mObject.optString("modeDes"));
                                        listData.add(bean);
                                    }
                                    mHandler.sendEmptyMessage(QUERY_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(QUERY_FAIL);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity, the main
     * thread, and can touch views whatever thread the network callback used.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                // A timeout shows the same panel as a network error.
                case 506:
                    netWorkErr();
                    break;
                case QUERY_SUCCESS:
                    // A new adapter is built over the shared listData on each success instead of
                    // notifying an earlier one.
                    adapter = new AdverModeAdapter(mActivity, listData);
                    lvBuyMoney.setAdapter(adapter);
                    break;
            }
        }
    };

    /**
     * 无网络
     */
    private void newWorkNone() {
        // Replaces the list with the no-network panel; its reload button makes the list visible
        // again, hides the panel and reruns queryAdmentPay.
        lvBuyMoney.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Setting a listener replaces the earlier one, so repeated failures leave a single reload
        // action.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvBuyMoney.setVisibility(View.VISIBLE);
                mLyEmpty.setVisibility(View.GONE);
                queryAdmentPay();
            }
        });
    }

    /**
     * 网络错误
     */
    private void netWorkErr() {
        // Same panel flow as newWorkNone but with the error image and text; mHandler uses it for
        // both 505 and 506.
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
                queryAdmentPay();
            }
        });
    }

}
