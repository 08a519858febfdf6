/*
 * Exits the app. It dismisses signOutDialog before the activity finishes, then kills the current
 * process, so no part of the app keeps running afterwards.
 */
package com.zero.shop.activity;

import android.view.View;

class HomeExitClickListener implements View.OnClickListener {

    final HomeActivity outer;

    HomeExitClickListener(HomeActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        outer.signOutDialog.dismiss();
        outer.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
