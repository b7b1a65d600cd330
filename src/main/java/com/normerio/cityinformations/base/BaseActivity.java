/*
 * Base Activity that gives its subclasses shared startup and helpers. onCreate registers the
 * activity with ActivityCollector, builds the member DAO and SharedHelper, and starts a single
 * high-accuracy AMap location fix. onLocationChanged saves a successful fix through SharedHelper
 * and stops the client; onDestroy unregisters the activity and destroys the client.
 * getLocationArea reads the area back from the location_area and switch_area preferences,
 * preferring a user-chosen city. The openActivity overloads and toast helpers wrap common Intent
 * and Toast code.
 */
package com.normerio.cityinformations.base;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.tools.ActivityCollector;
import com.normerio.cityinformations.tools.ScreenUtil;

/**
 * 父类Activity
 */
public class BaseActivity extends Activity implements AMapLocationListener {

    private Activity mActivity;
    /**
     * 声明mLocationClient对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    private String userLatitude, userLongitude;
    /**
     * Written by both onLocationChanged and getLocationArea, so they hold whichever of the two ran
     * last.
     */
    private String provinceName, cityName, zoneName, switchCityName, switchZoneName, address;

    private MemberInfoDao memberInfoDao;
    private LocationAreaBean locationAreaBean;
    private SharedPreferences spLocation, spSwitchCity;
    private SharedHelper sharedHelper;

    /**
     * Created on the thread that constructs the activity, normally the main thread, so
     * showToastLong and showToastShort can post from any thread and the toast is shown there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 selects LENGTH_LONG and what 0 selects LENGTH_SHORT; any other code shows
                // nothing.
                case 1:
                    // msg.obj is cast to CharSequence, so showToastLong and showToastShort accept
                    // any CharSequence.
                    Toast.makeText(BaseActivity.this, (CharSequence) (msg.obj), Toast.LENGTH_LONG)
                            .show();
                    break;
                case 0:
                    Toast.makeText(BaseActivity.this, (CharSequence) (msg.obj), Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 监听Activity生命周期的方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the collector holds each live subclass instance.
        ActivityCollector.getInstance().addActivity(this); // 添加到ActivityCollector集合中
        mActivity = this;
        memberInfoDao = new MemberInfoDao(mActivity);
        sharedHelper = new SharedHelper(mActivity);
        // Runs on every creation, so each new screen asks for a fresh fix.
        initLocation();
    }

    /**
     * 设置ImageView的高度等于屏幕宽度
     *
     * @param imageView
     */
    protected ImageView getHightByScreenWidth(ImageView imageView) {
        // The view must already have LayoutParams, for example from being inflated in a layout, or
        // params is null. Only the height changes, and the same view is returned so calls can be
        // chained.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = ScreenUtil.getScreenWidth(mActivity);
        imageView.setLayoutParams(params);
        return imageView;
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
     * 查询登录成功后本地保存的用户信息中的memberId
     * 若没有存储的MemberInfoBean，则返回空
     *
     * @return
     */
    protected String getMemberId() {
        MemberInfoBean memberInfoBean = selectMemberInfo();
        // Defaults to an empty string when no member is stored.
        String memberId = "";
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
        return memberId;
    }

    /**
     * 获取当前所在城市，区，用户的经度、纬度。若存入了切换城市的地址，则返回切换城市
     *
     * @return LocationAreaBean
     */
    protected LocationAreaBean getLocationArea() {
        locationAreaBean = new LocationAreaBean();
        // Both preference files are reread on every call, so values saved since the last call are
        // picked up.
        spLocation = mActivity.getSharedPreferences("location_area",
                mActivity.MODE_PRIVATE);
        spSwitchCity = mActivity.getSharedPreferences("switch_area",
                mActivity.MODE_PRIVATE);
        cityName = spLocation.getString("cityName", "");
        zoneName = spLocation.getString("zoneName", "");
        userLongitude = spLocation.getString("userLongitude", "");
        userLatitude = spLocation.getString("userLatitude", "");
        switchCityName = spSwitchCity.getString("switchCityName", "");
        switchZoneName = spSwitchCity.getString("switchZoneName", "");

        // The switched area wins only when both its city and zone are set and differ from the
        // located pair. For example, located A/X with switched A/Y returns A/Y, while an empty
        // switched zone falls back to the located values.
        if (!"".equals(switchCityName) && !"".equals(switchZoneName)) {
            if (cityName.equals(switchCityName) && zoneName.equals(switchZoneName)) {
                locationAreaBean.setCityName(cityName);
                locationAreaBean.setZoneName(zoneName);
            } else {
                locationAreaBean.setCityName(switchCityName);
                locationAreaBean.setZoneName(switchZoneName);
            }
        } else {
            locationAreaBean.setCityName(cityName);
            locationAreaBean.setZoneName(zoneName);
        }
        // Coordinates are set only as a pair; if either one is empty, both stay unset on the bean.
        if (userLongitude != null && !"".equals(userLongitude)
                && userLatitude != null && !"".equals(userLatitude)) {
            locationAreaBean.setUserLongitude(userLongitude);
            locationAreaBean.setUserLatitude(userLatitude);
        }
        return locationAreaBean;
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
        // One-shot mode with address lookup: startLocation produces a single fix, mock locations
        // are not allowed, and no active Wi-Fi scan is made.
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
            // Error code 0 means success. Any other code only shows a toast, and the fields keep
            // their previous values.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                userLatitude = String.valueOf(amapLocation.getLatitude());
                userLongitude = String.valueOf(amapLocation.getLongitude());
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

    /**
     * 启动其他Activity  带Bundle的
     *
     * @param targetCls 目标Activity.class
     * @param mBundle   Bundle值
     * @param requestResultCode
     */
    protected void openActivity(Class<?> targetCls, Bundle mBundle,int requestResultCode) {
        // Launched for a result, so onActivityResult receives requestResultCode.
        Intent mIntent = new Intent();
        mIntent.setClass(this, targetCls);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent,requestResultCode);
    }

    /**
     * 启动其他Activity  带Intent的
     *
     * @param targetCls 目标Activity.class
     * @param mIntent   Intent对象
     * @param requestResultCode
     */
    protected void openActivity(Class<?> targetCls, Intent mIntent,int requestResultCode) {
        // The caller's Intent is reused with its target replaced, so extras or flags already on it
        // are kept.
        mIntent.setClass(this, targetCls);
        startActivityForResult(mIntent,requestResultCode);
    }

    /**
     * 启动其他Activity
     *
     * @param targetCls 目标Activity.class
     * @param requestResultCode
     */
    protected void openActivity(Class<?> targetCls, int requestResultCode) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, targetCls);
        startActivityForResult(mIntent, requestResultCode);
    }

    /**
     * 启动其他Activity
     *
     * @param targetCls 目标Activity.class
     */
    protected void openActivity(Class<?> targetCls) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, targetCls);
        // Always uses request code 1, so results from these launches arrive with requestCode 1.
        startActivityForResult(mIntent, 1);
    }

    /**
     * 启动其他Activity
     *
     * @param targetCls 目标Activity.class
     */
    public void openActivity(Class<?> targetCls, Bundle mBundle) {
        // Unlike the three-argument Bundle overload, this one starts the activity without
        // expecting a result.
        Intent mIntent = new Intent();
        mIntent.setClass(this, targetCls);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    /**
     * 启动其他Activity
     *
     * @param targetCls 目标Activity.class
     */
    protected void openActivity(Class<?> targetCls, Boolean isFinish) {
        // Starts the target for a result with code 1, then closes this screen when isFinish is
        // true; a null Boolean would throw when unboxed.
        openActivity(targetCls);
        if (isFinish) {
            this.finish();
        }
    }

    /**
     * 启动其他Activity
     *
     * @param targetCls 目标Activity.class
     */
    protected void openActivity(Class<?> targetCls, Intent mIntent) {
        // Plain start with no result expected.
        mIntent.setClass(this, targetCls);
        startActivity(mIntent);
    }

    /**
     * 显示LENGTH_LONG Toast
     *
     * @param msg msg内容
     */
    protected void showToastLong(CharSequence msg) {
        // obtainMessage takes a Message from the pool; what 1 maps to the long toast in handler.
        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * 显示LENGTH_SHORT Toast
     *
     * @param msg msg内容
     */
    protected void showToastShort(CharSequence msg) {
        // what 0 maps to the short toast in handler.
        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = 0;
        handler.sendMessage(message);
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
        ActivityCollector.getInstance().removeActivity(this); // 从ActivityCollector集合中移除
        // Destroying the client stops location and frees its service; nulling the field makes a
        // repeated call skip this block.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
            mLocationClient = null;
            mLocationClient = null;
        }
    }
}
