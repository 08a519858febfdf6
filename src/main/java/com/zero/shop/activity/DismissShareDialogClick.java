/*
 * Closes the share dialog and drops the activity's reference to it. The field must be non-null
 * when tapped, because dismiss is called on it directly.
 */
package com.zero.shop.activity;

import android.view.View;

class DismissShareDialogClick implements View.OnClickListener {
    final PinTuanResultActivity activity;

    DismissShareDialogClick(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
