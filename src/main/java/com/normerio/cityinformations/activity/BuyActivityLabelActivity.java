/*
 * Shows a screen stating that a label must be bought, with a buy button that opens
 * BuyLabelActivity. onCreate reads businessId, salesPromotionId and topEndTime from the launching
 * intent, and the button forwards them unchanged. When BuyLabelActivity returns result code 2,
 * this screen sets result 1 and finishes, passing the outcome back to its own caller.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

public class BuyActivityLabelActivity extends BaseActivity{
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.opening_condition)
    TextView tvOpeningConditinon;//开通限制条件
    @Bind(R.id.btn_buy_service)
    Button btnBuyService;//买服务
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;//发布按钮
    private Activity mActivity;
    private String businessId;
    private String salesPromotionId;
    private String topEndTime;//置顶结束时间
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_service);
        ButterKnife.bind(this);
        mActivity = this;
        // The buy button is forced visible and labelled before the extras are read.
        btnBuyService.setVisibility(View.VISIBLE);
        btnBuyService.setText("购买标签");
        tvOpeningConditinon.setText("需要购买获得");
        Intent intent = getIntent();
        businessId = intent.getStringExtra("businessId");
        salesPromotionId = intent.getStringExtra("salesPromotionId");
        // These extras are only stored here so that OnClick can forward them.
        topEndTime = intent.getStringExtra("topEndTime");
    }

    @OnClick({
        R.id.iv_title_back,
        R.id.btn_buy_service
    })
    void OnClick(View v){
        switch (v.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_buy_service:
                // This activity is added to the shared StoreAddFinishActivity.mActivityList before
                // the next screen is launched.
                StoreAddFinishActivity.mActivityList.add(this);
                Intent intent = new Intent();
                intent.setClass(mActivity, BuyLabelActivity.class);
                Bundle bundle = new Bundle();
                //传递参数
                bundle.putString("businessId", businessId);
                bundle.putString("salesPromotionId", salesPromotionId);
                bundle.putString("topEndTime", topEndTime);
                intent.putExtras(bundle);
                // Request code 2 is not checked on return, because onActivityResult switches only
                // on the result code.
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of Back finishes the screen and reports the key as unhandled; repeated
        // presses fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is acted on: BuyLabelActivity returning 2 makes this screen return 1
        // to its caller and close, while any other result leaves it open.
        switch (resultCode) {
            case 2:
                setResult(1);
                finish();
                break;
        }
    }
}
