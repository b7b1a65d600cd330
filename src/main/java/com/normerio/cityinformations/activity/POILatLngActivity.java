/*
 * Picks a location and returns it to the caller. On open, one AMap fix fills the fields with the
 * current province, city, district, address and coordinates. The user may instead choose an
 * address in SearchAddressActivity, which overwrites everything except the district. A non-null
 * address means a choice exists: it blocks a late fix from overwriting a search result and gates
 * the confirm button. Confirming returns all fields with result code 3.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.normerio.cityinformations.R;

/**
 * 选择位置：先定位到当前位置，也可搜索地址（SearchAddressActivity）改选；
 * 点击“确定”以结果码 3 返回省、市、县区、详细地址和经纬度（double）。
 */
public class POILatLngActivity extends Activity implements View.OnClickListener, AMapLocationListener {

    /** 选择位置成功的结果码，调用方按它取数据 */
    public static final int RESULT_LOCATION = 3;
    /**
     * Request code for the search screen, checked in onActivityResult.
     */
    private static final int THIS_TO_SEARCH = 1;

    private TextView tvPoiAddress;
    private AMapLocationClient mLocationClient;

    /**
     * All stay null until a fix or a search result arrives; address doubles as the "something
     * chosen" flag.
     */
    private String provinceName, cityName, zoneName, address;
    /**
     * Default to 0.0 until set.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_latlng);
        tvPoiAddress = (TextView) findViewById(R.id.tv_poi_address);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.iv_title_publish).setOnClickListener(this);
        findViewById(R.id.tv_poi_search).setOnClickListener(this);

        tvPoiAddress.setText(R.string.poi_locating);
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stopped on every callback, whether the fix succeeded or not.
        mLocationClient.stopLocation();
        // 已搜索选定地址时不再用定位结果覆盖
        if (address != null) {
            return;
        }
        // Only error code 0 with a non-null location fills the fields; otherwise address stays
        // null, so confirm keeps showing the choose-first toast.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            provinceName = amapLocation.getProvince();
            cityName = amapLocation.getCity();
            zoneName = amapLocation.getDistrict();
            address = amapLocation.getAddress();
            tvPoiAddress.setText(address);
        } else {
            tvPoiAddress.setText(R.string.poi_locate_failed);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_poi_search:
                startActivityForResult(new Intent(this, SearchAddressActivity.class), THIS_TO_SEARCH);
                break;
            case R.id.iv_title_publish:
                // Without a fix or a search result there is nothing to return.
                if (address == null) {
                    Toast.makeText(this, R.string.poi_choose_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("provinceName", provinceName);
                bundle.putString("cityName", cityName);
                bundle.putString("zoneName", zoneName);
                bundle.putString("address", address);
                // Coordinates are returned as doubles, unlike the string coordinates
                // LocationModeSourceActivity reads.
                bundle.putDouble("longitude", longitude);
                bundle.putDouble("latitude", latitude);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_LOCATION, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 搜索页点选地址后以结果码 0 带回地址；县区沿用定位所得
        if (requestCode == THIS_TO_SEARCH && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // zoneName is left as it is: if the fix failed and the user then searched, the
            // returned district is null.
            provinceName = bundle.getString("provinceName");
            cityName = bundle.getString("cityName");
            address = bundle.getString("address");
            // Missing coordinates read as 0.0.
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
            tvPoiAddress.setText(address);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop, then destroy, covering the case where the fix never arrived.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
