/*
 * Runnable that finishes the activity held by the given detail callback, which posts it with a
 * delay.
 */
package com.zero.shop.activity;

class FinishActivityRunnable implements Runnable{

	final PinTuanDetailCallback callback;

	FinishActivityRunnable(PinTuanDetailCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.activity.finish();
	}
	
}
