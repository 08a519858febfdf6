/*
 * Handles messages for LoadActivity. A message whose what is 1 lowers the shared progress counter,
 * but only while it is at least 1, so this path never takes it below 0.
 */
package com.zero.shop.activity;

import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {

    final LoadActivity activity;

    LoadHandler(LoadActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (this.activity.progress >= 1) {
                    LoadActivity loadActivity = this.activity;
                    --loadActivity.progress;
                }
            // Case 1 has no break, so it falls through and every message also reaches the base
            // handler.
            default:
                super.handleMessage(message);
        }
    }
}
