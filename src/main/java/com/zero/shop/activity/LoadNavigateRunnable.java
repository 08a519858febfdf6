/*
 * Leaves the loading screen when run, choosing the target by the action code given at
 * construction. Action 0 opens HomeActivity with LoadActivity's flipperList attached. Action 1
 * opens a sign-in screen chosen by the app's channel meta-data. Both actions apply a fade
 * transition and finish LoadActivity; any other action, or a cleared autoProgress, does nothing.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Build;

import com.zero.shop.R;

import java.io.Serializable;

class LoadNavigateRunnable implements Runnable {

    final LoadActivity activity;
    private final int action;

    LoadNavigateRunnable(LoadActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    public void run() {
        // autoProgress is read when the runnable runs, not when it is created, so clearing it
        // before then stops the navigation.
        if (this.activity.autoProgress) {
            switch (this.action) {
                case 0:
                    // 跳入主导航页面
                    Intent homeIntent = new Intent();
                    // The list travels as a Serializable extra, so its runtime type must be
                    // serializable for the Intent.
                    homeIntent.putExtra("view_fliper_list", (Serializable) this.activity.flipperList);
                    homeIntent.setClass(this.activity, HomeActivity.class);
                    this.activity.startActivity(homeIntent);
                    // Build.VERSION.SDK is a string, so it is parsed before comparing against API
                    // level 5.
                    if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
                        this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }

                    this.activity.finish();
                    break;
                case 1:
                    // A channel value containing the marker substring leads to WechatActivity;
                    // every other value leads to LoginActivity. Both screens get from_load set to
                    // true.
                    if (LoadActivity.readMetaData(this.activity, "UMENG_CHANNEL").indexOf("QDweixingzh") != -1) {
                        Intent wechatIntent = new Intent(this.activity, WechatActivity.class);
                        wechatIntent.putExtra("from_load", true);
                        this.activity.startActivity(wechatIntent);
                    } else {
                        Intent loginIntent = new Intent(this.activity, LoginActivity.class);
                        loginIntent.putExtra("from_load", true);
                        this.activity.startActivity(loginIntent);
                    }

                    if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
                        this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }

                    this.activity.finish();
                    break;
                default:
                    break;
            }
        }

    }

}
