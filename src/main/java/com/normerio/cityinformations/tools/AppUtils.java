/*
 * Reads the installed version name from PackageManager and compares a server version code against
 * a constant compiled into this class.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息与版本更新检查
 */
public class AppUtils {

    /** 当前版本号，与AndroidManifest.xml的android:versionCode一致 */
    private static final int VERSION_CODE = 1;

    /**
     * 当前版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup returns an empty string, so callers never get null.
            return "";
        }
    }

    /**
     * 服务器最新版本号大于当前版本号时需要更新
     */
    public static boolean checkUpdate(int serverVersionCode) {
        // Example: with VERSION_CODE 1, a server code of 2 means an update is needed, and 1 means
        // none is.
        return serverVersionCode > VERSION_CODE;
    }
}
