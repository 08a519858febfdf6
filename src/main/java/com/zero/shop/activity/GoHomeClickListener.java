/*
 * Click handler on the registration screen that opens HomeActivity and then finishes
 * TwoRegisterActivity.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class GoHomeClickListener implements View.OnClickListener {

    private final TwoRegisterActivity activity;

    GoHomeClickListener(TwoRegisterActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity instance,
        // so back does not return to the registration steps.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
