/*
 * Calls LoadActivity.initialize once the message queue is idle; returning false removes the
 * handler after that single run.
 */
package com.zero.shop.activity;

import android.os.MessageQueue;

class LoadIdleHandler implements MessageQueue.IdleHandler {

    final LoadActivity activity;

    LoadIdleHandler(LoadActivity activity) {
        this.activity = activity;
    }

    public boolean queueIdle() {
        this.activity.initialize();
        return false;
    }
}
