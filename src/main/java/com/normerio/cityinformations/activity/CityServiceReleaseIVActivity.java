/*
 * Shows a service detail screen with a title bar and a toggle that shows or hides the price
 * layout. onCreate sets the layout and binds the views; initView then sets the title texts, and
 * initListener registers the click and toggle listeners. The back button finishes the activity.
 * The publish view is registered with onClick, but no case there acts on its id.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;

/*
 *
 * 同城服务——发布
 */

public class CityServiceReleaseIVActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack; // 标题栏左侧返回按钮

    @Bind(R.id.tv_title)
    TextView mTvTitle; // 标题栏标题

    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish; // 标题栏右侧发布按钮

    @Bind(R.id.tv_price)
    TextView mTvPrice; // 价格

    @Bind(R.id.rl_label)
    RelativeLayout mRlLabel; // 推荐标签布局

    @Bind(R.id.iv_checked_label)
    ToggleButton mIvCheckedLabel; // 推荐标签按钮

    @Bind(R.id.rl_price)
    RelativeLayout mRlPrice; // 价格布局

    private Activity mActivity; // 声明该Activity

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_release_iv);
        // Binding must come after setContentView so the ids exist; initView and initListener both
        // use the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 实例化控件
        mActivity = this;
        mTvTitle.setText("服务详情");
        mTvTitlePublish.setText("发布");
    }

    /**
     * 初始化控件监听器
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mTvTitlePublish.setOnClickListener(this);
        // Checking the toggle shows the price layout, and unchecking it removes the layout with
        // GONE. The listener fires only on a change, so the starting visibility comes from the
        // layout file.
        mIvCheckedLabel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mRlPrice.setVisibility(View.VISIBLE);
                }else{
                    mRlPrice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 控件监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // 结束此Activity
                finish();
                break;
            default:
                break;
        }
    }

}
