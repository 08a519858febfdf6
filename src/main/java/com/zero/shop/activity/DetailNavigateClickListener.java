/*
 * Opens PinTuanDetailActiivity for the item in the progress screen's passBean, passing the item id
 * as a string extra under "pintuan_item_id"; passBean must be set before a click arrives.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class DetailNavigateClickListener implements View.OnClickListener {

	final PinTuanProgressActivity progressActivity;
	
	DetailNavigateClickListener(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(progressActivity, PinTuanDetailActiivity.class);
		intent.putExtra("pintuan_item_id", progressActivity.passBean.getItemId()+"");
		progressActivity.startActivity(intent);
	}
}
