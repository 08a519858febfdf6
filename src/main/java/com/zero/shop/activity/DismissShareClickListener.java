/*
 * Closes the progress screen's share dialog and clears the field, so the activity no longer holds
 * the dismissed dialog.
 */
package com.zero.shop.activity;

import android.view.View;

class DismissShareClickListener implements View.OnClickListener {

	final PinTuanProgressActivity progressActivity;
	
	DismissShareClickListener(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onClick(View v) {
		progressActivity.shareDialog.dismiss();
		progressActivity.shareDialog = null;
	}
}
