/*
 * Thin wrappers over android.util.Log that write only when AppUtils reports the channel name
 * BHA_Test_Android, so builds for other channels log nothing. Most methods drop null or empty
 * messages. debugWithSuffix does not check the message, and it logs under TAG followed by a dot
 * and the suffix.
 */
package com.zero.shop.tool;

import android.text.TextUtils;
import android.util.Log;

/**
 * 调试输出日志
 * 
 */
public class DebugLog {
    private static final String TAG = "招财熊";
    public static final int LOG_LEVEL = 2;
    public static boolean enabled = true;

    /**
     * Always returns false, whatever the channel is.
     */
    public static boolean isDebug() {
        return false;
    }

    /**
     * debug 级别日志输出
     * 
     * @param message
     */
    public static void debug(String message) {
        if (AppUtils.getChannelName().equals("BHA_Test_Android")) {
            if (!TextUtils.isEmpty(message)) {
                Log.d(TAG, message);
            }
        }
    }

    /**
     * warn 级别日志输出
     * 
     * @param message
     */
    public static void warn(String tag, String message) {
        if (AppUtils.getChannelName().equals("BHA_Test_Android")) {
            if (!TextUtils.isEmpty(message)) {
                Log.w(tag, message);
            }
        }
    }

    /**
     * info 级别日志输出
     * 
     * @param message
     */
    public static void info(String message) {
        if (AppUtils.getChannelName().equals("BHA_Test_Android")) {
            if (!TextUtils.isEmpty(message)) {
                Log.i(TAG, message);
            }
        }
    }

    /**
     * debug 级别日志输出
     * 
     * @param message
     */
    public static void debugWithSuffix(String message, String suffix) {
        if (AppUtils.getChannelName().equals("BHA_Test_Android")) {
            // Example: suffix net gives the tag TAG.net. The message is passed to Log.d as is.
            Log.d(TAG + "." + suffix, message);
        }
    }

    public static void error(String message) {
        if (AppUtils.getChannelName().equals("BHA_Test_Android")) {
            if (!TextUtils.isEmpty(message)) {
                Log.e(TAG, message);
            }
        }
    }

    /**
     * Accepts a message and does nothing with it.
     */
    public static void noop(String message) {
    }
}
