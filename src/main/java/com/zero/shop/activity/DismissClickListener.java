/*
 * Closing action for the payment-failed dialog: it restores the confirm button's color, re-enables
 * the button so the user can submit again, and drops the dialog reference.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;

class DismissClickListener implements View.OnClickListener {

	final PinTuanOutActivity outActivity;
	
	DismissClickListener(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void onClick(View v) {
		outActivity.confirmOrderTv.setBackgroundColor(outActivity.getResources().getColor(R.color.text_color_good_price));
		outActivity.confirmOrderTv.setEnabled(true);
		outActivity.failDialog.dismiss();
		outActivity.failDialog = null;
	}
}
