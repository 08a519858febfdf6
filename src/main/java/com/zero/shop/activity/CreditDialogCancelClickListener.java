/*
 * Closes the credit screen's dialog when its cancel control is clicked, calling
 * creditDialog.dismiss on the owning activity.
 */
package com.zero.shop.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CreditDialogCancelClickListener implements OnClickListener{
	final  CreditActivity activity;
	CreditDialogCancelClickListener(CreditActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onClick(View v) {
		activity.creditDialog.dismiss();
	}
}
