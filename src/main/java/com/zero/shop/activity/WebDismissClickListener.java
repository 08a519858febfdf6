/*
 * Click handler that dismisses WebActivity's share dialog and sets the activity's shareDialog
 * field to null.
 */
package com.zero.shop.activity;

import android.view.View;

class WebDismissClickListener implements View.OnClickListener {

    private final WebActivity activity;

    WebDismissClickListener(WebActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
