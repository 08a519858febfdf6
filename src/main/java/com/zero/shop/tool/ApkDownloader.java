/*
 * Creates fresh, empty target files on external storage and starts a background DownloadThread
 * that writes a download into one of them. The three path helpers follow the same steps: only when
 * external storage is mounted do they create the directory, delete any file of that name, create a
 * new empty one and return its path. Otherwise they return null. The static fields are shared with
 * DownloadThread and with callers. startDownload records the target path and clears cancelled
 * before starting the thread. deleteDownloadedFile raises cancelled so the running loop stops, and
 * the thread resets the flag when it ends.
 */
package com.zero.shop.tool;

import android.os.Environment;
import android.os.Handler;

import com.zero.shop.main.App;

import java.io.File;
import java.io.IOException;

public class ApkDownloader {
    /**
     * Read by DownloadThread before every buffer it writes. When true, the loop sends a progress
     * of 0 and breaks. The thread sets it back to false in its finally block.
     */
    public static boolean cancelled = false;
    public static Thread downloadThread;
    public static String downloadPath = "";

    /**
     * Returns the path of a new, empty baohuai.apk in the baohuai directory, or null when storage
     * is not mounted. Any earlier file with that name is deleted first, so calling this discards a
     * previous download.
     */
    public static String getDefaultApkPath() {
        String downloadFilePath = null;
        // 如果有SD卡则使用sd卡来缓存文件
        String apkPath;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            apkPath = Environment.getExternalStorageDirectory() + "/baohuai/";
            File file = new File(apkPath);
            if (!file.exists()) {
                file.mkdirs();// 创建该目录
            }
            File apkFile = new File(apkPath, "baohuai.apk");
            if (apkFile.exists()) {
                // 保存之前,若有旧的文件则删除
                apkFile.delete();
            }
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            downloadFilePath = apkFile.getPath();
        }
        return downloadFilePath;
    }

    /**
     * Works like getDefaultApkPath, but the directory comes from App.appDirName and the file is
     * named after the version, so version 2.1 gives 2.1.apk.
     */
    public static String getApkPathForVersion(String version) {
        String downloadFilePath = null;
        // 如果有SD卡则使用sd卡来缓存文件
        String apkPath;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            apkPath = Environment.getExternalStorageDirectory() + App.appDirName;
            File file = new File(apkPath);
            if (!file.exists()) {
                file.mkdirs();// 创建该目录
            }
            File apkFile = new File(apkPath, version + ".apk");
            if (apkFile.exists()) {
                // 保存之前,若有旧的文件则删除
                apkFile.delete();
            }
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            downloadFilePath = apkFile.getPath();
        }
        return downloadFilePath;
    }

    /**
     * Creates an empty file with the given name in the baohuai directory and returns its path, or
     * null when storage is not mounted.
     */
    public static String getFilePathInDownloadDir(String path, String filename) {
        String downloadFilePath = null;
        // 如果有SD卡则使用sd卡来缓存文件
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            String md5Url = Environment.getExternalStorageDirectory() + "/baohuai/";
            File file = new File(md5Url);
            if (!file.exists()) {
                file.mkdirs();// 创建该目录
            }
            File apkFile = new File(md5Url, filename);
            if (apkFile.exists()) {
                // 保存之前,若有旧的文件则删除
                apkFile.delete();
            }
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            downloadFilePath = apkFile.getPath();
        }
        return downloadFilePath;
    }

    public static void deleteDownloadedFile() {
        // When downloadPath is null, falls back to the path saved under DownloadUrl. The file is
        // deleted only if a download thread has been created and the path names an existing file.
        // cancelled is raised first so the thread stops writing.
        if (downloadPath != null || !"".equals(PrefUtil.getStringOrEmpty("DownloadUrl"))) {
            File apkFile;
            if (downloadPath == null) {
                apkFile = new File(PrefUtil.getStringOrEmpty("DownloadUrl"));
            } else {
                apkFile = new File(downloadPath);
            }
            if (downloadThread != null && apkFile.isFile()) {
                cancelled = true;
                apkFile.delete();
            }
        }
    }

    public static void startDownload(String url, String downloadPath, Handler handler) {
        ToastUtil.showToast("开始更新");
        downloadThread = null;
        ApkDownloader.downloadPath = downloadPath;
        // Cleared before the thread starts. A flag left true by an earlier cancel would otherwise
        // make the new loop stop on its first buffer.
        cancelled = false;
        createDownloadThread(url, downloadPath, handler);
        downloadThread.start();
    }

    public static void createDownloadThread(String url, String downloadPath, Handler handler) {
        // Only builds the thread. startDownload is the method that starts it.
        downloadThread = new DownloadThread(url, downloadPath, handler);
    }
}
