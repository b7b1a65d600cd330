/*
 * Lets the user pick one of four join-us categories and reports the choice to the launching
 * activity as a result code. Views are bound in onCreate before initView sets the title. The
 * @OnClick handler closes the screen on each tap.
 */
package com.normerio.cityinformations.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

/**
 *招商加盟分类
 */
public class PublishJoinUsChooseType extends BaseActivity {


    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_choose_type_attract_invest)
    TextView attractInvest;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_choose_type_shop_join)
    TextView shopJoin;
    @Bind(R.id.tv_choose_type_project_invest)
    TextView projectInvest;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_choose_type_brand_agent)
    TextView brandAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_join_us_choose_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
       tvTitle.setText("招商加盟分类");
    }

    @OnClick({R.id.iv_title_back, R.id.tv_choose_type_project_invest, R.id.tv_choose_type_shop_join, R.id.tv_choose_type_brand_agent, R.id.tv_choose_type_attract_invest})
    public void onClick(View view) {
        // Each category sets a distinct code before finish so the caller can tell them apart:
        // project invest 1, shop join 2, brand agent 3, attract invest 4. Back sets no result, so
        // the caller gets the default RESULT_CANCELED, which is 0 and differs from all four codes.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_choose_type_project_invest:
                setResult(1);
                finish();
                break;
            case R.id.tv_choose_type_shop_join:
                setResult(2);
                finish();
                break;
            case R.id.tv_choose_type_brand_agent:
                setResult(3);
                finish();
                break;
            case R.id.tv_choose_type_attract_invest:
                setResult(4);
                finish();
                break;
        }
    }
}
