/*
 * Click handler for the QQ zone option. It logs the click, shares through the activity with code 4
 * to SHARE_MEDIA.QZONE, then closes and clears the share dialog.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QzoneShareListener4 implements View.OnClickListener{

	final PinTuanDetailActiivity activity;

	QzoneShareListener4(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordClick("PinTuanDetailActiivity", "onclick", "qq_zone_ll",
				"腾讯空间");
		activity.shareToPlatform(4,SHARE_MEDIA.QZONE);
		activity.shareDialog.dismiss();
		
		activity.shareDialog=null;
	}
	
}
