/*
 * Runs HomeActivity.initViews once the message queue goes idle; returning false removes the
 * handler after that first call.
 */
package com.zero.shop.activity;

import android.os.MessageQueue;

class HomeIdleHandler implements MessageQueue.IdleHandler {

    final HomeActivity activity;

    HomeIdleHandler(HomeActivity activity) {
        this.activity = activity;
    }

    public boolean queueIdle() {
        this.activity.initViews();
        return false;
    }
}
