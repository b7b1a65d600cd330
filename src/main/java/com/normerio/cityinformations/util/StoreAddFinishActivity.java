/*
 * Keeps a shared static list of activities from a multi-step flow, so that killallActs can finish
 * each one still open and then empty the list.
 */
package com.normerio.cityinformations.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布、购买等多步流程的页面记录：流程完成后一并关闭
 */
public class StoreAddFinishActivity {

    public static List<Activity> mActivityList = new ArrayList<Activity>();

    /**
     * 关闭记录的全部页面
     */
    public static void killallActs() {
        for (Activity activity : mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }
}
