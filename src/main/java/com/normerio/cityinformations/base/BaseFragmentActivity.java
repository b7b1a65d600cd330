/*
 * Base FragmentActivity with the same one-shot AMap location flow as BaseActivity. onCreate builds
 * the member DAO and SharedHelper and starts a high-accuracy single fix. onLocationChanged saves a
 * successful result through SharedHelper and stops the client, and onDestroy destroys the client.
 * Unlike BaseActivity, it does not register with ActivityCollector and offers no toast or
 * navigation helpers.
 */
package com.normerio.cityinformations.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;

/**
 * 父类FragmentActivity
 */
public class BaseFragmentActivity extends FragmentActivity implements AMapLocationListener {

    private Activity mActivity;
    /**
     * 声明mLocationClient对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Kept as doubles and turned into strings only when saved.
     */
    private double userLatitude, userLongitude;
    private String provinceName, cityName, zoneName, address;

    private MemberInfoDao memberInfoDao;
    private SharedPreferences spLocation;
    private SharedHelper sharedHelper;

    /**
     * 监听Activity生命周期的方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        sharedHelper = new SharedHelper(mActivity);
        // Runs on every creation, so each new screen asks for a fresh single fix.
        initLocation();
    }

    /**
     * 查询登录成功后本地保存的用户信息
     *
     * @return
     */
    protected MemberInfoBean selectMemberInfo() {
        return memberInfoDao.selectByMemberInfo();
    }

    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        // 初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(mActivity);
        // 初始化mLocationOption
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(this);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setWifiActiveScan(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);

        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功失败，都无需调用onDestroy()方法。
        // 在定位结束后或者不需要继续使用定位的时候，可以调用onDestroy()方法来最终定位，让定位服务停止，释放内存。
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位回调函数，获得定位信息
     *
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means success; any other code leaves the fields unchanged and shows a
            // short toast.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                userLatitude = amapLocation.getLatitude();
                userLongitude = amapLocation.getLongitude();
                provinceName = amapLocation.getProvince();
                cityName = amapLocation.getCity();
                zoneName = amapLocation.getDistrict();
                address = amapLocation.getAddress();

                // 保存地区定位信息
                sharedHelper.locationAreaSave(String.valueOf(userLatitude)
                        , String.valueOf(userLongitude), provinceName, cityName, zoneName, address);
                //停止定位
                mLocationClient.stopLocation();
            } else {
                //定位失败
                Toast.makeText(mActivity, getString(R.string.location_error_str),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 程序销毁的时候调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the client stops location; nulling the field makes a repeated call skip this
        // block.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
            mLocationClient = null;
            mLocationClient = null;
        }
    }
}
