/*
 * Close button handler for the share dialog. It dismisses the dialog, then sets the activity's
 * shareDialog field to null.
 */
package com.zero.shop.activity;

import android.view.View;

class TudiDialogCloseListener implements View.OnClickListener {

    final MyTudiActivity activity;

    TudiDialogCloseListener(MyTudiActivity        tudiActivity) {
        activity = tudiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
