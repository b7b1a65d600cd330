/*
 * Shows the review state of one city service the user published and sends taps to the screens that
 * view, edit, publish under or explain it. onCreate reads the service id, status, feedback text,
 * business type and privilege flag from the launching intent. judgeStatus then turns the status
 * code into a label and icon and decides whether the module row appears. onClick starts the next
 * screen with the service id as "localInfoId". When an edit, publish or module screen returns
 * RESULT_OK, onActivityResult marks the service pending and runs judgeStatus again.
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

/**
 * 市级城市服务--我的-我发布的状态
 */
public class NewCityServiceMyStateActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_back)   //返回
    ImageView mIvTitleBack;
    @Bind(R.id.rl_look_service)  //查看服务
    RelativeLayout mRlLookService;
    @Bind(R.id.tv_title)   //标题
    TextView mTvTitle;
    @Bind(R.id.rl_compile_service) //编辑服务
    RelativeLayout mRlCompileService;
    @Bind(R.id.iv_title_publish)  //发布
    ImageView mIvTitlePublish;
    @Bind(R.id.rl_state) //状态
    RelativeLayout mRlState;
    @Bind(R.id.tv_state) //状态
    TextView mTvState;
    @Bind(R.id.rl_module_service) //模块服务
    RelativeLayout rlModuleService;

    private Activity mActivity;
    private String businessTypeId;
    private String localServiceId;
    /**
     * Status code from the intent: "0" pending, "1" approved, "2" rejected; any other value,
     * including null, leaves the label as the layout sets it.
     */
    private String status;
    private String feedbackInformation;
    private boolean isPrivilegeGiveFlag;//市级栏目权限是否赋权
    private String memberType;//用户类别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_my_state);
        ButterKnife.bind(this);
        getPreviousPageData();
        // initView sets mActivity before judgeStatus needs it for resources, and listeners are
        // attached only afterwards, so onClick always finds it set.
        initView();
        initListener();
    }

    private void getPreviousPageData() {
        Intent mIntent = getIntent();
        localServiceId = mIntent.getStringExtra("localServiceId");
        status = mIntent.getStringExtra("status");
        feedbackInformation = mIntent.getStringExtra("feedbackInformation");
        businessTypeId = mIntent.getStringExtra("businessTypeId");
        isPrivilegeGiveFlag = mIntent.getBooleanExtra("isPrivilegeGiveFlag",false);
        memberType = selectMemberInfo().getMemberType();
    }

    private void initView() {
        mActivity = this;

        mTvTitle.setText("我的服务");

        //判断状态
        judgeStatus();

    }

    private void judgeStatus(){
        // A null businessTypeId counts as non-empty and shows the row. Only an empty id without
        // privilege leaves the row as the layout has it, the same case that opens the ordinary
        // details screen. The row is never hidden here.
        if (!"".equals(businessTypeId)||("".equals(businessTypeId)&&isPrivilegeGiveFlag)){
            rlModuleService.setVisibility(View.VISIBLE);
        }
        /** 我的--我发布的服务 状态： 未通过 =2;审核通过=1;待审核=0;*/
        if ("2".equals(status)) {
            mTvState.setText("未通过");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_next);
            /**设置资源文件，这四个按照顺序分别设置图片左，上，右，下的起始坐标以及宽高，drawable.getMinimumWidth()，getMinimumHeight()可以获取图片的宽和长*/
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvState.setCompoundDrawables(null, null, drawable, null);
            // The arrow on the right marks the state row as tappable, matching onClick, which
            // opens the feedback screen only for status "2".
            mTvState.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 7));
        } else if ("1".equals(status)) {
            mIvTitlePublish.setImageResource(R.drawable.btn_detailed_information);
            mTvState.setText("审核通过");
            mTvState.setCompoundDrawables(null, null, null, null);
        } else if ("0".equals(status)) {
            mTvState.setText("待审核");
            // Removes the arrow left from a "2" pass, since onActivityResult can rerun judgeStatus
            // with "0" after a rejected service.
            mTvState.setCompoundDrawables(null, null, null, null);
        }
    }

    private void initListener() {
        mIvTitleBack.setOnClickListener(this);  //返回
        mIvTitlePublish.setOnClickListener(this); //发布
        mRlLookService.setOnClickListener(this);  //查看服务
        mRlCompileService.setOnClickListener(this); //编辑服务
        mRlState.setOnClickListener(this);  //状态
        rlModuleService.setOnClickListener(this); //模块服务
    }

    @Override
    public void onClick(View v) {
        // Each navigating branch replaces this empty intent; the back branch needs none.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.iv_title_publish: //发布信息
                mIntent = new Intent(mActivity, CityServiceMessageActivity.class);
                mBundle.putString("localInfoId",localServiceId);
                mIntent.putExtras(mBundle);
                // The publish, edit and module screens all use request code 0, and
                // onActivityResult ignores the code, reacting to any RESULT_OK.
                startActivityForResult(mIntent, 0);
                break;
            case R.id.rl_look_service://查看服务
                // Member type "3" always gets the graded details screen; otherwise an empty
                // businessTypeId with no privilege, e.g. "" and false, opens the ordinary screen.
                if ("3".equals(memberType)){
                    mIntent = new Intent(mActivity, NewGradeCityServiceDetailsActivity.class);
                }else{
                    /**判断是否为普通用户或者栏目不给权限的普通升级市级会员*/
                    if ("".equals(businessTypeId) && !isPrivilegeGiveFlag){
                        mIntent = new Intent(mActivity, NewOrdinaryCityServiceDetailsActivity.class);
                    }else {
                        mIntent = new Intent(mActivity, NewGradeCityServiceDetailsActivity.class);
                    }
                }
                mBundle.putString("localInfoId",localServiceId);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.rl_compile_service://编辑服务
                mIntent = new Intent(mActivity, NewUpdateCityServiceReleaseIActivity.class);
                mBundle.putString("localInfoId",localServiceId);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 0);
                break;
            case R.id.rl_state://状态
                // Only a rejected service has feedback to show; taps in other states do nothing.
                if ("2".equals(status)) {
                    mIntent = new Intent(mActivity, MyPublishAuditFeedback.class);
                    mBundle.putString("feedbackInformation", feedbackInformation);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_module_service://模块发布
                mIntent = new Intent(mActivity, CityServiceRedactActivity.class);
                mBundle.putString("localInfoId", localServiceId);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK sends the service back to pending: status becomes "0", and judgeStatus
        // redraws the label and clears the arrow.
        if (resultCode == Activity.RESULT_OK) {
            mTvState.setText("待审核");
            status = "0";
            judgeStatus();
        }
    }
}
