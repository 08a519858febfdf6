/*
 * Runs on the main thread after the checkout timer fires. It turns the confirm-order button back
 * to its normal colour, enables it again, and drops the activity's orderTimer reference.
 */
package com.zero.shop.activity;

import com.zero.shop.R;

/**
 * 恢复提交订单按钮
 */
class CheckOutEnableRunnable implements Runnable {
	final CheckOutEnableTimerTask task;
	CheckOutEnableRunnable(CheckOutEnableTimerTask task) {
		this.task = task;
	}
		@Override
		public void run() {
			task.activity. confirmOrderTv.setBackgroundColor(task.activity.getResources().getColor(R.color.text_color_good_price));
			task.activity. confirmOrderTv. setEnabled(true);
			// Clearing orderTimer after it has fired leaves the activity holding no spent timer.
			if (task.activity. orderTimer != null) {
				task.activity. orderTimer = null;
			}
		}
		
}
