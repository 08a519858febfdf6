/*
 * Timer task that, on each run, asks the result screen to request the group's progress and then
 * its status, both for the screen's current pid.
 */
package com.zero.shop.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final PinTuanResultActivity activity;

    CountdownTask(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestProgress(activity.pid);
        activity.requestStatus(activity.pid, activity.isFromDone);
    }

}
