/*
 * Click handler that dismisses TakeADiscipleActivity's share dialog and then drops the activity's
 * reference to it by setting the field to null.
 */
package com.zero.shop.activity;

import android.view.View;

class DismissShareDialogClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    DismissShareDialogClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
