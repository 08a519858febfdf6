/*
 * Stops the result screen's refresh timer and clears the shared field, so a later run finds it
 * null and does nothing.
 */
package com.zero.shop.activity;

class CancelTimerTask implements Runnable {
    final PinTuanResultActivity activity;

    CancelTimerTask(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.refreshTimer != null) {
            activity.refreshTimer.cancel();
            activity.refreshTimer = null;
        }
    }
}
