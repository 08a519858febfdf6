/*
 * Click handler that closes the activity's share dialog and then drops the activity's reference to
 * it.
 */
package com.zero.shop.activity;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener{

	final PinTuanDetailActiivity activity;

	DismissDialogListener2(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.shareDialog.dismiss();
		activity.shareDialog=null;
	}
	
}
