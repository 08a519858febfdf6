/*
 * Timer task that runs on the Timer thread, so it posts EnableButtonRunnable to the decor view to
 * change the UI on the main thread.
 */
package com.zero.shop.activity;

import java.util.TimerTask;

class EnableButtonTimerTask extends TimerTask {

	final PinTuanOutActivity outActivity;
	
	EnableButtonTimerTask(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void run() {
		outActivity.getWindow().getDecorView().post(new EnableButtonRunnable(this));
	}
}
