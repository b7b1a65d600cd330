/*
 * Keeps one process-wide list of activities behind a lazily created singleton. getInstance is
 * synchronized, so two threads calling it at once cannot create two instances.
 */
package com.normerio.cityinformations.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有已创建的Activity：BaseActivity和MainActivity在onCreate时加入，在onDestroy时移除
 */
public class ActivityCollector {

	private static ActivityCollector instance;

	/**
	 * Holds strong references, so each activity has to be removed when it is destroyed or it stays
	 * reachable from here.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	private ActivityCollector() {
	}

	public static synchronized ActivityCollector getInstance() {
		if (instance == null) {
			instance = new ActivityCollector();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
