/*
 * Dismisses the dialog; it is attached to the register text of the register layout.
 */
package com.zero.shop.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    DismissClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
