// Stand-in for Umeng analytics' com.umeng.analytics.AnalyticsConfig: no-op (no analytics service here).
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
