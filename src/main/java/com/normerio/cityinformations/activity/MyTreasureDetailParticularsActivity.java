/*
 * Shows one spending record passed from the list screen: the serial number, amount, payment
 * method, time and remark arrive as string extras under the keys MyTreasureDetailActivity writes.
 * onCreate binds the views first, getPreviousPageData then copies the extras into fields, and
 * initView writes them to the views, so the fields must be read before initView runs. The back
 * icon and the first Back key press both finish the activity.
 */
package com.normerio.cityinformations.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

public class MyTreasureDetailParticularsActivity extends BaseActivity {

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_serial_number)
    TextView mTvSerialNumber;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_payment)
    TextView mTvPayment;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rl_payment)
    RelativeLayout mRlPayment;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    private String serialNumber;
    private String consumerMoney;
    private String rechargeType;
    private String createTime;
    private String dicCostRechargeType;
    private String countMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_treasure_detail_particulars);
        ButterKnife.bind(this);
        getPreviousPageData();
        initView();
    }

    /**
     * A key absent from the intent leaves its field null.
     */
    private void getPreviousPageData() {
        serialNumber = getIntent().getStringExtra("serialNumber");
        consumerMoney = getIntent().getStringExtra("consumerMoney");
        rechargeType = getIntent().getStringExtra("rechargeType");
        createTime = getIntent().getStringExtra("createTime");
        dicCostRechargeType = getIntent().getStringExtra("dicCostRechargeType");
    }

    private void initView() {
        mTvTitle.setText("消费详情");
        mTvSerialNumber.setText(serialNumber);
        mTvMoney.setText(consumerMoney);
        // Only an exact empty string hides the whole payment row; the list screen sends optString
        // values, which are empty when the server omitted the key.
        if("".equals(rechargeType)){
            mRlPayment.setVisibility(View.GONE);
        }else{
            mTvPayment.setText(rechargeType);
        }
        mTvTime.setText(createTime);
        mTvRemark.setText(dicCostRechargeType);
    }

    @OnClick(R.id.iv_title_back)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
