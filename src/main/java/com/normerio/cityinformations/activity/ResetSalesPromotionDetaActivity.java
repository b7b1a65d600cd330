/*
 * Collects a picture, a title and start and end dates for republishing a promotion. When 下一步 is
 * tapped it checks them and saves them through SharedHelper with the promotion id, then opens one
 * of two content screens. The id comes from the intent extra when present, otherwise from the
 * buyActivity preferences, and that choice also sets newFlow, which picks the next screen. The
 * picture comes back from AlbumActivity through the shared Bimp.tempSelectBitmap list; the dates
 * come from a DatePickerDialog.
 */
package com.normerio.cityinformations.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.sales.promotion.NewResetSalesPromotionContextActivity;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.util.StoreAddFinishActivity;

import java.util.Calendar;

/**
 * 重新发布促销活动：活动图、标题和起止日期，存入 myActivity 后进入活动内容
 */
public class ResetSalesPromotionDetaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for AlbumActivity, checked again in onActivityResult.
     */
    private static final int CHOOSE_PICTURE = 1003;
    private TextView tvActivityTitle, tvStartTime, tvEndTime;
    private ImageView ivActivityPicture;
    private String salesPromotionId;
    /**
     * All three stay null until the user picks a picture or a date; the 下一步 check relies on that
     * null to tell what is still missing.
     */
    private String ivActivityPath, startDate, endDate;
    /** Opened from 我的促销 with the id: the new content screen; from the renew payment: the old one. */
    private boolean newFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_sales_promotion_one);
        StoreAddFinishActivity.mActivityList.add(this);
        salesPromotionId = getIntent().getStringExtra("salesPromotionId");
        newFlow = salesPromotionId != null;
        if (!newFlow) {
            // Without the extra, the id falls back to businessId in the buyActivity preferences,
            // or an empty string if none was stored.
            salesPromotionId = getSharedPreferences("buyActivity", MODE_PRIVATE).getString("businessId", "");
        }
        ((TextView) findViewById(R.id.tv_title)).setText("重新发布促销活动");
        ((TextView) findViewById(R.id.tv_title_publish)).setText("下一步");
        tvActivityTitle = (TextView) findViewById(R.id.tv_activity_title);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        ivActivityPicture = (ImageView) findViewById(R.id.iv_activity_picture);
        for (int id : new int[]{R.id.iv_title_back, R.id.tv_title_publish, R.id.tv_activity_logo,
                R.id.rl_choose_activity_start_time, R.id.rl_choose_activity_end_time}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_activity_logo:
                PublicWay.setNum(1);
                // The shared list is emptied before the picker opens, so in onActivityResult entry
                // 0 is this pick and an empty list means nothing was chosen.
                Bimp.tempSelectBitmap.clear();
                startActivityForResult(new Intent(this, AlbumActivity.class), CHOOSE_PICTURE);
                break;
            case R.id.rl_choose_activity_start_time:
                chooseDate(true);
                break;
            case R.id.rl_choose_activity_end_time:
                chooseDate(false);
                break;
            case R.id.tv_title_publish:
                if (ivActivityPath == null) {
                    showToastShort("请选择活动图");
                } else if ("".equals(tvActivityTitle.getText().toString()) || startDate == null || endDate == null) {
                    showToastShort("请填写完内容");
                } else if (startDate.compareTo(endDate) >= 0) {
                    showToastShort("活动结束日期需晚于开始日期");
                } else {
                    new SharedHelper(this).activitySave(salesPromotionId, ivActivityPath,
                            tvActivityTitle.getText().toString(), startDate, endDate);
                    // Only the saved path is carried forward; the picked-bitmap list is emptied
                    // and this screen is not finished, so back returns here.
                    Bimp.tempSelectBitmap.clear();
                    startActivity(new Intent(this, newFlow ? NewResetSalesPromotionContextActivity.class
                            : ResetSalesPromotionContextActivity.class));
                }
                break;
        }
    }

    private void chooseDate(final boolean start) {
        // The dialog opens on today's date each time, not on the last chosen value.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear from the dialog starts at 0, so +1 is needed: a March pick arrives
                // as 2 and is written as 03.
                String date = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                if (start) {
                    startDate = date;
                    tvStartTime.setText(date);
                } else {
                    endDate = date;
                    tvEndTime.setText(date);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the list contents decide here, not resultCode; the first picked image supplies both
        // the preview and the path that will be saved.
        if (requestCode == CHOOSE_PICTURE && Bimp.tempSelectBitmap.size() > 0) {
            ivActivityPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
            ivActivityPath = Bimp.tempSelectBitmap.get(0).getImagePath();
        }
    }
}
