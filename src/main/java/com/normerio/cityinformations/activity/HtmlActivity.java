/*
 * Shows one of three fixed text resources, chosen by the "flag" extra, under a matching title; the
 * back arrow closes it.
 */
package com.normerio.cityinformations.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;

/**
 * 关于页的说明文字。flag "1" 法律声明，"2" 免责声明，"3" 许可协议。
 */
public class HtmlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_html_content);
        ImageView ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        String flag = getIntent().getStringExtra("flag");
        // Comparing from the literal means a missing (null) flag raises no exception.
        if ("1".equals(flag)) {
            tvTitle.setText("法律声明");
            tvContent.setText(R.string.html_law_text);
        } else if ("2".equals(flag)) {
            tvTitle.setText("免责声明");
            tvContent.setText(R.string.html_disclaimer_text);
        } else {
            tvTitle.setText("许可协议");
            tvContent.setText(R.string.html_permit_text);
        }
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
