/*
 * Click handler that opens the share dialog by calling showShareDialog on TakeADiscipleActivity,
 * passing the activity itself.
 */
package com.zero.shop.activity;

import android.view.View;

class TakeADiscipleShareClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    TakeADiscipleShareClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog(activity);
    }
}
