/*
 * Share button on the progress screen: it logs the click with postData, then opens the item's
 * detail screen when shareShown is true, or shows the share dialog otherwise.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final PinTuanProgressActivity progressActivity;
	
	ShareClickListener(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onClick(View v) {
		progressActivity.postData("PinTuanProgressActivity", "onclick", "share_txt", "分享");
		if(progressActivity.shareShown){
			Intent intent = new Intent(progressActivity, PinTuanDetailActiivity.class);
			// Uses the same extra key as DetailNavigateClickListener.
			intent.putExtra("pintuan_item_id", progressActivity.passBean.getItemId()+"");
			progressActivity.startActivity(intent);
		}else{
			progressActivity.showShareDialog(progressActivity);
		}
	}
}
