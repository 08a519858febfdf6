/*
 * Reads and writes values in one private SharedPreferences file named by PREF_NAME, always through
 * the application context from App.getInstance. Every write uses commit, which saves synchronously
 * and blocks the caller until the write completes. The getters use different defaults for a
 * missing key: an empty string, a fixed placeholder text, -1 or false. Callers must compare
 * against the right default. Screen size is stored once and afterwards only read. dp2px converts
 * using the live display density.
 */
package com.zero.shop.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.DisplayMetrics;

import com.zero.shop.main.App;

/**
 * 首选项工具类
 * 
 */
@SuppressLint({ "CommitPrefEdits", "WorldReadableFiles", "WorldWriteableFiles" })
public class PrefUtil {

    /**
     * 配置文件首选项名称
     */
    private static String PREF_NAME = "zero_setting_inf";

    /**
     * 保存新的优惠信息
     * 
     * @param strPreferential
     */
    public static void savePreferential(String strPreferential) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor mainEdit = mainPref.edit();
        // Stored under the Preferential key, which getPreferential reads.
        mainEdit.putString("Preferential", strPreferential);
        mainEdit.commit();
    }

    /*
     * 获取优惠信息
     */
    public static String getPreferential() {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing Preferential key yields a fixed default text rather than an empty string.
        return mainPref.getString("Preferential", "该商品暂没有优惠信息");
    }

    /**
     * 保存字符串
     * 
     * @param key
     * @param value
     */
    public static void saveString(String key, String value) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor mainEdit = mainPref.edit();
        // Writes to the same file as saveStringValue, and both put a string under the given key.
        mainEdit.putString(key, value);
        mainEdit.commit();
    }

    /**
     * 根据key读取字符串
     * 
     * @param key
     * @return
     */
    public static String getString2(String key) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key returns a fixed placeholder text, not the empty string that
        // getStringOrEmpty returns.
        return mainPref.getString(key, "暂没有信息");
    }

    /**
     * 保存用户ID
     * 
     * @param userId
     */
    public static void saveTemporaryUserId(String userId) {
        // Throws NumberFormatException for text that is not a whole number, before anything is
        // written.
        long mUserId = Long.parseLong(userId);
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor mainEdit = mainPref.edit();
        // Stored negated, so an id of 42 is saved as -42. getTemporaryUserId returns the value as
        // stored.
        mainEdit.putLong("TemporaryUserId", -mUserId);
        mainEdit.commit();
    }

    /**
     * 获取用户ID
     * 
     * @return 用户ID
     */
    public static long getTemporaryUserId() {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns -1 when nothing has been saved.
        return mainPref.getLong("TemporaryUserId", -1);
    }

    /**
     * 保存屏幕宽度和高度
     * 
     * @param activity
     */
    public static void saveScreenSize(Activity activity) {
        Context context = App.getInstance();

        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Runs only once. When a width is already stored the method returns, so later size changes
        // are never recorded.
        int widthPixels = mainPref.getInt("widthPixels", -1);
        if (widthPixels != -1) {
            return;
        }
        DisplayMetrics dm = AppUtils.getDisplayMetrics2(activity);

        SharedPreferences mainPref2 = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        Editor mainEdit = mainPref2.edit();
        mainEdit.putInt("widthPixels", dm.widthPixels);
        mainEdit.putInt("heightPixels", dm.heightPixels);
        mainEdit.commit();
    }

    /**
     * 得到屏幕宽度
     * 
     * @return
     */
    public static int getScreenWidth() {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns -1 until saveScreenSize has run.
        return mainPref.getInt("widthPixels", -1);
    }

    /**
     * 得到屏幕高度
     * 
     * @return
     */
    public static int getScreenHeight() {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns -1 until saveScreenSize has run.
        return mainPref.getInt("heightPixels", -1);
    }
  
    /** 
     * 根据方法 传入的dp值转换为相应的px值 
     * @param dpValue dp值 
     * @return 相应的px值 
     */  
    public static int dp2px(float dpValue){  
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;  
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. Example: 3 dp at
        // density 1.5 gives 4.5, plus 0.5 is 5.0, which casts to 5.
        return (int) (dpValue * scale + 0.5f);  
    }
    
    /**
     * 保存用户密码
     * 
     * @param password
     */
    public static void savePassword(String password) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor mainEdit = mainPref.edit();
        mainEdit.putString("Password", password);
        mainEdit.commit();
    }

    /**
     * 读取用户密码
     * 
     * @return 用户密码
     */
    public static String getPassword() {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when no password has been saved.
        return mainPref.getString("Password", "");
    }

    /**
     * 根据key读取 用户登陆信息 string
     * 
     * @param key
     * @return String
     */
    public static String getStringOrEmpty(String key) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns an empty string for a missing key. ApkDownloader compares against the empty
        // string to decide whether a saved download path exists.
        return mainPref.getString(key, "");
    }

    public static void saveStringValue(String key, String value) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor mainEdit = mainPref.edit();
        mainEdit.putString(key, value);
        // AppUpdater saves the download file path through this method under DownloadUrl.
        mainEdit.commit();
    }

    /**
     * 保存int
     * 
     * @param key
     * @param value
     */
    public static void saveInt(String key, int value) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor mainEdit = mainPref.edit();
        mainEdit.putInt(key, value);
        mainEdit.commit();
    }

    /**
     * 根据key读取 用户登陆信息 integer
     * 
     * @param key
     * @return int
     */
    public static int getInt2(String key) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns -1 for a missing key, so a stored -1 cannot be told apart from no value.
        return mainPref.getInt(key, -1);
    }

    /**
     * 保存 boolean
     * 
     * @param key
     * @param flag
     */
    public static void saveBoolean(String key, Boolean flag) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor mainEdit = mainPref.edit();
        // putBoolean takes a primitive, so unboxing a null flag throws NullPointerException.
        mainEdit.putBoolean(key, flag);
        mainEdit.commit();
    }

    /**
     * 获取boolean
     * 
     * @param key
     * @return
     */
    public static boolean getBoolean2(String key) {
        Context context = App.getInstance();
        SharedPreferences mainPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns false for a missing key.
        return mainPref.getBoolean(key, false);
    }

}
