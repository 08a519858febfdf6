// Stand-in for Umeng's com.umeng.update.UmengUpdateAgent: no-op (the app's own update check does the work).
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
