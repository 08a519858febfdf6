/*
 * Handles a click on the WeChat friend share option. It records the click with postData and shares
 * to SHARE_MEDIA.WEIXIN with index 0. It then dismisses the share dialog and drops the reference
 * to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatFriendClickListener implements View.OnClickListener {

    final WebActivity activity;

    WechatFriendClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("WebActivity", "onclick", "wechat_friend_ll", "微信好友");
        activity.shareToPlatform(0, SHARE_MEDIA.WEIXIN);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
