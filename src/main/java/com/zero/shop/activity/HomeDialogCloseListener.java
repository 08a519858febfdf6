/*
 * Close handler for the first-prompt dialog. It starts the banner load, dismisses the dialog, then
 * clears the field so HomeActivity no longer holds it.
 */
package com.zero.shop.activity;

import android.view.View;

class HomeDialogCloseListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeDialogCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.loadBanner();
        this.activity.firstPromptDialog.dismiss();
        this.activity.firstPromptDialog = null;
    }
}
