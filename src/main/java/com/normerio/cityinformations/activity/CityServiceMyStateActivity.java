/*
 * Shows a service entry's review status and routes taps to other screens. The id, status and
 * feedback text arrive as intent extras. initView turns status into a label, and onClick starts
 * the screen matching the tapped row or title button, passing the id on as localInfoId. Two of
 * those screens are started for a result, and a RESULT_OK return relabels the status as pending.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.DensityUtils;

public class CityServiceMyStateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.rl_look_service)
    RelativeLayout mRlLookService;
    @Bind(R.id.rl_compile_service)
    RelativeLayout mRlCompileService;
    @Bind(R.id.rl_state)
    RelativeLayout mRlState;
    @Bind(R.id.tv_state)
    TextView mTvState;
    private String localServiceId;
    private String status;
    private String feedbackInformation;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_my_state);
        ButterKnife.bind(this);
        // Must come before initView, which reads status; otherwise every status branch would be
        // skipped.
        getPreviousPageData();
        initView();
        initListener();
    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("我的服务");
        mIvTitlePublish.setImageResource(R.drawable.btn_detailed_information);
        // Only "-1", "1" and "0" are handled. Any other value, including a null status when the
        // extra is absent, leaves the layout's own text. Only "-1" gets the trailing arrow,
        // matching the only status for which rl_state opens a screen.
        if("-1".equals(status)){
            mTvState.setText("未通过");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_next);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 左上右下
            mTvState.setCompoundDrawables(null, null, drawable, null);
            // 7 dp is converted to pixels for the current display density before it is used as the
            // gap between the text and the arrow.
            mTvState.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity,7));
        }else if("1".equals(status)){
            mTvState.setText("审核通过");
            mTvState.setCompoundDrawables(null,null,null,null);
        }else if("0".equals(status)){
            mTvState.setText("待审核");
            mTvState.setCompoundDrawables(null,null,null,null);
        }
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mIvTitlePublish.setOnClickListener(this);
        mRlLookService.setOnClickListener(this);
        mRlCompileService.setOnClickListener(this);
        mRlState.setOnClickListener(this);
    }

    // 获取前一个页面数据
    private void getPreviousPageData() {
        Intent previousIntent = getIntent();
        localServiceId = previousIntent.getStringExtra("localServiceId");
        status = previousIntent.getStringExtra("status");
        feedbackInformation = previousIntent.getStringExtra("feedbackInformation");

    }

    @Override
    public void onClick(View v) {
        // Created before the switch. Branches that start a screen replace intent, while the back
        // button ignores both objects.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_state:
                // Taps on rl_state when the status is "1" or "0" do nothing.
                if ("-1".equals(status)) {
                    intent = new Intent(mActivity, MyPublishAuditFeedback.class);
                    bundle.putString("feedbackInformation", feedbackInformation);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.rl_look_service:
                intent = new Intent(mActivity, CityServiceDetailsActivity.class);
                bundle.putString("localInfoId", localServiceId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_compile_service:
                intent = new Intent(mActivity, CityServiceRedactActivity.class);
                bundle.putString("localInfoId", localServiceId);
                intent.putExtras(bundle);
                // Request code 0 is shared with the title button's screen, so onActivityResult
                // cannot tell which one returned.
                startActivityForResult(intent,0);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                intent = new Intent(mActivity, CityServiceMessageActivity.class);
                bundle.putString("localInfoId", localServiceId);
                intent.putExtras(bundle);
                startActivityForResult(intent,0);
                break;
        }
    }

    /**
     * Reacts to either screen started with code 0; for example, a RESULT_OK from the title
     * button's screen also shows the pending label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the label changes to pending. The status field and any arrow drawable are left as
        // they were.
        if(resultCode == RESULT_OK) {
            mTvState.setText("待审核");
        }
    }
}
