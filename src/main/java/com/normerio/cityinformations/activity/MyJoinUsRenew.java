/*
 * Lets the user renew a join-investment listing by adding paid plans and then moving on to
 * payment. On create it reads the listing id and title from the intent, fetches that listing's
 * due-time list, and shows the rows in the ListView. Tapping any row opens the plan chooser for a
 * result, and each returned plan is appended to the static joinUsListData and its cost is added to
 * a running total. The pay text opens the payment screen with that total once it is above zero.
 * Network results reach the views through mHandler messages, and each failure shows the empty
 * layout.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.normerio.cityinformations.adapter.MyJoinUsRenewAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.JoinUsPayStandardBean;
import com.normerio.cityinformations.bean.MyPublishAuditStatusBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：招商加盟续费
 */
public class MyJoinUsRenew extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Message codes for mHandler that come from the response body; the callback sends the network
     * states as the literal codes 504, 505 and 506.
     */
    private static final int REQUEST_SUCCESS = 1033;
    private static final int REQUEST_FAILURE = 1034;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_publish_due_time)
    ListView mLvPublishDueTime;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_total_money)
    TextView tv_total_money;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    private Activity mActivity;

    /**
     * Static, so the rows outlive this instance. It is replaced on every successful answer.
     */
    public static List<MyPublishAuditStatusBean> listData;

    private String joinInvestmentId;
    /**
     * Request code for the plan chooser, matched again in onActivityResult.
     */
    private static final int RENEW_TO_PLAN = 0x01;
    private String memberId;
    /**
     * Static and created once, so the plans chosen on one screen instance remain for the next;
     * nothing in this class clears the list.
     */
    public static List<JoinUsPayStandardBean> joinUsListData = new ArrayList<>();
    /**
     * Running sum of each returned plan's single cost; it starts at zero for each new instance,
     * even though joinUsListData keeps older entries.
     */
    private double totalMoney = 0.00d;
    private String nickName;
    private String title;
    /**
     * Two-decimal text of totalMoney, sent as payPrice. It stays null until a plan returns, but
     * onClick only sends it after a positive cost has set it.
     */
    private String totalMoney1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_join_us_renew);
        // Must follow setContentView, because the views are found in the content that call
        // installs.
        ButterKnife.bind(this);
        // initView must run before doGetJoinUsDueTime, because the request URL uses
        // joinInvestmentId and the loading dialog uses mActivity.
        initView();
        initListener();
        //招商加盟续费
        doGetJoinUsDueTime();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("招商加盟续费");
        mTvTitlePublish.setText("支付");
        joinInvestmentId = getIntent().getStringExtra("joinInvestmentId");
        title = getIntent().getStringExtra("title");
        tv_total_money.setText("￥0.00");
        // With no member info, memberId and nickName stay null and go to the payment screen as
        // null extras.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            nickName = selectMemberInfo().getNickName();
        }
    }

    private void initListener(){
        mLvPublishDueTime.setOnItemClickListener(this);
        // This replaces the debouncing listener that ButterKnife.bind set on the pay text, so
        // those clicks reach onClick directly.
        mTvTitlePublish.setOnClickListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // A total of zero means no positive-cost plan has come back yet. For example,
                // plans costing 30.0 and 12.5 give 42.5 here and payPrice "42.50".
                if(totalMoney > 0.00){
                    Bundle mBundle = new Bundle();
                    mBundle.putString("joinInvestmentId", joinInvestmentId);
                    mBundle.putString("nickName", nickName);
                    mBundle.putString("title", title);
                    mBundle.putString("memberId", memberId);
                    mBundle.putString("payPrice", totalMoney1);
                    openActivity(JoinusRenewPaymentActivity.class, mBundle);
                }else{
                    showToastShort("请选择续费项");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, PublishJoinUsChoosePlanActivity.class);
        intent.putExtra("planType", "2");
        startActivityForResult(intent, RENEW_TO_PLAN);
    }

    /**
     * The Handler is created while the activity is built on the main thread, so handleMessage runs
     * there and may update views that the network callback cannot touch directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    //获取数据成功
                    MyJoinUsRenewAdapter myPublishDueTimeLVAdapter = new MyJoinUsRenewAdapter(mActivity, listData);
                    mLvPublishDueTime.setAdapter(myPublishDueTimeLVAdapter);
                    break;
                case REQUEST_FAILURE:
                    //获取数据失败
                    requestNoData();
                    break;
                case 504:
                    //网络未连接
                    newWorkNone();
                    break;
                case 505:
                    //网络错误
                    netWorkErr();
                    break;
                // A timeout shows the same error screen and retry button as 505.
                case 506:
                    //网络超时
                    netWorkErr();
                    break;
            }
        }
    };

    /**
     * 获取招商加盟的到期时间列表
     */
    private void doGetJoinUsDueTime() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection mBaseConn = new BaseConnection(mActivity);
        mBaseConn.openConnection("http://cityinfo.example/index_selectJoinInvestmentDownTimeById.do?joinInvestmentId=" + joinInvestmentId,
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        // The loading dialog is stopped first, so it closes on every outcome,
                        // including a parse failure.
                        ProgressLoading.stop();
                        // result carries either a network marker or the response body. A null value
                        // is handled as a network error (505).
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            mHandler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            mHandler.sendEmptyMessage(506);
                        } else {
                            // A malformed body, a missing endTimeList or a row that is not an
                            // object ends in the catch. That sends no message, so the screen keeps
                            // its previous state and shows no error.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                //接口返回值为true和false，布尔值
                                boolean success = jsonObject.optBoolean("success");
                                if (success){
                                    JSONArray jsonArray = jsonObject.getJSONArray("endTimeList");
                                    // The list is replaced before it is filled. An empty array
                                    // still sends REQUEST_SUCCESS, which shows an empty list
                                    // rather than the empty layout.
                                    listData = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject messageJsonObject = (JSONObject)jsonArray.opt(i);

                                            MyPublishAuditStatusBean contentsJsonBean = new MyPublishAuditStatusBean();
                                            // The server's city and downTime values are stored in
                                            // the bean's audit address and audit status fields,
                                            // which the adapter is given.
                                            contentsJsonBean.setAuditAddress(messageJsonObject.optString("city"));
                                            contentsJsonBean.setAuditStatus(messageJsonObject.optString("downTime"));
                                            contentsJsonBean.setJoinInvestmentPutId(messageJsonObject.optString("joinInvestmentPutId"));
                                            contentsJsonBean.setPayHisEndTime(messageJsonObject.optString("payHisEndTime"));
                                            listData.add(contentsJsonBean);
                                        }
                                    }
                                    mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                                }else{
                                    mHandler.sendEmptyMessage(REQUEST_FAILURE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取所选续费方案的数据并累加总金额
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case RENEW_TO_PLAN:
                if (resultCode == RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    JoinUsPayStandardBean joinUsPayStandardBean = new JoinUsPayStandardBean();
                    joinUsPayStandardBean.setModeName(mBundle.getString("modeName"));
                    joinUsPayStandardBean.setModeType(mBundle.getString("modeType"));
                    // singleCost is the number that is summed; standardCost is only kept as text.
                    // A missing singleCost reads as 0.0 and leaves the total unchanged.
                    joinUsPayStandardBean.setNumCost(mBundle.getDouble("singleCost"));
                    joinUsPayStandardBean.setTimeNumber(mBundle.getInt("timeNumber"));
                    joinUsPayStandardBean.setCost(mBundle.getString("standardCost"));
                    joinUsListData.add(joinUsPayStandardBean);
                    // Reads back the bean just appended. For example, totals go 0 + 30.0 = 30.0,
                    // then 30.0 + 12.5 = 42.5.
                    totalMoney = totalMoney + joinUsListData.get(joinUsListData.size()-1).getNumCost();
                    //保留两位小数
                    totalMoney1 = new DecimalFormat("#0.00").format(totalMoney);
                    tv_total_money.setText("￥" + totalMoney1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新列表时， 若暂未发布信息的处理
     */
    private void requestNoData() {
        // This does not touch mBtnEmpty, so a retry button shown by an earlier network failure
        // stays visible here.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date);
        mTvEmpty.setText(R.string.network_null_data);
    }

    /**
     * 刷新列表时，无网络的处理
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        // Retry repeats the whole request, including the loading dialog; each failure installs a
        // new listener that replaces the old one.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetJoinUsDueTime();
            }
        });
    }

    /**
     * 刷新列表时，网络连接错误的处理
     */
    private void netWorkErr() {
        // Used for both 505 and 506. It differs from newWorkNone only in the image and the text.
        mLyEmpty.setVisibility(View.VISIBLE);
        mLvPublishDueTime.setEmptyView(mLyEmpty);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetJoinUsDueTime();
            }
        });
    }
}
