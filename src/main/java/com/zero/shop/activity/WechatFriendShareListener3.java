/*
 * Click handler for the WEIXIN friend option. It logs the click, shares through the activity with
 * code 0, then closes the share dialog and clears its reference.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatFriendShareListener3 implements View.OnClickListener{

	final PinTuanDetailActiivity activity;

	WechatFriendShareListener3(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordClick("PinTuanDetailActiivity", "onclick", "wechat_friend_ll",
				"微信好友");
		activity.shareToPlatform(0, SHARE_MEDIA.WEIXIN);
		activity.shareDialog.dismiss();
		
		activity.shareDialog=null;
	}
	
}
