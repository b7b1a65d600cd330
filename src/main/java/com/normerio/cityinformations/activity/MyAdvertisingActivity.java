/*
 * Hosts the merchant's advertising screen. Three tabs swap a fragment into one container, and a
 * publish button in the title bar opens a release screen chosen by the current tab and the
 * merchant type. The selected tab is tracked in flag, which showFragment sets on every swap, and
 * the merchant id and type come from the launching intent into static fields. Release screens are
 * started for a result, and onActivityResult uses the request code to reload the tab they belong
 * to. One tab-and-type combination first asks the server whether publishing is allowed, and the
 * answer comes back to the UI through a Handler.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.fragment.ModuleAdvertisingFragment;
import com.normerio.cityinformations.fragment.PublicPageAdFragment;
import com.normerio.cityinformations.fragment.StarPageAdvertisingFragment;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import org.json.JSONObject;

/**
 * Descrip： 我的广告页面
 */

public class MyAdvertisingActivity extends FragmentActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_publish)
    ImageView mIvTitlePublish;
    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * Static, so any class can read the current merchant id without a reference to this activity.
     * Each new instance overwrites it in initView, and it is null when the intent carries no such
     * extra.
     */
    public static String businessId;// 商户Id
    public static String businessTypeId;// 商户类型

    //第一个
    @Bind(R.id.rl_my_advertising_1)
    RelativeLayout rlMyAdvertising1;
    @Bind(R.id.iv_line1)
    ImageView iv_line1;
    @Bind(R.id.tv_title1)
    TextView tv_title1;
    //第二个
    @Bind(R.id.rl_my_advertising_2)
    RelativeLayout rlMyAdvertising2;
    @Bind(R.id.iv_line2)
    ImageView iv_line2;
    @Bind(R.id.tv_title2)
    TextView tv_title2;
    @Bind(R.id.rl_my_advertising_3)
    RelativeLayout rlMyAdvertising3;
    @Bind(R.id.iv_line3)
    ImageView iv_line3;
    @Bind(R.id.tv_title3)
    TextView tv_title3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advertising);
        // Must follow setContentView, because the generated binder looks the views up in the
        // inflated layout. Must precede initView, which uses the bound title views.
        ButterKnife.bind(this);

        initView();
        // Opens on the first tab so that flag is "1" before the publish button can be pressed.
        showFragment(new StarPageAdvertisingFragment() ,"1");
    }

    private Activity mActivity;

    private void initView() {
        mActivity = this;
        mTvTitle.setText("我的广告");
        mIvTitlePublish.setImageResource(R.drawable.btn_title_publish);
        businessId = getIntent().getStringExtra("businessId");
        businessTypeId = getIntent().getStringExtra("businessTypeId");
    }


    /**
     * Request codes for startActivityForResult; onActivityResult maps each one back to the tab
     * whose content should be reloaded.
     */
    public static final int MODULE_ADVERTISING = 1001;
    public static final int CHOOSE_TIME = 1002;
    public static final int HOME_ADVERTISING = 1003;
    /**
     * imessage holds the server's message from the last publish check. The network callback writes
     * it before sending REQUEST_FAIL, so the handler reads it afterwards.
     */
    private String imessage;
    /**
     * Current tab as "1", "2" or "3", set only by showFragment; the publish branch reads it to
     * pick the release screen.
     */
    private String flag;

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish ,R.id.rl_my_advertising_1, R.id.rl_my_advertising_2, R.id.rl_my_advertising_3})
    public void onClick(View view) {
        switch (view.getId()) {
            //广告
            case R.id.rl_my_advertising_1:
                // initLine resets all three tabs first, then this tab's underline and title color
                // are switched on, so one tab is highlighted at a time.
                initLine();
                iv_line1.setVisibility(View.VISIBLE);
                tv_title1.setTextColor(getResources().getColor(R.color.color_main));
                showFragment(new StarPageAdvertisingFragment() ,"1");
                break;
            //模块广告
            case R.id.rl_my_advertising_2:
                initLine();
                iv_line2.setVisibility(View.VISIBLE);
                tv_title2.setTextColor(getResources().getColor(R.color.color_main));
                showFragment(new ModuleAdvertisingFragment() ,"2");
                break;
            //首页广告
            case R.id.rl_my_advertising_3:
                initLine();
                iv_line3.setVisibility(View.VISIBLE);
                tv_title3.setTextColor(getResources().getColor(R.color.color_main));
                showFragment(new PublicPageAdFragment() ,"3");
                break;
            //返回
            case R.id.iv_title_back:
                finish();
                break;
            //发布
            case R.id.iv_title_publish:

                //广告
                if("1".equals(flag)){
                    // Tab 1 opens MyAdvertisingStarReleaseActivity with CHOOSE_TIME, so
                    // onActivityResult reloads the first tab on return.
                    statrtActivits(MyAdvertisingStarReleaseActivity.class, CHOOSE_TIME);
                    return;
                }

                //模块广告
                if("2".equals(flag)){

                    // On tab 2 the merchant type decides. Types "3" and "4" open the release
                    // screen directly, "1" and "2" only show a no-permission toast, and any other
                    // value, null included, asks the server first through
                    // selectCheckPublishBanner.
                    if("3".equals(businessTypeId)){
                        statrtActivits(NewMyAdvertisingReleaseActivity.class, MODULE_ADVERTISING);
                    }else if("1".equals(businessTypeId)){
//                        暂无
                        Toast.makeText(mActivity, "您暂无此权限", Toast.LENGTH_SHORT).show();
                    }else if("2".equals(businessTypeId)){
//                        暂无
                        Toast.makeText(mActivity, "您暂无此权限", Toast.LENGTH_SHORT).show();
                    }else if("3".equals(businessTypeId)){
//                        暂无
                        Toast.makeText(mActivity, "您暂无此权限", Toast.LENGTH_SHORT).show();
                    }else if("4".equals(businessTypeId)){
                        ((MyAdvertisingActivity) mActivity).statrtActivits(NewMyAdvertisingReleaseActivity.class, MODULE_ADVERTISING);
                    }else{
//                        这里走联网数据
                        selectCheckPublishBanner();
                    }
                    return;
                }

                if("2".equals(flag)){
                    statrtActivits(MyAdvertisingStarReleaseActivity.class, CHOOSE_TIME);
                    return;
                }

                //首页广告
                if("3".equals(flag)){
                    statrtActivits(NewHomeAdvertisingReleaseActivity.class, HOME_ADVERTISING);
                    return;
                }

                break;
        }
    }


    /**
     * Clears the selected look from all tabs: hides each underline and resets each title to the
     * normal title color.
     */
    public void initLine(){
        iv_line1.setVisibility(View.GONE);
        iv_line2.setVisibility(View.GONE);
        iv_line3.setVisibility(View.GONE);
        tv_title1.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_title2.setTextColor(getResources().getColor(R.color.color_tv_title));
        tv_title3.setTextColor(getResources().getColor(R.color.color_tv_title));
    }


    /**
     * The flag is set before the transaction, so the publish button already sees the new tab while
     * the commit is still pending. replace drops whatever fragment is in the container, and
     * callers pass a new instance each time, so a tab's earlier fragment state is not kept.
     */
    private void showFragment(Fragment fragment , String flagStr) {
        flag  = flagStr;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the tab that started the finished request, whatever the result code. Example:
        // returning from CHOOSE_TIME with result 2 first shows the first tab, then the check below
        // replaces it with the third tab, so flag ends as "3".
        switch (requestCode) {
            case MODULE_ADVERTISING:
                showFragment(new ModuleAdvertisingFragment() , "2");
                break;
            case CHOOSE_TIME:
                showFragment(new StarPageAdvertisingFragment() , "1");
                break;
            case HOME_ADVERTISING:
                showFragment(new PublicPageAdFragment() , "3");
                break;
        }
        if(resultCode == 2){
            showFragment(new PublicPageAdFragment() , "3");
        }
    }

    /**
     * Only businessId is passed on to the started screen; the request code is what later tells
     * onActivityResult which tab to reload.
     */
    public void statrtActivits(Class<?> cls, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        Bundle bundle = new Bundle();
        bundle.putString("businessId", businessId);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, requestCode);
    }

    private static final int REQUEST_SUCCESS = 1020;
    private static final int REQUEST_FAIL = 1021;

    /**
     * The network callback sends its messages here. The handler runs them on the thread that
     * created it, which for this activity field is the main thread, so Toasts and the activity
     * start happen there. Codes 504, 505 and 506 show the none, error and timeout network strings.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 505:
                    Toast.makeText(mActivity, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    break;
                case 506:
                    Toast.makeText(mActivity, getString(R.string.network_timeout), Toast.LENGTH_SHORT).show();
                    break;
                case 504:
                    Toast.makeText(mActivity, getString(R.string.network_none), Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_SUCCESS:
                    ((MyAdvertisingActivity) mActivity).statrtActivits(NewMyAdvertisingReleaseActivity.class, MODULE_ADVERTISING);
                    break;
                case REQUEST_FAIL:
                    Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
                    break;
            }


        }
    };

    public void selectCheckPublishBanner() {
        BaseConnection conn = new BaseConnection(mActivity);

        conn.openConnection("http://cityinfo.example/index_checkPublishBanner.do?businessId=" + businessId, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {

                // null and the words networkNone, networkError and networkTimeout are treated as
                // failures, each mapped to a handler code; anything else is parsed as JSON.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                    return;
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                    return;
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                    return;
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                    return;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only success equal to "1" allows publishing; optString gives an empty
                        // string for a missing key, which counts as failure. A body that is not
                        // valid JSON throws, is caught below, and sends nothing to the handler.
                        String isSuccess = jsonObject.optString("success");
                        imessage   = jsonObject.optString("message");
                        if("1".equals(isSuccess)){
                            handler.sendEmptyMessage(REQUEST_SUCCESS);
                        }else{
                            handler.sendEmptyMessage(REQUEST_FAIL);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here, closing the screen; repeats from a held
        // key and all other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressLoading.stop();
        // Runs the generated unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }
}
