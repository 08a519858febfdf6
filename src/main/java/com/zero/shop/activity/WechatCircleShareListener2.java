/*
 * Click handler for the WEIXIN_CIRCLE option. It logs the click, shares through the activity with
 * code 1, then closes the share dialog and clears its reference.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatCircleShareListener2 implements View.OnClickListener{

	final PinTuanDetailActiivity activity;

	WechatCircleShareListener2(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordClick("PinTuanDetailActiivity", "onclick", "wechat_circle_ll",
				"微信朋友圈");
		activity.shareToPlatform(1, SHARE_MEDIA.WEIXIN_CIRCLE);
		activity.shareDialog.dismiss();
		
		activity.shareDialog=null;

	}
	
}
