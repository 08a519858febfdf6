/*
 * Process-wide registry that keeps activities by string key in insertion order, so exitApp can
 * finish them all at once.
 */
package com.zero.shop.tool;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 收集已启动的Activity, 退出应用时统一关闭
 * 
 */
public class ActivityCollector {

    private static final ActivityCollector INSTANCE = new ActivityCollector();

    private final Map<String, Activity> activities = new LinkedHashMap<String, Activity>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(String key, Activity activity) {
        // Adding under a key already in use replaces the earlier activity, which exitApp then no
        // longer finishes.
        activities.put(key, activity);
    }

    /**
     * 关闭所有收集的Activity
     */
    public void exitApp() {
        for (Activity activity : activities.values()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared afterwards, so a later exitApp only sees activities added since this call.
        activities.clear();
    }
}
