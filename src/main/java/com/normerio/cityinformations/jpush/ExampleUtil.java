/*
 * Reports whether a network is connected by asking ConnectivityManager for the active network.
 * Having no active network counts as disconnected.
 */
package com.normerio.cityinformations.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 极光推送辅助工具
 */
public class ExampleUtil {

    /**
     * 当前是否有可用网络
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
