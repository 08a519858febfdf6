/*
 * Dismisses the dialog when the cancel view of the no-address layout is tapped.
 */
package com.zero.shop.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    CancelClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
