/*
 * Shows a list of numbers from 1 up to a count passed in the launching intent, and returns the
 * picked number to the caller. onCreate binds the views, reads the extras, wires the listeners and
 * then fills the list, so initData relies on number and flag having been read first. Tapping an
 * item finishes with result code 4 and a timeNumber extra. The back icon finishes without setting
 * a result.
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
 * 选择时间
 *
 */
public class PublishJoinUsChooseTimeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_title_back)
    ImageView iv_title_back;
    @Bind(R.id.lv_choose_time)
    ListView lv_choose_time;

    private Activity mActivity;
    private String flag;
    private int number;
    private ChooseTimeListAdapter mAdapter;
    private List listData = new ArrayList();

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
        // A missing number extra defaults to 0, which leaves the list empty.
        number = getIntent().getIntExtra("number",0);
        flag = getIntent().getStringExtra("flag");
    }

    private void initListener() {
        iv_title_back.setOnClickListener(this);
        lv_choose_time.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Items hold 1..number in order, so a position maps to position + 1; for example, tapping
        // the third row returns timeNumber 3.
        intent.putExtra("timeNumber", position + 1);

        setResult(4, intent);
        finish();
    }

    private void initData() {
        for (int i = 1; i <= number; i++){
            listData.add(i);
        }
        // flag is null when the extra is absent, and it is passed to the adapter as it is.
        mAdapter = new ChooseTimeListAdapter(mActivity, listData, flag);
        lv_choose_time.setAdapter(mAdapter);
    }
}
