/*
 * Calls the blocking Alipay PayTask.pay with the order string on whatever thread runs it. It then
 * posts the raw result string as message 1 to the fragment's handler, which parses it in
 * handleMessage.
 */
package com.zero.shop.order;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * 继续支付 with Alipay, off the UI thread; the result string goes to the order tab's handler.
 */
class OrderPayRunnable implements Runnable {

	final OrderListFragment fragment;
	private final Activity activity;
	private final String orderInfo;

	OrderPayRunnable(OrderListFragment fragment, String orderInfo) {
		this.fragment = fragment;
		// Read once at construction, on the caller's thread, not later in run.
		this.activity = fragment.getActivity();
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(orderInfo, true);
		fragment.handler.obtainMessage(1, result).sendToTarget();
	}
}
