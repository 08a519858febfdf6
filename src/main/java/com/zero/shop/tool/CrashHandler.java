/*
 * Replaces the default handler for uncaught exceptions. On a crash it schedules LoadActivity to
 * launch again, then asks ActivityCollector to close the app. init must be called with a context
 * before any crash, because uncaughtException uses that stored context to build the intent, the
 * PendingIntent and the AlarmManager.
 */
package com.zero.shop.tool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zero.shop.activity.LoadActivity;

/**
 * 异常拦截捕获
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private static Context context;

    /**
     * Lazily creates one shared handler. The method is synchronized so two threads cannot both
     * create it.
     */
    public static synchronized CrashHandler getInstance() {
        if (null == instance) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Log.d("zeroshop", "uncaughtException, thread: " + thread + " name: " + thread.getName() + " id: "
                + thread.getId() + "exception: " + exception);
        Intent intent = new Intent(context.getApplicationContext(), LoadActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC with the current time makes the alarm fire right away. Unlike RTC_WAKEUP, it does
        // not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent); // 重启应用
        
        // 通知所有的已经启动的Activity 崩溃啦
        ActivityCollector.getInstance().exitApp();
    }
}
