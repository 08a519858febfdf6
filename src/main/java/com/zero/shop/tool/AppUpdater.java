/*
 * Drives an in-app update download and shows its progress in a dialog. startDownload stores the
 * caller's views and dialog in the singleton. It schedules a ProgressTimerTask after 30 seconds
 * and starts a ProgressWatchThread. Then, for an http or https URL, it asks ApkDownloader for a
 * versioned target file, saves that path under DownloadUrl and starts the download with a
 * ProgressHandler bound to this instance, which receives the thread's messages. updateProgress
 * turns byte counts into a whole percentage for the view and text, and closes the dialog at 100.
 */
package com.zero.shop.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zero.shop.view.CommonDialog;
import com.zero.shop.view.SpringProgressView;

import java.util.Timer;
import java.util.TimerTask;

public class AppUpdater {

    private static final AppUpdater INSTANCE = new AppUpdater();

    public static AppUpdater instance = INSTANCE;

    private TextView progressText; //设置百分比

    int timeoutSeconds = 2 * 60;

    private SpringProgressView progressView;

    int maxProgress;

    /**
     * Static, so the latest startDownload sets it and isNetworkConnected reads it. startDownload
     * must therefore have run before isNetworkConnected is called.
     */
    public static FragmentActivity activity;

    Handler handler = new ProgressHandler(this);

    String downloadUrl;

    CommonDialog progressDialog;

    private AppUpdater() {
    }

    public void startDownload(FragmentActivity appActivity, String version, String url, TextView textView,
                              SpringProgressView springView, int maxPro, CommonDialog progDialog) {
        activity = appActivity;
        maxProgress = maxPro;
        progressText = textView;
        progressView = springView;
        progressDialog = progDialog;

        downloadUrl = url;

        // 30秒后执行定时任务
        TimerTask task2 = new ProgressTimerTask(this, springView);
        Timer timer2 = new Timer();
        timer2.schedule(task2, 30 * 1000);

        // 启动进度监视线程
        new ProgressWatchThread(this, springView).start();

        if (url.startsWith("http://") || url.startsWith("https://")) {
            String downloadFilePath = ApkDownloader.getApkPathForVersion(version);
            // Null means external storage is not mounted.
            if (downloadFilePath == null) {
                ToastUtil.showToast("请插入储存卡");
            } else {

                ApkDownloader.downloadPath = downloadFilePath;
                // Persisted so deleteDownloadedFile can still find the file when
                // ApkDownloader.downloadPath is null.
                PrefUtil.saveStringValue("DownloadUrl", downloadFilePath);
                //开始下载
                ApkDownloader.startDownload(url, downloadFilePath, handler);
            }
        } else {
            ToastUtil.showToast("下载地址错误");
        }
    }

    public void updateProgress(int soFar, int total) {
        // Converts each byte count to hundredths of a megabyte, truncated, then takes their ratio
        // as a whole percent. Example: soFar 1572864 and total 3145728 give 150 and 300, which
        // yields 50.
        if (total== 0) return;

        int soFarInt = (int) (soFar/1024.0/1024*100); // 已下载M
        int totalInt = (int) (total/1024.0/1024*100); // 文件总大小M
        soFarInt =(int)(((double)soFarInt/totalInt)*100);

        // Leaves the views untouched when none were supplied or when the download was cancelled.
        if (progressText == null) return;
        // 下载被取消
        if (ApkDownloader.cancelled) return;

        if(soFarInt >= 0){
            progressView.setCurrentCount(soFarInt);   // 设置进度
            progressText.setText(soFarInt + "%");
        }

        // On the last chunk soFar equals total, so soFarInt equals totalInt and the ratio comes
        // out at exactly 100.
        if(soFarInt == 100){
            progressDialog.cancel();
        }
    }

    public static boolean isNetworkConnected() {
        // Returns true as soon as any network listed by the ConnectivityManager is in the
        // CONNECTED state. Returns false when the manager or its list is null, or when none is
        // connected.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] netinfo = manager.getAllNetworkInfo();
            if (netinfo != null) {
                for (int i = 0; i < netinfo.length; i++) {
                    if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
