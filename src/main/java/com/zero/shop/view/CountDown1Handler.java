/*
 * Calls the countdown view's countDown on the looper thread this handler was created on, once for
 * each message.
 */
package com.zero.shop.view;

import android.os.Handler;
import android.os.Message;

class CountDown1Handler extends Handler {
    final RushBuyCountDownTimerView1 view;

    CountDown1Handler(RushBuyCountDownTimerView1 view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {

        view.countDown();

    }
};
