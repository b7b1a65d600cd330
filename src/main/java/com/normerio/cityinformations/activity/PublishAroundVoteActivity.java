/*
 * Collects a vote activity's cover picture, title, detail, start and end date and time, and
 * between two and twenty vote items, then hands them on for publishing. The cover comes back from
 * AlbumActivity through the shared Bimp.tempSelectBitmap list (request code 4), and each item
 * comes from PublishAroundVoteItemActivity as Intent extras (request code 1) and is appended to
 * listData behind the list adapter. The date pickers check the start against today and the end
 * against startDate, and each time picker opens only after its date is set. Publishing runs
 * validate, then opens PublishAroundChoiceAreaActivity and saves the whole form to the publicSp
 * preferences.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.PublishAroundExerciseVoteItemAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AroundExerciseVoteBean;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.DateUtil;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 发布周边投票
 */
public class PublishAroundVoteActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.mlv_publish_around_vote_item)
    MyListView mlvPublishAroundVoteItem;
    @Bind(R.id.tv_publish_around_vote_picture)
    ImageView tvPublishAroundVotePicture;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_publish_around_vote_detail)
    EditText tvPublishAroundVoteDetail;
    @Bind(R.id.tv_publish_around_vote_end_time1)
    TextView tvPublishAroundVoteEndTime1;
    @Bind(R.id.tv_publish_around_vote_start_time)
    TextView tvPublishAroundVoteStartTime;
    @Bind(R.id.tv_publish_around_vote_start_time1)
    TextView tvPublishAroundVoteStartTime1;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.tv_picture)
    TextView tv_picture;
    @Bind(R.id.tv_publish_around_vote_end_time)
    TextView tvPublishAroundVoteEndTime;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_publish_around_vote_title)
    ClearEditText tvPublishAroundVoteTitle;
    @Bind(R.id.tv_publish_around_vote_add_item)
    TextView tvPublishAroundVoteAddItem;
    /**
     * Set to this in onCreate; it is used as the Context for the dialogs, intents and
     * SharedPreferences below.
     */
    private Activity mActivity;
    /**
     * Null until the first vote item returns in onActivityResult, which creates it; later results
     * only notify it.
     */
    public PublishAroundExerciseVoteItemAdapter mAdapter;
    /**
     * Holds the last date picked in the start-date dialog as yyyy-MM-dd; the end-date dialog will
     * not compare until it is set.
     */
    private String startDate;
    DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
    TextView dateAndTimeLabel = null;
    /**
     * Captured once when the activity instance is created and never advanced here, so both time
     * pickers open at that hour and minute rather than at the current time.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before ButterKnife.bind, because binding looks up each required
        // id in the inflated layout; initData and initListener then rely on the bound fields.
        setContentView(R.layout.activity_publish_around_vote);
        ButterKnife.bind(this);
        mActivity = this;

        initData();
        initListener();
    }

    private void initListener() {
        mlvPublishAroundVoteItem.setOnItemClickListener(this);
    }

    private void initData() {
        // A picture left in the shared selection by an earlier screen is not this screen's cover.
        Bimp.tempSelectBitmap.clear();
        getHightByScreenWidth(tvPublishAroundVotePicture);
        ButterKnife.bind(this);
        tvTitle.setText("发布投票活动");
        tvTitlePublish.setText("发布");
        // Registers this instance in StoreAddFinishActivity.mActivityList, a static list held
        // outside this class.
        StoreAddFinishActivity.mActivityList.add(this);
        scrollview.setVerticalScrollBarEnabled(false);
    }

    @OnClick({R.id.tv_title_publish, R.id.tv_publish_around_vote_start_time,
            R.id.tv_publish_around_vote_start_time1, R.id.tv_publish_around_vote_end_time,
            R.id.tv_publish_around_vote_end_time1, R.id.iv_title_back, R.id.tv_publish_around_vote_title,
            R.id.tv_publish_around_vote_picture, R.id.tv_publish_around_vote_add_item})
    public void onClick(View v) {
        // One Intent is built up front; only the branches that open another screen use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_publish_around_vote_picture:
                // The selection is emptied before AlbumActivity opens with request code 4;
                // onActivityResult then reads the first entry of Bimp.tempSelectBitmap as the
                // cover.
                Bimp.tempSelectBitmap.clear();
                PublicWay.setNum(1);
                intent.setClass(mActivity, AlbumActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_publish_around_vote_start_time:
                Calendar calendar1 = Calendar.getInstance();
                Dialog dialog1 = new DatePickerDialog(mActivity,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year,
                                                  int month, int dayOfMonth) {
                                // DatePicker months start at 0, so 1 is added, and single digits
                                // get a leading zero: month 2 and day 5 become 03 and 05. This
                                // gives the yyyy-MM-dd form that SimpleDateFormat parses below.
                                String Month = String.valueOf(month + 1);
                                String Year = String.valueOf(year);
                                String Day = String.valueOf(dayOfMonth);
                                if (Month.length() == 1)
                                    Month = "0" + Month;
                                if (Day.length() == 1)
                                    Day = "0" + Day;
                                startDate = Year + "-" + Month + "-" + Day;
                                tvPublishAroundVoteStartTime.setText(Year + "-" + Month + "-" + Day);

                                try {
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                    // The picked date, parsed to local midnight, is compared with
                                    // the Date that DateUtil.getNowTime returns for the pattern
                                    // yyyy-MM-dd. A negative difference means a past day, and the
                                    // label is blanked so that validate rejects the form.
                                    Date d1 = DateUtil.getNowTime("yyyy-MM-dd");
                                    Date d2 = df.parse(startDate);
                                    long diff = d2.getTime() - d1.getTime(); // 得到两者的毫秒数
                                    if (diff < 0) {
                                        Toast.makeText(mActivity, "所先日期不能小于当日,请重新选取", Toast.LENGTH_SHORT).show();
                                        tvPublishAroundVoteStartTime.setText("");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        , calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH),
                        calendar1.get(Calendar.DAY_OF_MONTH));
                dialog1.show();
                break;
            case R.id.tv_publish_around_vote_start_time1:
                // The time dialog opens only once a start date is shown. The chosen time is
                // written as HH:mm:00 with zero padding, so hour 9 and minute 5 give 09:05:00.
                if ("".equals(tvPublishAroundVoteStartTime.getText())) {
                    showToastShort("请选择活动开始日期");
                } else {
                    TimePickerDialog.OnTimeSetListener t = new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timePicker,
                                              int hourOfDay, int minute) {
                            String hourOfDay1 = hourOfDay + "";
                            String minute1 = minute + "";
                            if (hourOfDay < 10) {
                                hourOfDay1 = "0" + hourOfDay;
                            }
                            if (minute < 10) {
                                minute1 = "0" + minute;
                            }
                            tvPublishAroundVoteStartTime1.setText(hourOfDay1 + ":" + minute1 + ":" + "00");// 设置时间
                        }
                    };
                    // The final true asks for a 24-hour picker, matching the 0 to 23 hour written
                    // to the label.
                    new TimePickerDialog(mActivity,
                            t, dateAndTime.get(Calendar.HOUR_OF_DAY),
                            dateAndTime.get(Calendar.MINUTE), true).show();
                }
                break;
            case R.id.tv_publish_around_vote_end_time:
                Calendar calendar = Calendar.getInstance();
                Dialog dialog = new DatePickerDialog(mActivity,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year,
                                                  int month, int dayOfMonth) {
                                String Month = String.valueOf(month + 1);
                                String Year = String.valueOf(year);
                                String Day = String.valueOf(dayOfMonth);
                                if (Month.length() == 1)
                                    Month = "0" + Month;
                                if (Day.length() == 1)
                                    Day = "0" + Day;
                                // The end date is built the same way but is not kept in a field;
                                // it reaches the label only after passing the check below.
                                String endDate = Year + "-" + Month + "-" + Day;

                                // Without a start date there is nothing to compare against, so the
                                // pick is dropped with a toast and the label is left unchanged.
                                if (TextUtils.isEmpty(startDate)) {
                                    Toast.makeText(mActivity, "请选择开始时间", Toast.LENGTH_SHORT).show();
                                } else {

                                    try {
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                        Date d1 = df.parse(startDate);
                                        Date d2 = df.parse(endDate);
                                        long diff = d2.getTime() - d1.getTime(); // 得到两者的毫秒数
                                        // Both dates parse to local midnight. An end date one day
                                        // after the start gives 86,400,000 ms and is accepted. The
                                        // same day gives 0 and an earlier day a negative value,
                                        // and both clear the label.
                                        if (diff < 24 * 60 * 60 * 1000) {
                                            Toast.makeText(mActivity, "所先日期不能小于等于开始日期,请重新选取", Toast.LENGTH_SHORT).show();
                                            tvPublishAroundVoteEndTime.setText("");
                                        } else {
                                            tvPublishAroundVoteEndTime.setText(Year + "-" + Month + "-" + Day);
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }

                        , calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.tv_publish_around_vote_end_time1:
                // Mirrors the start-time branch: the end time can be picked only after an end date
                // has passed its check and been shown.
                if ("".equals(tvPublishAroundVoteEndTime.getText())) {
                    showToastShort("请选择活动结束日期");
                } else {
                    TimePickerDialog.OnTimeSetListener t1 = new TimePickerDialog.OnTimeSetListener() {
                        public void onTimeSet(TimePicker timePicker,
                                              int hourOfDay, int minute) {
                            String hourOfDay1 = hourOfDay + "";
                            String minute1 = minute + "";
                            if (hourOfDay < 10) {
                                hourOfDay1 = "0" + hourOfDay;
                            }
                            if (minute < 10) {
                                minute1 = "0" + minute;
                            }
                            tvPublishAroundVoteEndTime1.setText(hourOfDay1 + ":" + minute1 + ":" + "00");
                        }
                    };
                    new TimePickerDialog(mActivity,
                            t1, dateAndTime.get(Calendar.HOUR_OF_DAY),
                            dateAndTime.get(Calendar.MINUTE), true).show();
                }
                break;

            case R.id.tv_publish_around_vote_add_item:
                // Items are appended only in onActivityResult for request code 1, so refusing to
                // open the add screen once 20 exist caps the list at 20.
                if (listData.size() >= 20) {
                    showToastShort("最多支持20个选型");
                } else {
                    intent.setClass(mActivity, PublishAroundVoteItemActivity.class);
                    // Flag 2 opens the item screen for a new item with request code 1; its title
                    // and pictureUrl extras come back in onActivityResult.
                    intent.putExtra("flag", "2");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_title_publish:
                // Nothing is opened or saved unless validate passes.
                if (validate()) {
                    intent.setClass(mActivity, PublishAroundChoiceAreaActivity.class);
                    intent.putExtra("activityType", "001003");
                    startActivity(intent);

                    // The form is saved to the private publicSp preferences right after the area
                    // screen is started. validate has already checked that the cover list is not
                    // empty, so get(0) below has an entry.
                    SharedPreferences publicVoteSp = mActivity.getSharedPreferences("publicSp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor publicVoteEd = publicVoteSp.edit();
                    publicVoteEd.putString("coverPicture", Bimp.tempSelectBitmap.get(0).getImagePath());
                    publicVoteEd.putString("title", tvPublishAroundVoteTitle.getText().toString());
                    publicVoteEd.putString("startTime", tvPublishAroundVoteStartTime.getText().toString());
                    publicVoteEd.putString("startTime1", tvPublishAroundVoteStartTime1.getText().toString());
                    publicVoteEd.putString("endTime", tvPublishAroundVoteEndTime.getText().toString());
                    publicVoteEd.putString("endTime1", tvPublishAroundVoteEndTime1.getText().toString());
                    publicVoteEd.putString("detail", tvPublishAroundVoteDetail.getText().toString());
                    // The list is stored as listDataSize plus one key pair per index, voteTiltle0
                    // and voteImg0 up to index listDataSize minus 1, so a reader loops up to that
                    // count.
                    publicVoteEd.putInt("listDataSize", listData.size());
                    for (int i = 0; i < listData.size(); i++) {
                        publicVoteEd.putString("voteTiltle" + i, listData.get(i).getTitle());
                        publicVoteEd.putString("voteImg" + i, listData.get(i).getPictureUrl());
                    }
                    // commit writes synchronously and returns only after the values are stored.
                    publicVoteEd.commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the vote items in the order they were added. The adapter created in onActivityResult
     * holds this same list, so appending to it and then notifying updates the list view.
     */
    public ArrayList<AroundExerciseVoteBean> listData = new ArrayList<AroundExerciseVoteBean>();

    // ListView 中某项被选中后的逻辑
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Tapping an item opens the item screen with flag 1 and that item's title and picture. It
        // is started without a request code, so nothing it returns reaches listData.
        Intent intent = new Intent(mActivity, PublishAroundVoteItemActivity.class);
        intent.putExtra("flag", "1");
        intent.putExtra("myTitle", listData.get(position).getTitle());
        intent.putExtra("myPicture", listData.get(position).getPictureUrl());
        startActivity(intent);
    }

    /**
     * 检查是否能提交
     */
    private boolean validate() {
        // Checks run in a fixed order: cover, title, detail, start date and time, end date and
        // time, then item count. Only the first failing check shows a toast, and at least two
        // items are required.
        boolean isCanSubmit = true;
        if (Bimp.tempSelectBitmap.size() == 0) { // 判断是否选择封面图片
            isCanSubmit = false;
            showToastShort("请选择封面图片");
        } else if (TextUtils.isEmpty(tvPublishAroundVoteTitle.getText().toString())) { // 判断是否填写主题
            isCanSubmit = false;
            showToastShort("请填写活动主题");
        } else if (TextUtils.isEmpty(tvPublishAroundVoteDetail.getText().toString())) { // 判断是否填写详情
            isCanSubmit = false;
            showToastShort("请填写活动详情");
        } else if (TextUtils.isEmpty(tvPublishAroundVoteStartTime.getText().toString())
                || TextUtils.isEmpty(tvPublishAroundVoteStartTime1.getText().toString())) {
            isCanSubmit = false;
            showToastShort("请选择活动开始时间");
        } else if (TextUtils.isEmpty(tvPublishAroundVoteEndTime.getText().toString())
                || TextUtils.isEmpty(tvPublishAroundVoteEndTime1.getText().toString())) {
            isCanSubmit = false;
            showToastShort("请选择活动结束时间");
        } else if (listData.size() < 2){
            isCanSubmit = false;
            showToastShort("至少发布两条投票内容");
        }
        return isCanSubmit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match those used in onClick: 1 returns a new vote item, and 4 a cover
        // picture.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    AroundExerciseVoteBean voteBean = new AroundExerciseVoteBean();
                    String title = data.getStringExtra("title");
                    String pictureUrl = data.getStringExtra("pictureUrl");
                    voteBean.setTitle(title);
                    voteBean.setPictureUrl(pictureUrl);
                    listData.add(voteBean);
                    // The adapter is created on the first item, when the size is 1, and reused
                    // afterwards. The second result makes the size 2 and only notifies, since the
                    // adapter already holds listData.
                    if (listData.size() > 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter = new PublishAroundExerciseVoteItemAdapter(this, listData);
                        mlvPublishAroundVoteItem.setAdapter(mAdapter);
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    // The album result is read from Bimp.tempSelectBitmap, not from the Intent.
                    // Its first entry becomes the cover, and the tv_picture hint is hidden.
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        tvPublishAroundVotePicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                        tv_picture.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back, with repeat count 0, finishes the screen and returns
        // false. Held-key repeats and every other key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
