/*
 * Lists 1 to 30 days for the home-page ad and returns the tapped day count as a string extra. It
 * reuses the ad-address list layout.
 */
package com.normerio.cityinformations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择首页广告投放天数，选中的天数以 "dayNum" 返回
 */
public class ChooseDayNumActivity extends BaseActivity {
    /**
     * Sets both how many rows are built and the largest value that can be returned.
     */
    private static final int MAX_DAY_NUM = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_address);
        ((TextView) findViewById(R.id.tv_title)).setText("选择投放天数");
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> days = new ArrayList<>();
        // Row text is the number followed by a suffix, so the value is rebuilt from the position
        // rather than parsed from the text.
        for (int i = 1; i <= MAX_DAY_NUM; i++) {
            days.add(i + "天");
        }
        ListView lvDayNum = (ListView) findViewById(R.id.lv_advertisement_address);
        lvDayNum.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, days));
        lvDayNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions start at 0, so the seventh row (position 6) returns "7"; the extra is
                // a String, not an int.
                intent.putExtra("dayNum", String.valueOf(position + 1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
