/*
 * Worker thread that sends a message with what set to -1 to HomeActivity's handler, reaching the
 * activity through the callback that started it.
 */
package com.zero.shop.activity;

import android.os.Message;

class UpdateCheckThread extends Thread {

    final HomeUpdateCallback callback;

    UpdateCheckThread(HomeUpdateCallback callback) {
        this.callback = callback;
    }

    public void run() {
        Message message = new Message();
        message.what = -1;
        this.callback.activity.handler.sendMessage(message);
    }
}
