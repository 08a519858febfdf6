/*
 * Runs when the main thread's message queue goes idle and calls getYVelocity on the activity.
 * Returning false removes the handler, so it runs only once.
 */
package com.zero.shop.activity;

import android.os.MessageQueue;

/**
 * 消息队列空闲时的处理器
 * 
 */
class NiceGoodDetailIdleHandler implements MessageQueue.IdleHandler {
    /**
     * 绑定的对象
     */
    NiceGoodDetailIdleHandler(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    @Override
    public boolean queueIdle() {
        activity.getYVelocity();
        return false;
    }
}
