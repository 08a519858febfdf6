/*
 * Stateless static helpers: a millisecond timestamp string, an MD5 hex digest, the channel from
 * manifest meta-data, the version name, and the display metrics of an activity's window.
 */
package com.zero.shop.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.zero.shop.activity.LoadActivity;
import com.zero.shop.main.App;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * 当前时间戳(毫秒)
     * 
     * @return
     */
    public static String getCurrentTimestamp() {
        // Milliseconds since the epoch, written as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 32位md5, 十六进制
     * 
     * @param input
     * @return
     */
    public static String md5(String input) {
        try {
            // The string is hashed as UTF-8 bytes, so the digest does not depend on the device's
            // default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so %02x prints two hex digits; for
                // example, byte -1 becomes ff and 10 becomes 0a, giving 32 characters for 16
                // bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 渠道号(清单中的UMENG_CHANNEL)
     * 
     * @return
     */
    public static String getChannelName() {
        return LoadActivity.readMetaData(App.getInstance(), "UMENG_CHANNEL");
    }

    /**
     * 版本名称, 找不到包时为空串
     * 
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 屏幕尺寸
     * 
     * @param activity
     * @return
     */
    public static DisplayMetrics getDisplayMetrics2(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm in place from the default display of the activity's window manager.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
