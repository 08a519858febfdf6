/*
 * Handles the WeChat friend option in the share sheet: logs the click through uploadEvent and
 * passes 0 with SHARE_MEDIA.WEIXIN to shareToPlatform. It then dismisses shareDialog and sets it
 * to null.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatFriendShareListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    WechatFriendShareListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.uploadEvent("GoodDetailActivity", "onclick", "wechat_friend_ll", "微信好友");
        goodDetailActivity.shareToPlatform(0, SHARE_MEDIA.WEIXIN);
        goodDetailActivity.shareDialog.dismiss();
        goodDetailActivity.shareDialog = null;
    }
}
