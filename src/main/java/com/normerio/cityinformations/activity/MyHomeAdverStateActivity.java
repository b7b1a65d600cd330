/*
 * Shows the status of one homepage advertisement passed in by the launching screen and offers the
 * follow-up actions that status allows. After onCreate inflates and binds the layout, initview
 * copies the intent extras into fields and setState turns the status code into visibility changes.
 * OnClick later reads those same fields to build extras for the edit, detail, feedback and release
 * screens. The edit screen is started for a result, and a returned EDIT_ADVER code is passed back
 * to this screen's caller before it closes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.DensityUtils;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ProgressLoading;

/**
 * 首页广告状态
 */
public class MyHomeAdverStateActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_adver_context)
    TextView tvAdverContext;
    @Bind(R.id.rl_adver_end_time)
    RelativeLayout rlAderEndTime;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_adver_state)
    TextView tvAdverState;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_adver_deta)
    TextView tvAdverDeta;
    @Bind(R.id.tv_adver_end_time)
    TextView tvAdverEndTime;
    @Bind(R.id.rl_adver_state)
    RelativeLayout rlAdverState;
    /**
     * Holds this same activity; it is used as the Context for intents, resources and density
     * conversion.
     */
    private Activity mActivity;
    //编辑修改信息
    public static final int EDIT_ADVER = 2;
    private static final int REQUEST_POST_SUCCESS = 1001;
    //广告Id
    private String ppaId;
    //广告状态
    private String ppaStatus;
    //广告状态名称
    private String ppaStatusName;
    //反馈信息
    private String feedbackInformation;

    //当前广告结束的时间
    private String endTime;
    //标识是否显示去发布
    private boolean publishCountFlag = false;

    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_adver_state);
        // Binding must follow setContentView, since views are looked up in the inflated layout. It
        // must also precede initview, which writes to them.
        ButterKnife.bind(this);
        mActivity = this;
        initview();
    }

    private void initview() {
        //获取封装的意图
        Bundle mBundle = getIntent().getExtras();
        businessId =  mBundle.getString("businessId");
        ppaId = mBundle.getString("ppaId");
        ppaStatus = mBundle.getString("ppaStatus");
        ppaStatusName = mBundle.getString("ppaStatusName");
        feedbackInformation = mBundle.getString("feedbackInformation");
        endTime = mBundle.getString("endTime");
        // Read before setState, because the status 1 branch depends on it.
        publishCountFlag = mBundle.getBoolean("publishCountFlag");
        tvAdverEndTime.setText(endTime);
        tvAdverState.setText(ppaStatusName);
        setState(ppaStatus);
    }


    //设置状态
    private void setState(String ppaStatus) {
        // Status codes are compared as strings with the literal first, so a null status is
        // allowed. A null or unlisted code matches no branch and leaves the layout's default
        // visibility in place.
        if ("0".equals(ppaStatus)) {
            tvAdverContext.setVisibility(View.VISIBLE);
        } else if ("1".equals(ppaStatus)) {
            //可发布时显示去发布，否则隐藏
            if (publishCountFlag){
                tvTitlePublish.setText("去发布");
            }else {
                tvTitlePublish.setVisibility(View.GONE);
            }
        } else if ("2".equals(ppaStatus) || "3".equals(ppaStatus)) {
            // Statuses 2 and 3 both reveal the end-time row, whose click leads to the release
            // screen with flag 2.
            rlAderEndTime.setVisibility(View.VISIBLE);
        } else if ("4".equals(ppaStatus)) {
            tvAdverContext.setVisibility(View.VISIBLE);
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_next);
            // setCompoundDrawables uses the drawable's own bounds, so they are set first. For
            // example, an icon whose minimum size is 24 by 24 px gets bounds (0, 0, 24, 24).
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAdverState.setCompoundDrawables(null,null,drawable,null);
            // dp2px supplies the gap between the state text and the arrow in pixels for this
            // screen.
            tvAdverState.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 7));
        }
    }

    @OnClick({R.id.tv_adver_context, R.id.rl_adver_state,R.id.iv_title_back,R.id.tv_title_publish,
                R.id.tv_adver_deta,R.id.rl_adver_end_time})
    void OnClick(View v) {
        // A fresh intent and bundle are made on every click; only the branches that need them use
        // them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_adver_context:
                //编辑广告的详情
                intent.setClass(mActivity, MyHomeAdavertisingEditDetaActivity.class);
                intent.putExtra("ppaId", ppaId);
                // EDIT_ADVER doubles as the request code, and the outcome arrives in
                // onActivityResult.
                startActivityForResult(intent, EDIT_ADVER);
                break;
            case R.id.tv_title_publish:
                //去发布
                StoreAddFinishActivity.mActivityList.add(this);
                bundle.putString("businessId", businessId);
                bundle.putString("adId", ppaId);
                // Both release branches send the same businessId and adId. Only flag differs: 1
                // here and 2 from the end-time row.
                bundle.putString("flag", "1");
                openActivity(PropagandaAdvertisementReleaseActivity.class, bundle);
                break;
            case R.id.rl_adver_state:
                // The state row only responds for status 4, the status for which setState added
                // the arrow icon. For any other status the click does nothing.
                if ("4".equals(ppaStatus)) {
                    //拒绝 --> 拒绝原因
                    intent = new Intent(mActivity, MyPublishAuditFeedback.class);
                    bundle.putString("feedbackInformation", feedbackInformation);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.tv_adver_deta:
                //查看广告详情
                intent.setClass(mActivity, HomePageAdvertisementDetaActivity.class);
                // The detail screen takes the id under adId, while the edit screen receives it as
                // ppaId.
                intent.putExtra("adId", ppaId);
                startActivity(intent);
                break;
            case R.id.rl_adver_end_time:
                //到期去重新发布
                StoreAddFinishActivity.mActivityList.add(this);
                Bundle bundle1 = new Bundle();
                bundle1.putString("businessId", businessId);
                bundle1.putString("adId", ppaId);
                bundle1.putString("flag", "2");
                openActivity(PropagandaAdvertisementReleaseActivity.class, bundle1);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code. When the started screen finishes with result 2
        // (EDIT_ADVER), this activity reports the same code to its caller and closes; any other
        // result is ignored.
        switch (resultCode) {
            case EDIT_ADVER:
                if (resultCode == EDIT_ADVER) {
                    setResult(EDIT_ADVER);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen. Repeated events from a held key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loading indicator still showing, then clears the bound view fields.
        ProgressLoading.stop();
        ButterKnife.unbind(this);
    }
}
