/*
 * Dismisses the phone-code dialog when its cancel text is tapped.
 */
package com.zero.shop.view;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    ExitClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
