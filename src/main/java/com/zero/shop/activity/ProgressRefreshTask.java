/*
 * Timer task that calls the progress activity's loadOrderDetail on each tick, on the Timer's own
 * thread.
 */
package com.zero.shop.activity;

import java.util.TimerTask;

class ProgressRefreshTask extends TimerTask{

	final PinTuanProgressActivity progressActivity;
	
	ProgressRefreshTask(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void run() {
		progressActivity.loadOrderDetail();
	}
}
