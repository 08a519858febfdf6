/*
 * Timer-thread task that posts an empty message to the view's handler rather than touching the
 * view directly.
 */
package com.zero.shop.view;

import java.util.TimerTask;

class CountDown1Task extends TimerTask {
    final RushBuyCountDownTimerView1 view;

    CountDown1Task(RushBuyCountDownTimerView1 view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}
