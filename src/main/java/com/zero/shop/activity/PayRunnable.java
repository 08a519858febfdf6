/*
 * Runs the pay call with orderInfo and forwards the result string to the activity's handler as
 * message 1, which PayResultHandler then parses.
 */
package com.zero.shop.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

	final PinTuanOutActivity outActivity;
	private final String orderInfo;
	
	PayRunnable(PinTuanOutActivity outActivity, String orderInfo) {
		this.outActivity = outActivity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(outActivity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo, true);
		
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		outActivity.handler.sendMessage(msg);
	}
}
