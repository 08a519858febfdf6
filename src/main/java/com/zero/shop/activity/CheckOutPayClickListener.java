/*
 * Handles the retry-payment click in the pay-failed dialog.
 */
package com.zero.shop.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.zero.shop.R;

/**
 * 支付失败，重新支付
 */
class CheckOutPayClickListener implements OnClickListener{
	final  CheckOutActivity activity;
	CheckOutPayClickListener(CheckOutActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onClick(View v) {
		// Logs the click, greys out the confirm button state by disabling it, then closes and
		// forgets the dialog before restarting payment.
		activity.postData("CheckOutActivity", "onclick", "continue_pay_tv", "继续支付");
		activity. confirmOrderTv.setBackgroundColor(activity.getResources().getColor(R.color.text_color_good_price));
		activity. confirmOrderTv. setEnabled(false);
		activity.payFailDialog.dismiss();
		activity.payFailDialog = null;
		// payType 2 starts the startAlipay flow with the order number and total fee as strings; 3
		// starts startJdPay; any other value just closes the dialog.
		if (activity. payType == 2) {
			/** 阿里支付*/
			activity.startAlipay(activity.orderNo+"", ""+activity.totalFee+"");
		}else if(activity. payType == 3){
			/** 京东支付 */
			activity.startJdPay(activity.orderNo+"", activity.tradeName);
		}
		
	}
}
