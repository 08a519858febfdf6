/*
 * Fetches a new image code for the same phone number when the refresh icon is tapped.
 */
package com.zero.shop.view;

import android.view.View;

class RefreshCodeClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    private final String phone;

    RefreshCodeClickListener(CommonDialog dialog, String phone) {
        this.dialog = dialog;
        this.phone = phone;
    }

    public void onClick(View v) {
        dialog.loadCodeImage(phone);
    }
}
