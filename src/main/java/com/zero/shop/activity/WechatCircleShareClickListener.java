/*
 * Share-dialog entry that logs the click, shares to SHARE_MEDIA.WEIXIN_CIRCLE with code 1, then
 * dismisses the dialog and clears its field so the activity holds no stale dialog.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatCircleShareClickListener implements View.OnClickListener {

	final PinTuanProgressActivity progressActivity;
	
	WechatCircleShareClickListener(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onClick(View v) {
		progressActivity.postData("PinTuanDetailActiivity", "onclick", "wechat_circle_ll", "微信朋友圈");
		progressActivity.shareToPlatform(1, SHARE_MEDIA.WEIXIN_CIRCLE);
		progressActivity.shareDialog.dismiss();
		progressActivity.shareDialog = null;
	}
}
