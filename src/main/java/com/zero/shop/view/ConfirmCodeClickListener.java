/*
 * Handles the image-code confirm button: it notifies the optional listener, then requests an SMS
 * with the phone number and the trimmed typed code.
 */
package com.zero.shop.view;

import android.view.View;

class ConfirmCodeClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    private final String phone;

    ConfirmCodeClickListener(CommonDialog dialog, String phone) {
        this.dialog = dialog;
        this.phone = phone;
    }

    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.sendSmsCode(phone, dialog.codeEdit.getText().toString().trim());
    }
}
