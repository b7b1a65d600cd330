/*
 * Lets a member edit an existing sales promotion: it loads the title, cover image and start and
 * end dates, lets the user change them and sends the changes back. onCreate binds the views, reads
 * the promotion and member ids, records today's date and starts the detail query. Network
 * callbacks only store fields and send message codes, and handleMessage is where loaded values
 * reach the views and save outcomes show. The date pickers check dates against today and each
 * other through the shared startDate, endDate and nowDate strings, and confirming submits only
 * when the title and both date texts are non-empty.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class EditActivity extends BaseActivity {
    private Activity mActivity;
    /**
     * Shared by the three network-error cases, so only the first network error during this
     * screen's life shows a toast; nothing sets it back to true.
     */
    private boolean canPrompt = true;
    /**
     * Stays empty when selectMemberInfo returns null, and is then sent as an empty value in both
     * requests.
     */
    private String memberId = "";

    // 结果常量
    private static final int REQUEST_POST_SUCCESS = 1032;// 提交成功
    private static final int REQUEST_POST_FAILURE = 1033;// 提交失败
    private static final int REQUEST_ACTIVITY_SUCCESS = 1034;// 活动详情查询
    /**
     * Sent when the detail reply reports no success, but handleMessage has no case for it, so it
     * falls to default and shows nothing.
     */
    private static final int REQUEST_ACTIVITY_FAILURE = 1035;

    /**
     * Filled from the detail reply in the query callback and read later in handleMessage;
     * optString turns a missing key into an empty string rather than null.
     */
    private String startTime;
    private String title;
    private String surfacePlot;
    private String endTime;
    private String salesPromotionId;
    private String salesPromotionTemplateId;
    /**
     * Server message from the save reply, shown as a toast for both success and failure.
     */
    private String imessage;

    /**
     * File path of the picture picked in the album; null until a pick, and editActivity uploads a
     * file only when it is set.
     */
    private String path;
    /**
     * Dates as yyyy-MM-dd strings shared by both pickers: each picker writes its own and reads the
     * other's, and both start from the loaded dates.
     */
    private String startDate;
    private String endDate;
    /**
     * Today's date, set once in onCreate and parsed by df as the lower bound for both pickers.
     */
    private String nowDate;
    /**
     * Turns the yyyy-MM-dd strings into Dates so the pickers can compare them by their millisecond
     * times.
     */
    private DateFormat df;

    /**
     * Receives every network outcome as a message code so view and toast work runs here; 504, 505
     * and 506 are the codes the callbacks send for networkNone, networkError or null, and
     * networkTimeout.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 506:// 网络超时
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 504:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case REQUEST_POST_SUCCESS:// 提交成功
                    showToastShort(imessage);
                    // Returns result code 5 to the screen that started this one, then closes.
                    setResult(5);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case REQUEST_ACTIVITY_SUCCESS:
                    // A screen left before the answer fills nothing: Glide refuses a destroyed activity.
                    if (isFinishing()) {
                        break;
                    }
                    Glide.with(mActivity)
                            .load(surfacePlot)
                            .placeholder(R.drawable.ic_load_default_360_164)
                            .error(R.drawable.ic_error_default_360_164)
                            .crossFade(500).into(ivActivityPicture);
                    edActivityTitle.setText(title);
                    // Keeps the text before the first space of each loaded time, so a value like
                    // "yyyy-MM-dd HH:mm:ss" yields its yyyy-MM-dd part; a value without spaces is
                    // kept whole, and an empty one leaves the field blank, which blocks
                    // confirming.
                    StringBuilder sb = new StringBuilder(startTime);
                    StringBuilder sb1 = new StringBuilder(endTime);
                    String s = sb.toString();
                    String s1 = sb1.toString();
                    String s2[] = s.split(" ");
                    tvStartTitme.setText(s2[0]);
                    String s3[] =s1.split(" ");
                    tvEndTime.setText(s3[0]);
                    // The loaded dates are what each picker checks against until the other is picked.
                    startDate = s2[0];
                    endDate = s3[0];
                    break;
                default:
                    break;
            }
        }
    };

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_activity_picture)
    ImageView ivActivityPicture;
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_activity_title)
    ClearEditText edActivityTitle;
    @Bind(R.id.rl_choose_activity_end_time)
    RelativeLayout rlChooseActivityEndTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_start_time)
    TextView tvStartTitme;
    @Bind(R.id.rl_choose_activity_start_time)
    RelativeLayout rlChooseActivityStartTime;


    /**
     * The order matters: getMemberData must set memberId before queryActivityContext builds its
     * URL, and getNowTime sets nowDate before any picker compares against it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_sales_promotion_one);
        mActivity = this;
        ButterKnife.bind(this);
        tvTitle.setText("编辑活动内容");
        tvTitlePublish.setText("确认");
        df = new SimpleDateFormat("yyyy-MM-dd");
        scrollView.setVerticalScrollBarEnabled(false);
        // Taken from the launching intent; the detail reply later replaces it with the server's
        // value, and that is the one editActivity sends.
        salesPromotionId = getIntent().getStringExtra("salesPromotionId");
        getMemberData();
        getNowTime();
        queryActivityContext();
    }
    private void getMemberData() {
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    /**
     * Builds today as year-month-day. Calendar months start at 0, so March gives 2, plus one is 3,
     * padded to "03" by prefixing the int 0, which Java concatenates as the string "0".
     */
    private void getNowTime() {
        Calendar c = Calendar.getInstance();
        String sYear =String.valueOf(c.get(Calendar.YEAR)); //获取年份
        String sMonth =String.valueOf(c.get(Calendar.MONTH)+1);//获取月份
        if (sMonth.length() == 1) {
            sMonth = 0 + sMonth;
        }
        String sDate =String.valueOf(c.get(Calendar.DATE));//获取日
        nowDate = sYear + "-" + sMonth + "-" + sDate;
    }

    /**
     * Each bound click view arrives here and is told apart by its id.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_activity_picture, R.id.rl_choose_activity_start_time, R.id.rl_choose_activity_end_time, R.id.tv_title_publish})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_activity_picture:
                // Clearing the shared selection before opening the album means a non-empty list in
                // onActivityResult comes from this pick; 1003 is the request code that method
                // matches.
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();
                Intent in = new Intent();
                in.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(in, 1003);
                break;
            case R.id.rl_choose_activity_start_time:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date, not on the loaded start date.
                Dialog dialog = new DatePickerDialog(
                        this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Pads month and day to two digits as getNowTime does, so month
                                // index 0 and day 5 give "01" and "05", keeping the shown text in
                                // yyyy-MM-dd form.
                                String sMonth=String.valueOf(monthOfYear+1);
                                String sYear=String.valueOf(year);
                                String sDay=String.valueOf(dayOfMonth);
                                if (sMonth.length()==1){
                                    sMonth=0+sMonth;
                                }
                                if (sDay.length()==1) {
                                    sDay=0+sDay;
                                }
                                // startDate keeps the picked value even when the checks below
                                // clear the shown text; the confirm button reads the text, so a
                                // cleared field still blocks saving.
                                startDate = sYear + "-" + sMonth + "-" + sDay;
                                tvStartTitme.setText(sYear + "-" + sMonth + "-" + sDay);
                                // Today minus start is positive only when start is before today,
                                // so picking today itself is allowed; a value df cannot parse
                                // makes parse throw, and the empty catch skips the check.
                                try {
                                    Date d1 = df.parse(nowDate);
                                    Date d2 = df.parse(startDate);
                                    long diff = d1.getTime() - d2.getTime();
                                    if (diff > 0) {
                                        showToastShort("活动开始日期不能小于当天，请重新选择...");
                                        tvStartTitme.setText("");
                                    }
                                } catch (Exception e) {
                                }
                                // endDate holds the loaded end until the end picker sets it. An
                                // equal start and end counts as invalid, and it clears the end
                                // rather than the start.
                                try {
                                    Date d1 = df.parse(startDate);
                                    Date d2 = df.parse(endDate);
                                    long diff = d1.getTime() - d2.getTime();
                                    if (diff >= 0) {
                                        showToastShort("活动结束日期不能小于或等于开始时间，请重新选择...");
                                        tvEndTime.setText("");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.rl_choose_activity_end_time:
                Calendar calendar1 = Calendar.getInstance();
                Dialog dialog1 = new DatePickerDialog(
                        this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String sMonth=String.valueOf(monthOfYear+1);
                                String sYear=String.valueOf(year);
                                String sDay=String.valueOf(dayOfMonth);
                                if (sMonth.length()==1){
                                    sMonth=0+sMonth;
                                }
                                if (sDay.length()==1){
                                    sDay=0+sDay;
                                }
                                // Mirrors the start picker, but here both checks clear the end
                                // text, since the end date is what this picker changes.
                                endDate = sYear + "-" + sMonth + "-" + sDay;
                                tvEndTime.setText(sYear + "-" + sMonth + "-" + sDay);
                                // An end before today is rejected; an end equal to today passes
                                // this check and is then judged against the start.
                                try {
                                    Date d1 = df.parse(nowDate);
                                    Date d2 = df.parse(endDate);
                                    long diff = d1.getTime() - d2.getTime();
                                    if (diff > 0) {
                                        showToastShort("活动结束日期不能小于当天，请重新选择...");
                                        tvEndTime.setText("");
                                    }
                                } catch (Exception e) {
                                }
                                // startDate holds the loaded start until the start picker sets it.
                                try {
                                    // Start minus end at zero or above rejects the end, so the end
                                    // must fall at least one day after the start.
                                    Date d1 = df.parse(startDate);
                                    Date d2 = df.parse(endDate);
                                    long diff = d1.getTime() - d2.getTime();
                                    if (diff >= 0) {
                                        showToastShort("活动结束日期不能小于或等于开始时间，请重新选择...");
                                        tvEndTime.setText("");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        },
                        calendar1.get(Calendar.YEAR),
                        calendar1.get(Calendar.MONTH),
                        calendar1.get(Calendar.DAY_OF_MONTH));
                dialog1.show();
                break;
            case R.id.tv_title_publish:
                // Reads the shown texts, not startDate and endDate, so any date a check cleared
                // stops the save here with a prompt.
                if (edActivityTitle.getText().toString().equals("") || tvStartTitme.getText().toString().equals("") ||
                        tvEndTime.getText().toString().equals("")) {
                    showToastShort("请补全活动内容");
                } else {
                    // 修改弹出框
                    MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
                            .builder()
                            .setMsg("您已修改促销活动详情，请问是否确认?")
                            .setPositiveButton(getResources().getString(R.string.btn_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the dialog's confirm button saves; the cancel listener
                                    // is empty.
                                    editActivity();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.btn_no), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                }
                break;
        }
    }

    /**
     * Shows the loading indicator, requests the promotion by member and promotion id, and stops
     * the indicator at the top of the callback before any branch, so it closes on every outcome.
     */
    private void queryActivityContext() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        String url = "http://app.example/index_selectSalesPromotionById.do?memberId=" + memberId + "&salesPromotionId=" + salesPromotionId;
        conn.openConnection(url, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and networkError both map to 505, so they show the same toast.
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
                        // A reply that is not JSON throws here and is swallowed, leaving the form
                        // empty with no message.
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            startTime = jsonObject.optString("startTime");
                            title = jsonObject.optString("title");
                            surfacePlot = jsonObject.optString("surfacePlot");
                            endTime = jsonObject.optString("endTime");
                            // Replaces the id from the intent with the one in the reply, or with
                            // an empty string if the reply lacks it.
                            salesPromotionId = jsonObject.optString("salesPromotionId");
                            salesPromotionTemplateId = jsonObject.optString("salesPromotionTemplateId");
                            handler.sendEmptyMessage(REQUEST_ACTIVITY_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_ACTIVITY_FAILURE);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Sends the edited promotion as a request with files; the dates come from the shown texts with
     * a fixed time appended, so a start text "yyyy-MM-dd" is sent as "yyyy-MM-dd 09:00:00".
     */
    private void editActivity() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("salesPromotionId", salesPromotionId);
        conn.addParameter("title", edActivityTitle.getText().toString() );
        // Without a newly picked picture no surfacePlot file is added, so the request carries only
        // the text fields.
        if (path != null) {
            conn.addFile("surfacePlot", new File(path));
        }
        conn.addParameter("startTime", tvStartTitme.getText().toString() + " 09:00:00");
        conn.addParameter("endTime", tvEndTime.getText().toString() + " 09:00:00");
        conn.addParameter("operationFlag", "1");
        conn.addParameter("memberId", memberId);
        conn.openConnectionWithFiles("http://app.example/index_updateSalesPromotionById.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // Both branches keep the server message so handleMessage can show it;
                            // only the success code closes the screen.
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Ignores resultCode and reads the shared selection list instead; if the list is still empty
     * after the album returns, path and the picture stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (Bimp.tempSelectBitmap.size() > 0) {
                    mActivity = this;
                    // Only the first selected image is used. It shows here at once but is uploaded
                    // only when the user confirms.
                    path = Bimp.tempSelectBitmap.get(0).getImagePath();
                    Glide.with(mActivity)
                            .load(new File(path))
                            .into(ivActivityPicture);
                }
                break;
            default:
                break;
        }
    }
}
