/*
 * Dismisses the save-code dialog when its close icon is tapped.
 */
package com.zero.shop.view;

import android.view.View;

class CloseIconClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    CloseIconClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
