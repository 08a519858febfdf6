/*
 * Share-dialog entry that logs the click, shares to SHARE_MEDIA.WEIXIN with code 0, then dismisses
 * the dialog and clears its field, mirroring the circle listener.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatFriendShareClickListener implements View.OnClickListener {

	final PinTuanProgressActivity progressActivity;
	
	WechatFriendShareClickListener(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onClick(View v) {
		progressActivity.postData("PinTuanDetailActiivity", "onclick", "wechat_friend_ll", "微信好友");
		progressActivity.shareToPlatform(0, SHARE_MEDIA.WEIXIN);
		progressActivity.shareDialog.dismiss();
		progressActivity.shareDialog = null;
	}
}
