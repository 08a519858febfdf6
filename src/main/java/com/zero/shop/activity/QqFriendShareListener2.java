/*
 * Click handler for the QQ friend option. It logs the click, shares through the activity with code
 * 2 to SHARE_MEDIA.QQ, then closes and clears the share dialog.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqFriendShareListener2 implements View.OnClickListener{

	final PinTuanDetailActiivity activity;

	QqFriendShareListener2(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordClick("PinTuanDetailActiivity", "onclick", "qq_friend_ll",
				"QQ好友");
		activity.shareToPlatform(2, SHARE_MEDIA.QQ);
		activity.shareDialog.dismiss();
		
		activity.shareDialog=null;

	}
	
}
