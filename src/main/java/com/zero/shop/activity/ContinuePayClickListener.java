/*
 * Click handler in the payment-failed dialog that retries payment for the order already created,
 * reusing the tradeNo, totalFee and tradeName that OrderCallback stored.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;

class ContinuePayClickListener implements View.OnClickListener {

	final PinTuanOutActivity outActivity;
	
	ContinuePayClickListener(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void onClick(View v) {
		outActivity.postData("CheckOutActivity", "onclick", "continue_pay_tv", "继续支付");
		outActivity.confirmOrderTv.setBackgroundColor(outActivity.getResources().getColor(R.color.text_color_good_price));
		// The confirm button stays disabled while the retry runs; failDialog is dismissed and
		// nulled, so it must be non-null when this fires.
		outActivity.confirmOrderTv.setEnabled(false);
		outActivity.failDialog.dismiss();
		outActivity.failDialog = null;
		// payType 2 goes to payWithAlipay and 3 goes to payWithJingdong; any other value starts no
		// payment and leaves the button disabled.
		if(outActivity.payType == 2){
			outActivity.payWithAlipay(outActivity.tradeNo + "", outActivity.totalFee + "");
		}else if(outActivity.payType == 3){
			outActivity.payWithJingdong(outActivity.tradeNo + "", outActivity.tradeName);
		}
	}
}
