/*
 * Shows a place given in the intent as strings (address, city plus district, longitude and
 * latitude) and, below it, the device's own address. That address comes from a single
 * high-accuracy AMap fix started in onCreate. The fix arrives in onLocationChanged, which stops
 * the client and writes either the address or a failure message. onDestroy stops and releases the
 * client whether or not a fix ever came back.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.normerio.cityinformations.R;

/**
 * 查看位置：显示调用方传来的地点（市、县区、详细地址、经纬度，均为字符串），
 * 并以定位结果作为“我的位置”。
 */
public class LocationModeSourceActivity extends Activity implements AMapLocationListener {

    private TextView tvMyLocation;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_mode_source);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_location_address)).setText(intent.getStringExtra("detailAddress"));
        ((TextView) findViewById(R.id.tv_location_area)).setText(
                nullToEmpty(intent.getStringExtra("cityName")) + nullToEmpty(intent.getStringExtra("zoneName")));
        ((TextView) findViewById(R.id.tv_location_latlng)).setText(getString(R.string.location_latlng,
                nullToEmpty(intent.getStringExtra("longitude")), nullToEmpty(intent.getStringExtra("latitude"))));
        tvMyLocation = (TextView) findViewById(R.id.tv_my_location);
        // Placeholder text until onLocationChanged replaces it.
        tvMyLocation.setText(R.string.poi_locating);

        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix is enough; stopLocation in the callback is still called explicitly.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    /**
     * Only used for the joined or formatted strings, where null would show as text.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        mLocationClient.stopLocation();
        // Only error code 0 with a non-null location counts as a fix; everything else shows the
        // failure text.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            tvMyLocation.setText(getString(R.string.location_mine, amapLocation.getAddress()));
        } else {
            tvMyLocation.setText(R.string.poi_locate_failed);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop first, then destroy, so the listener is released even if no fix arrived.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
