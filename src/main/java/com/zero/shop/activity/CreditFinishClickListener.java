/*
 * Click listener that hands control to CreditActivity.finishCredit, where the credit flow's
 * closing steps are carried out.
 */
package com.zero.shop.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CreditFinishClickListener implements OnClickListener{
	final CreditActivity activity;
	CreditFinishClickListener(CreditActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}

	@Override
	public void onClick(View v) {
	    activity.finishCredit();
	}

}
