/*
 * Writes a verification code delivered by SMSBroadcastReceiver into LoginActivity's pswEt field.
 */
package com.zero.shop.activity;

import com.zero.shop.tool.SMSBroadcastReceiver;

class SmsCodeListener implements SMSBroadcastReceiver.SmsCodeCallback {
    final LoginActivity activity;

    SmsCodeListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onCodeReceived(String s) {
        activity.pswEt.setText(s);
    }
}
