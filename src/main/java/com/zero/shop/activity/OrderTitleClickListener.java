/*
 * Handles the title-bar back button of MyOrderActivity_V_1_2_1. It always finishes the activity,
 * and when the activity's fromHome flag is set it first starts HomeActivity so that screen shows
 * next.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

/**
 * Back button on the order screen; same as the back key.
 */
class OrderTitleClickListener implements View.OnClickListener {
    final MyOrderActivity_V_1_2_1 activity;

    OrderTitleClickListener(MyOrderActivity_V_1_2_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opened from a push or the home screen, going back leads to HomeActivity.
        if (activity.fromHome) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }
}
