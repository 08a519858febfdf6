/*
 * Starts the login screen's check-code countdown timer when the confirm action of a CommonDialog
 * fires.
 */
package com.zero.shop.activity;

import com.zero.shop.view.CommonDialog;

class CountdownStartListener implements CommonDialog.OnConfirmListener {
    final LoginActivity activity;

    CountdownStartListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onConfirm() {
        activity.checkCodeTimer.start();
    }
}
