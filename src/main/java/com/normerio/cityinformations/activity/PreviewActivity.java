/*
 * Shows a read-only preview of a promotional event the user has drafted, then uploads it once the
 * user confirms publishing. onCreate binds the views and loads member details. readShared then
 * fills the views from two SharedPreferences files and collects the section texts and image files
 * into payTextList and payImgList. The publish tap opens a confirmation dialog whose positive
 * button calls releaseActivity, which sends the preference values, member location, cover file and
 * both lists in one request. The request callback only stores imessage and posts a code to
 * handler, which shows toasts and, on success, sets result code 4 and calls killallActs.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *  预览界面(我的活动)
 */
public class PreviewActivity extends BaseActivity {

    @Bind(R.id.activity_three_title)
    TextView tvActivityThreeTitle;
    @Bind(R.id.iv_title_back)
    ImageView imgBack;
    @Bind(R.id.main_title)
    TextView tvMainTitle;
    @Bind(R.id.activity_eight_title)
    TextView tvActivityEightTitle;
    @Bind(R.id.activity_two_title)
    TextView tvActivityTwoTitle;
    @Bind(R.id.activity_three_context)
    TextView tvActivityThreeContext;
    @Bind(R.id.activity_nine_title)
    TextView tvActivityNineTitle;
    @Bind(R.id.event_time)
    TextView tvActivityTime;
    @Bind(R.id.activity_nine_context)
    TextView tvActivityNineContext;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.activity_two_context)
    TextView tvActivityTwoContext;
    @Bind(R.id.activity_seven_title)
    TextView tvActivitySevenTitle;
    @Bind(R.id.iv_promotional_event_details_picture)
    ImageView ivMain;
    @Bind(R.id.activity_eight_context)
    TextView tvActivityEightContext;
    @Bind(R.id.activity_one_title)
    TextView tvActivityOneTitle;
    @Bind(R.id.activity_img_one)
    ImageView imgActivity1;
    @Bind(R.id.activity_img_two)
    ImageView imgActivity2;
    @Bind(R.id.activity_seven_context)
    TextView tvActivitySevenContext;
    @Bind(R.id.activity_img_three)
    ImageView imgActivity3;
    @Bind(R.id.activity_one_context)
    TextView tvActivityOneContext;
    @Bind(R.id.tv_title_publish)
    TextView tvPublish;
    @Bind(R.id.vice_title)
    TextView tvViceTitle;

    /**
     * Kept from readShared so releaseActivity can read the same "myActivity" values (businessId,
     * title, times, logoPath) at upload time.
     */
    private SharedPreferences sp;

    /**
     * These are what-codes for handler. The codes 504, 505 and 506 are used as literals for no
     * network, network error and timeout, matching the marker strings returned to the connection
     * callback.
     */
    private static final int REQUEST_POST_SUCCESS = 1030;
    private static final int REQUEST_POST_FAIL = 1031;
    /**
     * memberId stays empty, and the three location names stay null, when selectMemberInfo returns
     * null. They are still sent as request parameters.
     */
    private String memberId = "";
    private String nickName;
    private String provinceName;
    private String cityName;
    private String zoneName;

    /**
     * Set to false by whichever network-failure toast shows first and never set back. So in this
     * activity's lifetime at most one of the 504, 505 or 506 toasts appears.
     */
    private boolean canPrompt = true;
    /**
     * Written by the connection callback just before it posts REQUEST_POST_SUCCESS or
     * REQUEST_POST_FAIL, and read in handleMessage as the toast text.
     */
    private String imessage;

    private Activity mActivity;
    /**
     * Filled once by readShared and read by releaseActivity. payTextList always holds fourteen
     * strings and payImgList three files, in fixed order.
     */
    private List<String> payTextList;
    private List<File> payImgList;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 504:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_POST_SUCCESS:
                    // Result code 4 is set on success only. REQUEST_POST_FAIL sets no result.
                    // It is set before killallActs, as finish() takes the result set so far.
                    setResult(4);
                    StoreAddFinishActivity.killallActs();

                    showToastShort(imessage);
                    break;
                case REQUEST_POST_FAIL:
                    showToastShort(imessage);
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity
        );

        // Registered before binding so StoreAddFinishActivity.killallActs, called on a successful
        // publish, works on a list that includes this activity.
        StoreAddFinishActivity.mActivityList.add(this);
        // This must follow setContentView, since the binder looks up each view in the inflated
        // layout. It must also come before readShared, which writes to the bound views.
        ButterKnife.bind(this);
        mActivity = this;
        tvPublish.setText("发布");
        getMemberData();
        readShared();
    }

    private void getMemberData() {
        // selectMemberInfo is called again for each field. When it returns null, nothing is
        // assigned and the defaults remain.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            nickName = selectMemberInfo().getNickName();
            provinceName = selectMemberInfo().getProvinceName();
            cityName = selectMemberInfo().getCityName();
            zoneName = selectMemberInfo().getZoneName();
        }
    }

    private void readShared() {
        // The "myActivity" file holds the cover path, title, time range and businessId. The
        // section texts and section image paths come from "myActivityContext" below.
        sp = getSharedPreferences("myActivity", MODE_PRIVATE);

        // An empty or missing logoPath makes getLoacalBitmap return null, so the cover view gets
        // no bitmap.
        Bitmap bitmap = getLoacalBitmap(sp.getString("logoPath", ""));
        ivMain.setImageBitmap(bitmap);
        tvTitle.setText(sp.getString("title", ""));
        // For example, startTime "09:00" and endTime "18:00" give the label followed by
        // "09:00~18:00". With neither value stored, the label ends in a bare "~".
        tvActivityTime.setText("活动时间：" + sp.getString("startTime", "") + "~" + sp.getString("endTime", ""));

        SharedPreferences sp1 = getSharedPreferences("myActivityContext", MODE_PRIVATE);
        tvMainTitle.setText(sp1.getString("mainTitle", ""));
        tvViceTitle.setText(sp1.getString("viceTitle", ""));
        // A section with an empty title hides both its title and context views, even if context
        // text is stored. Their text is left as the layout set it.
        if ("".equals(sp1.getString("oneTitle", ""))) {
            tvActivityOneTitle.setVisibility(View.GONE);
            tvActivityOneContext.setVisibility(View.GONE);
        } else {
            tvActivityOneTitle.setText(sp1.getString("oneTitle", ""));
            tvActivityOneContext.setText(sp1.getString("oneContext", ""));
        }
        if ("".equals(sp1.getString("twoTitle", ""))) {
            tvActivityTwoTitle.setVisibility(View.GONE);
            tvActivityTwoContext.setVisibility(View.GONE);
        } else {
            tvActivityTwoTitle.setText(sp1.getString("twoTitle", ""));
            tvActivityTwoContext.setText(sp1.getString("twoContext", ""));
        }
        if ("".equals(sp1.getString("threeTitle", ""))) {
            tvActivityThreeTitle.setVisibility(View.GONE);
            tvActivityThreeContext.setVisibility(View.GONE);
        } else {
            tvActivityThreeTitle.setText(sp1.getString("threeTitle", ""));
            tvActivityThreeContext.setText(sp1.getString("threeContext", ""));
        }
        if ("".equals(sp1.getString("sevenTitle", ""))) {
            tvActivitySevenTitle.setVisibility(View.GONE);
            tvActivitySevenContext.setVisibility(View.GONE);
        } else {
            tvActivitySevenTitle.setText(sp1.getString("sevenTitle", ""));
            tvActivitySevenContext.setText(sp1.getString("sevenContext", ""));
        }
        if ("".equals(sp1.getString("eightTitle", ""))) {
            tvActivityEightTitle.setVisibility(View.GONE);
            tvActivityEightContext.setVisibility(View.GONE);
        } else {
            tvActivityEightTitle.setText(sp1.getString("eightTitle", ""));
            tvActivityEightContext.setText(sp1.getString("eightContext", ""));
        }
        if ("".equals(sp1.getString("nineTitle", ""))) {
            tvActivityNineTitle.setVisibility(View.GONE);
            tvActivityNineContext.setVisibility(View.GONE);
        } else {
            tvActivityNineTitle.setText(sp1.getString("nineTitle", ""));
            tvActivityNineContext.setText(sp1.getString("nineContext", ""));
        }

        // An empty image path hides the view. A non-empty path that can't be opened leaves the
        // view visible with a null bitmap.
        if ("".equals(sp1.getString("fourPath", ""))) {
            imgActivity1.setVisibility(View.GONE);
        } else {
            Bitmap bitmap1 = getLoacalBitmap(sp1.getString("fourPath", ""));
            imgActivity1.setImageBitmap(bitmap1);
        }
        if ("".equals(sp1.getString("fivePath", ""))) {
            imgActivity2.setVisibility(View.GONE);
        } else {
            Bitmap bitmap2 = getLoacalBitmap(sp1.getString("fivePath", ""));
            imgActivity2.setImageBitmap(bitmap2);
        }
        if ("".equals(sp1.getString("sixPath", ""))) {
            imgActivity3.setVisibility(View.GONE);
        } else {
            Bitmap bitmap3 = getLoacalBitmap(sp1.getString("sixPath", ""));
            imgActivity3.setImageBitmap(bitmap3);
        }
        // The texts are read back from the views, not from preferences, so a hidden section
        // contributes whatever text its view already held. The order here is the order sent as
        // repeated payTextList values.
        payTextList = new ArrayList<String>();
        payTextList.add(tvMainTitle.getText().toString());
        payTextList.add(tvViceTitle.getText().toString());
        payTextList.add(tvActivityOneTitle.getText().toString());
        payTextList.add(tvActivityOneContext.getText().toString());
        payTextList.add(tvActivityTwoTitle.getText().toString());
        payTextList.add(tvActivityTwoContext.getText().toString());
        payTextList.add(tvActivityThreeTitle.getText().toString());
        payTextList.add(tvActivityThreeContext.getText().toString());
        payTextList.add(tvActivitySevenTitle.getText().toString());
        payTextList.add(tvActivitySevenContext.getText().toString());
        payTextList.add(tvActivityEightTitle.getText().toString());
        payTextList.add(tvActivityEightContext.getText().toString());
        payTextList.add(tvActivityNineTitle.getText().toString());
        payTextList.add(tvActivityNineContext.getText().toString());
        // All three files are added even for empty paths. releaseActivity leaves those out by
        // their empty path.
        payImgList = new ArrayList<File>();
        File file1 = new File(sp1.getString("fourPath", ""));
        payImgList.add(file1);
        File file2 = new File(sp1.getString("fivePath", ""));
        payImgList.add(file2);
        File file3 = new File(sp1.getString("sixPath", ""));
        payImgList.add(file3);
    }

    /**
     * Opens the path as a file and decodes the stream. A missing or unopenable path is caught as
     * FileNotFoundException and gives null, and BitmapFactory also gives null for data it can't
     * decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Reached from both wired views, with the id choosing the action. Back finishes without
     * setting a result, so only a successful publish returns code 4.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // Publishing only starts from the dialog's positive button. The negative button's
                // listener does nothing of its own.
                new MyAlertDialog(mActivity).builder().setMsg(getResources().getString(R.string.activity_sales_promotion_shenhe)).setPositiveButton("发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        releaseActivity();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    private void releaseActivity() {
        // The loading indicator is stopped as the first step of the callback, whatever the
        // outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // memberId and the location names come from getMemberData. The rest are read from the
        // "myActivity" preferences at the moment of publishing, not from the values shown in the
        // views.
        conn.addParameter("memberId", memberId);
        conn.addParameter("businessId", sp.getString("businessId", ""));
        conn.addParameter("title", sp.getString("title", ""));
        conn.addParameter("startTime", sp.getString("startTime", ""));
        conn.addParameter("endTime", sp.getString("endTime", ""));
        conn.addFile("surfacePlot", new File(sp.getString("logoPath", "")));
        conn.addParameter("provinceName", provinceName);
        conn.addParameter("cityName", cityName);
        conn.addParameter("zoneName", zoneName);
        // Each text is added under the same name, payTextList, so the server receives fourteen
        // values in the order readShared built them.
        if (payTextList.size() > 0) {
            for (int i = 0; i < payTextList.size(); i++) {
                conn.addParameter("payTextList", payTextList.get(i));
            }
        }
        if (payImgList.size() > 0) {
            for (int i = 0; i < payImgList.size(); i++) {
                // skip images whose path was left empty
                if (!"".equals(payImgList.get(i).getPath())) {
                    conn.addFile("payImgList", payImgList.get(i));
                }
            }
        }

        // The callback reports transport failures as a null result or as one of three marker
        // strings. Any other result is parsed as JSON.
        conn.openConnectionWithFiles("http://publisher.example/index_publishSalesPromotion.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();

                // A null result is treated like a network error and posts 505.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    // Only the string "1" in the success field counts as success. optString
                    // returns an empty string when the field is missing, so that case takes the
                    // failure branch with whatever message is present.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String isSuccess = jsonObject.optString("success");
                        Log.i(">>>>>>>>>>>>>>>>>>>>", isSuccess);

                        if ("1".equals(isSuccess)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAIL);
                        }
                    } catch (Exception e) {
                        // A body that isn't valid JSON is only logged and no message is posted, so
                        // the user sees no toast after the loading indicator closes.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
