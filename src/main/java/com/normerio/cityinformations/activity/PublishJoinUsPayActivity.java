/*
 * Collects one or more publishing plans, each chosen in PublishJoinUsChoosePlanActivity, and keeps
 * a running total. It then either posts them straight to the server or forwards them to a payment
 * screen. Tapping the add button starts the chooser with request code 1. onActivityResult turns
 * the returned extras into a JoinUsPayStandardBean, appends it to the static joinUsListData,
 * refreshes the list and adds its cost to the total. The publish button sends the list, as JSON
 * built by payListJsonArray, through BaseConnection. The callback reports back only through
 * handler message codes, which show toasts or close the screens registered in
 * StoreAddFinishActivity.mActivityList.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.JoinUsPlanItemAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招商加盟发布支付页面
 */
public class PublishJoinUsPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView and used as the context for intents and the connection, and as the screen
     * finished on success.
     */
    private Activity mActivity;
    @Bind(R.id.tv_pay_total) public TextView payTotal;
    public  JoinUsPlanItemAdapter mAdapter;
    @Bind(R.id.iv_title_back) ImageView iv_title_back;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_publish_add_plan) TextView tv_publish_add_plan;
    @Bind(R.id.mlv_business_infor_plan_item) MyListView mListView;
    @Bind(R.id.tv_title_publish) TextView tv_title_publish;
    /**
     * Static, so one list is shared by every instance rather than created per screen. It backs the
     * adapter, the JSON payload and the non-empty check before publishing.
     */
    public static List<JoinUsPayStandardBean>  joinUsListData = new ArrayList<JoinUsPayStandardBean>();
    /**
     * Running sum of getNumCost over the added plans. For example, plans costing 120.5 and 80 give
     * 200.5.
     */
    public double totalMoney = 0;
    /**
     * totalMoney formatted to two decimals ("200.50" in the example above). It is sent as
     * countPrice or payPrice and stays null until a plan is added.
     */
    public String totalMoney1;
    private static final int PUBLISH_SUCCESS = 1035;
    private static final int PUBLISH_FAILD = 1036;
    /**
     * Filled from the stored member info and the launching intent, and passed unchanged to the
     * server or the payment screen.
     */
    private String memberId, nickName, title,joinInvestmentId;
    /**
     * The value "3" selects direct publishing with no payment step; any other value, including
     * null, goes to payment.
     */
    private String memberType;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Codes 504, 505 and 506 are sent by the connection callback for no network,
                // network error and timeout.
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                // On success, StoreAddFinishActivity.killallActs runs before this screen finishes;
                // the toast is still shown afterwards.
                case PUBLISH_SUCCESS:
                    StoreAddFinishActivity.killallActs();
                    mActivity.finish();
                    showToastShort("发布成功");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_business_information_pay);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated, and initView and initListener use those fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        MemberInfoBean memberInfo = selectMemberInfo();
        // When no member info is stored, memberId, nickName and memberType stay null, so the
        // button is labelled for payment.
        if (selectMemberInfo() != null) {
            memberId = memberInfo.getMemberId();
            nickName = memberInfo.getNickName();
            memberType = memberInfo.getMemberType();
        }

        tv_title.setText("招商加盟发布");
        // Calling equals on the literal means a null memberType takes the else branch without
        // throwing.
        if ("3".equals(memberType)) {
            tv_title_publish.setText("发布");
        } else {
            tv_title_publish.setText("支付");
        }
        // Registers this screen in the list kept by StoreAddFinishActivity, whose killallActs runs
        // after a successful publish.
        StoreAddFinishActivity.mActivityList.add(this);
        joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");
        title = getIntent().getStringExtra("title");
        payTotal.setText("￥0.00");
    }

    private void initListener() {
        iv_title_back.setOnClickListener(this);
        tv_publish_add_plan.setOnClickListener(this);
        tv_title_publish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            // Request code 1 is the only one onActivityResult acts on; planType "1" is passed to
            // the chooser.
            case R.id.tv_publish_add_plan:
                Intent intent = new Intent();
                intent.setClass(mActivity, PublishJoinUsChoosePlanActivity.class);
                intent.putExtra("planType", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_title_publish:
                // Publishing needs at least one plan; with an empty list only a toast is shown.
                if (joinUsListData.size() > 0) {
                    if ("3".equals(memberType)) {
                        // Errors from building the JSON or opening the connection are only
                        // printed; the user sees nothing.
                        try {
                            doPostAddJoinInvestmentAndCityAndHis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-"3" members go to the payment screen, which receives the ids, title
                        // and formatted total as strings.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("joinInvestmentId", joinInvestmentId);
                        mBundle.putString("nickName", nickName);
                        mBundle.putString("title", title);
                        mBundle.putString("memberId", memberId);
                        mBundle.putString("payPrice", totalMoney1);
                        openActivity(PublishJoinusPurchasePaymentActivity.class, mBundle);
                    }
                } else {
                    showToastShort("请添加发布地区");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds one JSON object per plan, in list order, using the field names the server request
     * carries. payNum comes from timeNumber and totalPrice from numCost. An empty list yields an
     * empty array. The throws clause covers JSONException from put.
     */
    private JSONArray payListJsonArray() throws Exception {
        JSONArray payListJsonArray = new JSONArray();
        for (int i = 0; i < joinUsListData.size(); i++) {
            JSONObject payJsonObject = new JSONObject();
            payJsonObject.put("provinceName", joinUsListData.get(i).getProviceName());
            payJsonObject.put("cityName", joinUsListData.get(i).getCityName());
            payJsonObject.put("zoneName", joinUsListData.get(i).getZoneName());
            payJsonObject.put("modeName", joinUsListData.get(i).getModeName());
            payJsonObject.put("modeType", joinUsListData.get(i).getModeType());
            payJsonObject.put("cost", joinUsListData.get(i).getCost());
            payJsonObject.put("payNum", joinUsListData.get(i).getTimeNumber());
            payJsonObject.put("totalPrice", joinUsListData.get(i).getNumCost());
            payListJsonArray.put(payJsonObject);
        }
        return payListJsonArray;
    }

    private void doPostAddJoinInvestmentAndCityAndHis() throws Exception {

        // The result is handled only in the callback below, so this method returns before the
        // server answers.
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("joinInvestmentId", joinInvestmentId);
        connection.addParameter("memberId", memberId);
        connection.addParameter("nickName", nickName);
        connection.addParameter("title", title);
        connection.addParameter("joinListData", payListJsonArray().toString());
        connection.addParameter("countPrice", totalMoney1);
        connection.addParameter("memberType", memberType);
        connection.openConnection("http://cityinfo.example/index_addJoinInvestmentAndCityAndHis.do", "post",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // A null result is reported the same way as "networkError", with code 505.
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
                                JSONObject resultJson = new JSONObject(result);
                                // optBoolean gives false when "success" is missing or not a
                                // boolean, so such replies are treated as a failure.
                                boolean success = resultJson.optBoolean("success");
                                if (success) {
                                    handler.sendEmptyMessage(PUBLISH_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(PUBLISH_FAILD);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A cancelled chooser, or a result without RESULT_OK, leaves the list and the
                // total unchanged.
                if (resultCode == RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    JoinUsPayStandardBean joinus = new JoinUsPayStandardBean();
                    joinus.setModeName(mBundle.getString("modeName"));
                    joinus.setModeType(mBundle.getString("modeType"));
                    // singleCost becomes the plan's numCost, the amount added to the total;
                    // standardCost is kept as the string cost.
                    joinus.setNumCost(mBundle.getDouble("singleCost"));
                    joinus.setProviceName(mBundle.getString("proviceName"));
                    joinus.setCityName(mBundle.getString("cityName"));
                    joinus.setZoneName(mBundle.getString("zoneName"));
                    joinus.setTimeNumber(mBundle.getInt("timeNumber"));
                    joinus.setCost(mBundle.getString("standardCost"));
                    joinUsListData.add(joinus);
                    // The first plan creates the adapter over joinUsListData and attaches it to
                    // the list view; later additions only call notifyDataSetChanged.
                    if (joinUsListData.size() > 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter = new JoinUsPlanItemAdapter(this, joinUsListData);
                        mListView.setAdapter(mAdapter);

                    }
                    // Only the newest plan's cost is added, so the total grows by one plan per
                    // result.
                    totalMoney += joinUsListData.get(joinUsListData.size() - 1).getNumCost();
                    //格式化金额为小数点后两位
                    DecimalFormat df = new DecimalFormat("#0.00");
                    // "#0.00" keeps at least one integer digit and exactly two decimals, with no
                    // grouping. For example, 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
                    totalMoney1 = df.format(totalMoney);
                    payTotal.setText("￥" + totalMoney1);
                }
                break;
            default:
                break;
        }
    }
}
