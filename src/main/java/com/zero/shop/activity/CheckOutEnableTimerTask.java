/*
 * TimerTask that re-enables the checkout confirm button after the timer delay. It does this by
 * posting CheckOutEnableRunnable to the window's decor view.
 */
package com.zero.shop.activity;

import java.util.TimerTask;

class  CheckOutEnableTimerTask extends TimerTask {
	final CheckOutActivity activity;
	CheckOutEnableTimerTask(CheckOutActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void run() {
		// TimerTask.run executes on the Timer's background thread, so the view changes are posted
		// to the UI thread rather than made here.
		activity.getWindow().getDecorView().post(new CheckOutEnableRunnable(this));
	}
}
