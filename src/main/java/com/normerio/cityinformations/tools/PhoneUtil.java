/*
 * Gives a device identifier and opens the dialer. getIMEI needs the instance's context, while
 * doPhone is static and takes its own.
 */
package com.normerio.cityinformations.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 拨打电话；获取手机信息
 */
public class PhoneUtil {

    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /**
     * 设备号：IMEI，系统不允许读取时用ANDROID_ID
     */
    public String getIMEI() {
        // getDeviceId may throw SecurityException or return null; both lead to the ANDROID_ID
        // fallback.
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            // Android 10起普通应用不能读取IMEI
        }
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null; with no identifier at all the result is an empty string.
        return deviceId == null ? "" : deviceId;
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void doPhone(String phone, Context context) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
