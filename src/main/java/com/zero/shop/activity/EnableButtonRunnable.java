/*
 * Runs once the timeout task fires: it restores the confirm button's color and enabled state, and
 * drops the activity's timeoutTimer reference.
 */
package com.zero.shop.activity;

import com.zero.shop.R;

class EnableButtonRunnable implements Runnable {

	final EnableButtonTimerTask task;
	
	EnableButtonRunnable(EnableButtonTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.outActivity.confirmOrderTv.setBackgroundColor(task.outActivity.getResources().getColor(R.color.text_color_good_price));
		task.outActivity.confirmOrderTv.setEnabled(true);
		if(task.outActivity.timeoutTimer != null){
			task.outActivity.timeoutTimer = null;
		}
	}
}
