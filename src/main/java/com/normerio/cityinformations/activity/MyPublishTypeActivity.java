/*
 * Lists the six post types by name; tapping one opens MyPublishListActivity with that type's flag.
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

/**
 * 我的发布：选择发布类型，打开该类型的发布列表（MyPublishListActivity，flag 为类型编号）
 */
public class MyPublishTypeActivity extends BaseActivity {

    /** 类型名称，与 MyPublishListActivity 的 MY_PUBLISH_* 编号 1～6 依次对应 */
    private static final String[] TYPE_NAMES = {"热点话题", "同城信息", "生活爆料", "交友社群", "需求发布", "每日健谈"};
    /**
     * Parallel to TYPE_NAMES: the tapped position indexes both arrays, so adding, removing or
     * reordering a type must change both at the same index.
     */
    private static final String[] TYPE_FLAGS = {MyPublishListActivity.MY_PUBLISH_SYZX, MyPublishListActivity.MY_PUBLISH_TCXX,
            MyPublishListActivity.MY_PUBLISH_SHBL, MyPublishListActivity.MY_PUBLISH_JYSQ,
            MyPublishListActivity.MY_PUBLISH_XQFB, MyPublishListActivity.MY_PUBLISH_SNBK};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_type);
        ((TextView) findViewById(R.id.tv_title)).setText("我的发布");
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_publish_type);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TYPE_NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyPublishTypeActivity.this, MyPublishListActivity.class);
                // For example, position 2 (the third name) sends MY_PUBLISH_SHBL as the flag.
                intent.putExtra("flag", TYPE_FLAGS[position]);
                startActivity(intent);
            }
        });
    }
}
