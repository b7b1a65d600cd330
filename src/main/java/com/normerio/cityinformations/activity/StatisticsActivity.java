/*
 * Shows how many members and shops are registered in the saved city and zone, each as a label, a
 * count and a horizontal bar. onCreate binds the views, reads the stored location, then sends one
 * GET request. Its callback either posts a network error code or parses the JSON into
 * statisticsBean and posts a success or failure code to handler, which updates the screen through
 * setStatisticosNum. statisticsBean is written before RESULT_SUCCESS is posted, so the handler
 * always reads a filled bean on that path. The network error codes only show a toast and leave the
 * bars untouched.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.StatisticsBean;
import com.normerio.cityinformations.tools.AppUtils;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.statistics.view.HistogramView;
import com.normerio.statistics.view.WeightUtil;

import org.json.JSONObject;

public class StatisticsActivity extends BaseActivity {

    /**
     * Set in initView and used as the context for BaseConnection and WeightUtil, so initView has
     * to run before selectRegisterStatistics.
     */
    private Activity mActivity;
    @Bind(R.id.member_histogram_view)
    HistogramView memberHistogramView;
    @Bind(R.id.shop_btn)
    Button shopBtn;
    @Bind(R.id.member_btn)
    Button memberBtn;
    @Bind(R.id.tv_shop_statistics_num)
    TextView tvShopStatisticsNum;
    @Bind(R.id.tv_android_versions)
    TextView tvAndroidVersions;
    @Bind(R.id.tv_member_statistics_num)
    TextView tvMemberStatisticsNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.shop_histogram_view)
    HistogramView shopHistogramView;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;


    private LocationAreaBean locationAreaBean;
    /**
     * cityName and zoneName stay null when no location is stored, and they are inserted into the
     * request URL as they are.
     */
    private String cityName;
    private String zoneName;
    private StatisticsBean statisticsBean;
    private static final int RESULT_SUCCESS = 1031;             //请求成功
    private static final int RESULT_FAILED = 1032;              //请求失败

    /**
     * Receives the codes posted by the request callback: 504, 505 and 506 are the no-network,
     * network-error and timeout cases, and the two RESULT codes carry the parsed outcome.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;

                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;

                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;

                // When the server reports failure, both bars are drawn with the count "0", which
                // gives zero progress.
                case RESULT_FAILED:
                    setStatisticosNum(memberBtn, "会员数", memberHistogramView, tvMemberStatisticsNum, "0");
                    setStatisticosNum(shopBtn, "商家数", shopHistogramView, tvShopStatisticsNum, "0");
                    break;

                // On success the counts come from statisticsBean; the labels used here differ from
                // those on the failure path.
                case RESULT_SUCCESS:
                    setStatisticosNum(memberBtn, "\t本地会员", memberHistogramView, tvMemberStatisticsNum, statisticsBean.getMemberCount());
                    setStatisticosNum(shopBtn, "本地商家", shopHistogramView, tvShopStatisticsNum, statisticsBean.getShopCount());
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_statistics);
        ButterKnife.bind(this);
        initView();
        // The location has to be loaded before the request because the URL is built from cityName
        // and zoneName.
        getSpLocation();
        selectRegisterStatistics();
    }


    private void initView() {
        mActivity = this;
        tvTitle.setText("注册信息");
        tvAndroidVersions.setText("Android版 " + AppUtils.getVersionName(this));
    }


    private void getSpLocation() {
        locationAreaBean = getLocationArea();
        if (locationAreaBean != null) {
            cityName = locationAreaBean.getCityName();
            zoneName = locationAreaBean.getZoneName();
        }
    }


    @OnClick(R.id.iv_title_back)
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_title_back:
                finish();
                break;

            default:
                break;
        }

    }


    /**
     * 查询注册信息
     *
     */
    private void selectRegisterStatistics() {

        final BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://cityinfo.example/index_selectRegisterStatistics.do?cityName=" + cityName + "&zoneName=" + zoneName;

        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {

                // A null result is handled like "networkError" and shows the same toast (505).
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when "success" is missing or not a boolean, so
                        // such a response goes down the RESULT_FAILED path.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {

                            statisticsBean = new StatisticsBean();
                            // Missing counts default to "0", which setStatisticosNum can parse.
                            statisticsBean.setMemberCount(jsonObject.optString("memberCount", "0"));
                            statisticsBean.setShopCount(jsonObject.optString("shopCount", "0"));

                            handler.sendEmptyMessage(RESULT_SUCCESS);

                        } else {
                            handler.sendEmptyMessage(RESULT_FAILED);
                        }

                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Labels the button, then scales the count against 10000 to get the bar length and the weight
     * of the number label. For example, "2500" gives 2500 / 10000 = 0.25. Any count above 10000 is
     * clamped to 1.0, and exactly 10000 also comes out as 1.0 from the division. numberStr has to
     * parse both as a double and as an int.
     */
    private void setStatisticosNum(Button button, String type, HistogramView histogramView, TextView textView, String numberStr) {

        button.setText(type);
        new WeightUtil(mActivity).mLayoutParams_Btn(button);

        double numberValue = Double.valueOf(numberStr);
        double divisor = 10000.0;
        double progressValue = numberValue / divisor;

        textView.setText(numberStr);
        if (Integer.valueOf(numberStr) > 10000) {
            new WeightUtil(mActivity).mLayoutParams_Text(textView, 1.0);
            histogramView.setProgress(1.0);
        } else {
            new WeightUtil(mActivity).mLayoutParams_Text(textView, progressValue);
            histogramView.setProgress(progressValue);
        }


        // Sizes the bar after its progress is set, then sets the bar colour and orientation 0.
        new WeightUtil(mActivity).mLayoutParams_View(histogramView);
        histogramView.setRateBackgroundColor("#F06C4D");
        histogramView.setOrientation(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes the activity, because repeated events from a held key have
        // a repeat count above zero and go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
