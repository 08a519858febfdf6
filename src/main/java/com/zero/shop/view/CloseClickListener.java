/*
 * Dismisses the save-code dialog when its outer content area is tapped.
 */
package com.zero.shop.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    CloseClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
