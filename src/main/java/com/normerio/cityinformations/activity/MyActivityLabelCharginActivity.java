/*
 * Shows a list of charging options fetched from a server and returns the one the user taps to the
 * calling activity. onCreate binds the views and starts chargingMode, which shows a loading
 * indicator and requests the list. The response callback parses it into listData and posts a
 * status code to mHandler. The handler then either shows the list through ChargingModeAdapter or
 * shows the empty panel with a retry button that calls chargingMode again. A tap on a row packs
 * that row's fields into a result intent and closes the screen.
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

public class MyActivityLabelCharginActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.money_buy)
    ListView lvBuyMoney;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    private Activity mActivity;
    /**
     * Filled by the response callback and read by the adapter and the row click handler, so a
     * row's position indexes straight into it.
     */
    private List<ChargingModeBean> listData = new ArrayList<ChargingModeBean>();
    private final static int QUERY_FAIL = 0x407;// 失败
    private final static int QUERY_SUCCESS = 0x406;// 成功
    private ChargingModeAdapter adapter;

    /**
     * Created while the activity is being constructed, so its messages are handled on that
     * thread's looper whichever thread the network callback runs on. All view changes after a
     * request go through here.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 504 is sent for the "networkNone" result, 505 for a null or "networkError"
                // result, and 506 for "networkTimeout". All but 504 end in the same error panel.
                case 504:// 无网络
                    newWorkNone();
                    break;
                case 505:// 网络请求异常
                case QUERY_FAIL:
                    netWorkErr();
                    break;
                case 506:// 连接超时
                    netWorkErr();
                    break;
                // The adapter is built only after listData has been filled, and the empty panel is
                // hidden so the list takes its place.
                case QUERY_SUCCESS:
                    adapter = new ChargingModeAdapter(mActivity,listData);
                    lvBuyMoney.setAdapter(adapter);
                    mLyEmpty.setVisibility(View.GONE);
                    lvBuyMoney.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_charging);
        // Must come after setContentView, because the bound views are looked up in that layout,
        // and before initView, which uses them.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        chargingMode();
    }

    private void initView() {
        tvTitle.setText("选择金额");

        // The extras use different names from the JSON. For example, an item's "cost" is returned
        // as "payMoney" and its "modeId" as "payStandardId". "buyData" is read from the row's own
        // text view, not from listData.
        lvBuyMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_buy_money);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("buyData", tv.getText().toString());
                bundle.putString("payName", listData.get(position).getPayName());
                bundle.putString("payMoney", listData.get(position).getCost());
                bundle.putString("payType", listData.get(position).getPayType());
                bundle.putString("payStandardId", listData.get(position).getStaId());
                intent.putExtras(bundle);
                // Result code 1 tells the caller that a choice was made. Leaving through the back
                // button sets no result.
                setResult(1, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_title_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Public and used for every retry. The loading indicator is stopped first thing in the
     * callback, before any branch.
     */
    public void chargingMode() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://host.example/index_selectShopTagList.do", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Each special result string is checked before the text is parsed as JSON, so
                // those strings never reach the parser.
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
                        // optBoolean returns false when "success" is absent, so a reply without it
                        // is treated as a failure (QUERY_FAIL).
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            JSONArray jsonArray = jsonObject.optJSONArray("shopTagModeList");
                            // Each array entry becomes one ChargingModeBean and is appended to
                            // listData in array order. With two entries, positions 0 and 1 in the
                            // list map to them.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                ChargingModeBean bean = new ChargingModeBean();
                                bean.setPayName(mObject.optString("tagName"));
                                bean.setPayType(mObject.optString("modeType"));
                                bean.setCost(mObject.optString("cost"));
                                bean.setStaId(mObject.optString("modeId"));
                                listData.add(bean);
                            }
                            // Sent only after the whole array has been read, so the handler never
                            // builds the adapter from a partly filled list.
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
     * Handles the no-network case. It hides the list and shows the empty panel with its own image
     * and message. The retry button requests the list again.
     */
    private void newWorkNone() {
        lvBuyMoney.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // The listener is replaced on every call, so one tap triggers one new request.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                chargingMode();
            }
        });
    }

    /**
     * Handles request errors, timeouts and replies where "success" is false. It shows the same
     * retry button as the no-network case but with the error image and message.
     */
    private void netWorkErr() {
        lvBuyMoney.setVisibility(View.GONE);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                chargingMode();
            }
        });
    }
}
