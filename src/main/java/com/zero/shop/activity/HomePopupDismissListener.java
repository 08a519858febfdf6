/*
 * Click handler that dismisses HomeActivity's apprenticeDialog and then sets the field to null, so
 * the activity drops its reference.
 */
package com.zero.shop.activity;

import android.view.View;

class HomePopupDismissListener implements View.OnClickListener {

    final HomeActivity activity;

    HomePopupDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.apprenticeDialog.dismiss();
        this.activity.apprenticeDialog = null;
    }
}
