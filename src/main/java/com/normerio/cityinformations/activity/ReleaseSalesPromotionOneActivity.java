/*
 * Runs the first step of publishing a sales promotion: picking a picture, title, start date and
 * end date, then saving them and moving on to NewReleasePromotionInformationActivity. onCreate
 * clears earlier stored data, binds views and records today's date in nowDate. All clicks go
 * through OnClick, which opens the album picker, two date dialogs or the publish check. The date
 * callbacks and onActivityResult fill the shared fields startDate, endDate and ivActivityPath.
 * Publishing reads those fields, so each must be set and still valid when "next" is pressed.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.sales.promotion.NewReleasePromotionInformationActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 发布营销活动
 */
public class ReleaseSalesPromotionOneActivity extends BaseActivity {

    @Bind(R.id.rl_choose_activity_end_time)
    RelativeLayout rlEndTime;
    @Bind(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_activity_picture)
    ImageView ivActivityPicture;
    @Bind(R.id.rl_choose_activity_start_time)
    RelativeLayout rlStartTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_activity_logo)
    TextView tvActivityLogo;
    /**
     * Taken from the launching intent's "businessId" extra and passed unchanged to
     * sh.activitySave; it may be null if the extra is absent.
     */
    private String businessId;
    /**
     * Stays null until the album returns a picture; publishing is refused while it is null.
     */
    private String ivActivityPath;

    /**
     * Dates as "yyyy-MM-dd" strings; null means not chosen yet or rejected by validation, and
     * publishing needs startDate and endDate both non-null.
     */
    private String startDate, endDate,nowDate;
    private Activity mActivity;
    private DateFormat df;
    private SharedHelper sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_sales_promotion_one);
        StoreAddFinishActivity.mActivityList.add(this);
        // Must follow setContentView, because the binder looks up the views in the layout just set
        // and throws if one is missing.
        ButterKnife.bind(ReleaseSalesPromotionOneActivity.this);

        mActivity = this;
        df = new SimpleDateFormat("yyyy-MM-dd");

        // The path is handed to sh.deleteFile on every creation, before anything is saved through
        // sh.activitySave.
        File f = new File("/data/data/com.normerio.cityinformations/shared_prefs/myActivity");

        sh = new SharedHelper(mActivity);
        sh.deleteFile(f);
        initView();
        // Sets nowDate, which both date callbacks parse when they validate a choice.
        getNowTime();
    }

    private void initView() {
        businessId = getIntent().getStringExtra("businessId");
        tvTitle.setText("发布促销活动");
        tvTitlePublish.setText("下一步");
    }
    /**
     * Builds today's date as "yyyy-MM-dd" with a zero-padded month. The day is not padded, so the
     * fifth gives "-5", which df still parses because parsing a numeric field accepts a single
     * digit.
     */
    private void getNowTime(){
        Calendar c = Calendar.getInstance();

        String Year = String.valueOf(c.get(Calendar.YEAR));
        String Month = String.valueOf(c.get(Calendar.MONTH) + 1);// 月份从0开始，需加1
        if (Month.length() == 1) {
            Month = "0" + Month;
        }
        String Day = String.valueOf(c.get(Calendar.DATE));
        nowDate = Year + "-" + Month + "-" + Day;
    }

    @OnClick({R.id.iv_title_back, R.id.rl_choose_activity_start_time, R.id.rl_choose_activity_end_time, R.id.tv_activity_logo, R.id.tv_title_publish })
    public void OnClick(View v) {
        // Used only by the publish branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back: //返回
                finish();
                break;
            case R.id.tv_activity_logo:
                // Sets PublicWay.setNum(1) and clears Bimp.tempSelectBitmap before opening
                // AlbumActivity, so the list holds only what was added after this click.
                // onActivityResult reads entry 0 back under request code 1003.
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();
                Intent in = new Intent();
                in.setClass(mActivity,AlbumActivity.class);
                startActivityForResult(in,1003);
                break;
            case R.id.rl_choose_activity_start_time://选择活动开始时间
                // The dialog opens on today's date.
                final Calendar startCalendar = Calendar.getInstance();
                Dialog startDialog = new DatePickerDialog(ReleaseSalesPromotionOneActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dateView, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months start at 0, so monthOfYear 2 becomes "03", and
                                // day 5 is padded to "05", giving a string df parses the same way
                                // as nowDate.
                                String Month = String.valueOf(monthOfYear + 1);
                                String Year = String.valueOf(year);
                                String Day = String.valueOf(dayOfMonth);
                                if (Month.length() == 1) {
                                    Month = "0" + Month;
                                }
                                if (Day.length() == 1) {
                                    Day = "0" + Day;
                                }
                                startDate = Year+"-"+Month+"-"+Day;
                                tvStartTime.setText(Year+"-"+Month+"-"+Day);
                                // A start before today is rejected (diff > 0), but today itself is
                                // allowed. If an end is already chosen, the start must also be
                                // strictly before it. Together with the end check, choosing either
                                // date first still leaves the start before the end. A rejected
                                // start is cleared in both the field and the text.
                                try {
                                    Date d1 = df.parse(nowDate);
                                    Date d2 = df.parse(startDate);
                                    long diff = d1.getTime() - d2.getTime();
                                    if (diff > 0) {
                                        showToastShort("活动开始日期不能小于当天，请重新选择...");
                                        tvStartTime.setText("");
                                        startDate = null;
                                    } else if (endDate != null && d2.getTime() >= df.parse(endDate).getTime()) {
                                        showToastShort("活动开始日期必须早于结束日期，请重新选择...");
                                        tvStartTime.setText("");
                                        startDate = null;
                                    }
                                } catch (Exception e) {
                                    // A parse failure only prints the trace; the chosen date stays
                                    // set without being validated.
                                    e.printStackTrace();
                                }
                            }
                        }, startCalendar.get(Calendar.YEAR), startCalendar
                        .get(Calendar.MONTH), startCalendar
                        .get(Calendar.DAY_OF_MONTH));
                startDialog.show();
                break;

            case R.id.rl_choose_activity_end_time://选择活动截止时间
                final Calendar endCalendar = Calendar.getInstance();
                Dialog endDialog = new DatePickerDialog(ReleaseSalesPromotionOneActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dateView, int year, int monthOfYear, int dayOfMonth) {
                                String Month = String.valueOf(monthOfYear + 1);
                                String Year = String.valueOf(year);
                                String Day = String.valueOf(dayOfMonth);
                                if (Month.length() == 1) {
                                    Month = "0" + Month;
                                }
                                if (Day.length() == 1) {
                                    Day = "0" + Day;
                                }
                                endDate = Year+"-"+Month+"-"+Day;
                                tvEndTime.setText(Year+"-"+Month+"-"+Day);
                                try {
                                    // Compares against the chosen start, or against today while no
                                    // valid start exists, so a start rejected earlier falls back
                                    // to today.
                                    Date d1 = df.parse(startDate != null ? startDate : nowDate);
                                    Date d2 = df.parse(endDate);
                                    long diff = d1.getTime() - d2.getTime();
                                    // diff >= 0 rejects an end on or before the start day (today
                                    // while no start is chosen), so the end must be at least one
                                    // day after it. Clearing endDate blocks publishing.
                                    if (diff >= 0) {
                                        showToastShort("活动结束日期不能小于或等于当天，请重新选择...");
                                        tvEndTime.setText("");
                                        endDate = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, endCalendar.get(Calendar.YEAR), endCalendar
                        .get(Calendar.MONTH), endCalendar
                        .get(Calendar.DAY_OF_MONTH));
                endDialog.show();
                break;

            case R.id.tv_title_publish://下一步，发布促销信息
                // Checks run in order: picture first, then a non-empty title and both dates. Only
                // the first missing item is reported.
                if (ivActivityPath == null){
                    showToastShort("请选择活动图");
                }else if("".equals(tvActivityTitle.getText().toString())||startDate== null||endDate==null){
                    showToastShort("请填写完内容");
                }else {
                    // The values are stored through sh before the next screen opens. Clearing
                    // tempSelectBitmap means the next album pick starts empty. This screen is not
                    // finished, so it remains underneath the next one.
                    sh.activitySave(businessId,ivActivityPath,tvActivityTitle.getText().toString(),startDate,endDate);
                    Bimp.tempSelectBitmap.clear();
                    intent.setClass(mActivity,NewReleasePromotionInformationActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    //点击系统的返回键，自己处理事件，而不让Activity直接返回
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back-key event (repeat count 0) it calls finish() and returns false.
        // Repeats and every other key go to the default handling.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {     //当按下的是返回键，并且没有重复
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);     //否则系统处理事件
        }
        return flag;
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // resultCode is not checked. Any return from request 1003 with at least one selected
            // bitmap shows entry 0 and records its path for publishing; an empty list leaves the
            // previous picture and path unchanged.
            if (requestCode == 1003 && Bimp.tempSelectBitmap.size() > 0) {
                ivActivityPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                ivActivityPath = Bimp.tempSelectBitmap.get(0).getImagePath();
            }
        }
}
