/*
 * WeChat friend button in the share dialog. It passes the click's labels to postData and sets
 * WeChat share content for the given good with type 0. It then dismisses the dialog and clears the
 * activity's reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

class WechatShareClickListener implements View.OnClickListener {

    final MyTudiActivity activity;
	private final RecommendGoodDetailBean good;

    WechatShareClickListener(MyTudiActivity tudiActivity,
			RecommendGoodDetailBean recommendGoodDetailBean) {
		activity = tudiActivity;
		good = recommendGoodDetailBean;
	}

	@Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick", "wechat_friend_ll", "微信好友");
        activity.setShareContent(0, SHARE_MEDIA.WEIXIN,good);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
