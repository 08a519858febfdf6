/*
 * Closes the credit screen's dialog on click, in the same way as the cancel listener, by
 * dismissing creditDialog.
 */
package com.zero.shop.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CreditDialogDismissClickListener implements OnClickListener{
	final  CreditActivity activity;
	CreditDialogDismissClickListener(CreditActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onClick(View v) {
		activity.creditDialog.dismiss();
	}
}
