/*
 * When the spec dialog is cancelled, drops the dialog reference and clears the color and size
 * choice, unless a buy click has already set pinTuanTitle.
 */
package com.zero.shop.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

class PinTuanDialogCancelListener implements DialogInterface.OnCancelListener {
    final PinTuanDetailActiivity activity;

    PinTuanDialogCancelListener(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.scaleDialog = null;
        if (TextUtils.isEmpty(this.activity.pinTuanTitle)) {
            this.activity.selectedColor = null;
            this.activity.selectedSize = null;
        }
    }
}
