/*
 * Closes the spec dialog from a button and drops its reference. It clears the color and size
 * choice unless a confirmed spec has already set pinTuanTitle; scaleDialog must be non-null when
 * clicked.
 */
package com.zero.shop.activity;

import android.text.TextUtils;
import android.view.View;

class PinTuanDialogDismissButtonListener implements View.OnClickListener {
    final PinTuanDetailActiivity activity;

    PinTuanDialogDismissButtonListener(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onClick(View v) {
        this.activity.scaleDialog.dismiss();
        this.activity.scaleDialog = null;
        if (TextUtils.isEmpty(this.activity.pinTuanTitle)) {
            this.activity.selectedColor = null;
            this.activity.selectedSize = null;
        }
    }
}
