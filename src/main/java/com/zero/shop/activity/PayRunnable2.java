/*
 * Runnable that makes the blocking Alipay PayTask.pay call with the prepared order string. It
 * posts the raw result string to the activity's handler.
 */
package com.zero.shop.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 函数功能描述:支付宝支付任务，结果通过handler返回
 */
class PayRunnable2 implements Runnable {

    private final String payInfo;

    final CheckOutActivity checkOutActivity;

    PayRunnable2(CheckOutActivity checkOutActivity, String payInfo) {
        this.checkOutActivity = checkOutActivity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(checkOutActivity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);

        // pay blocks until the user finishes, so run() must stay off the main thread. The result
        // goes back through handler, where what = 1 marks it as a payment result.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        checkOutActivity.handler.sendMessage(msg);
    }
}
