/*
 * Closes the WebActivity from its title-bar back button. When the activity's returnToHome flag is
 * set it starts HomeActivity first; finish runs in both cases.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

/**
 * Back button on the web screen; same as the back key.
 */
class TitleBackListener implements View.OnClickListener {
    final WebActivity activity;

    TitleBackListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //需要时回到HomeActivity
        if (activity.returnToHome) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }
}
