/*
 * Offers a list of period counts from 1 to the caller's "number", labelled by the unit in "flag",
 * and returns the picked count with result code 4. initView must read both extras before initData
 * builds the list from them.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.ChooseTimeListAdapter;
import com.normerio.cityinformations.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布商户信息-选择时间
 */
public class PublishBusinessInforChooseTimeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Activity mActivity;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.lv_choose_time)
    ListView lv_choose_time;
    /**
     * Integers 1 to number; the same list is handed to the adapter.
     */
    private List listData = new ArrayList();
    private ChooseTimeListAdapter mAdapter;
    private int number;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_business_infor_choose_time);
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        mActivity = this;
        tv_title.setText("选择时间");
        number = getIntent().getIntExtra("number", 0);
        flag = getIntent().getStringExtra("flag");
    }

    private void initListener() {
        iv_title_back.setOnClickListener(this);
        lv_choose_time.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Positions start at zero, so the first row returns 1. The unit is 月 for flag "2", 季 for
        // "3", 年 for "4" and 日 for any other value.
        intent.putExtra("timeNumber", position + 1);
        if ("2".equals(flag)) {
            intent.putExtra("timeName", "月");
        } else if ("3".equals(flag)) {
            intent.putExtra("timeName", "季");
        } else if ("4".equals(flag)) {
            intent.putExtra("timeName", "年");
        } else {
            intent.putExtra("timeName", "日");
        }
        // Code 4 is the result the plan screen checks for.
        setResult(4, intent);
        finish();
    }

    private void initData() {
        // A missing "number" extra defaults to 0 and gives an empty list with nothing to pick.
        for (int i = 1; i <= number; i++) {
            listData.add(i);
        }
        mAdapter = new ChooseTimeListAdapter(mActivity, listData, flag);
        lv_choose_time.setAdapter(mAdapter);
    }
}
