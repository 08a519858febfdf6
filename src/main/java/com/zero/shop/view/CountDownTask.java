/*
 * Timer-thread task that posts an empty message to the view's handler rather than touching the
 * view directly.
 */
package com.zero.shop.view;

import java.util.TimerTask;

class CountDownTask extends TimerTask {
    final RushBuyCountDownTimerView view;

    CountDownTask(RushBuyCountDownTimerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}
