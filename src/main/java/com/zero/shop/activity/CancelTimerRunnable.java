/*
 * Stops the progress screen's refresh timer if one is set, and clears the field so later null
 * checks see no timer.
 */
package com.zero.shop.activity;

class CancelTimerRunnable implements Runnable {

	final PinTuanProgressActivity progressActivity;
	
	CancelTimerRunnable(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void run() {
		if(progressActivity.refreshTimer != null){
			progressActivity.refreshTimer.cancel();
			progressActivity.refreshTimer = null;
		}
	}
}
