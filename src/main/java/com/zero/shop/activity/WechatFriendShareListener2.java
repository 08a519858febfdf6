/*
 * Handles the friend button of the share panel, recording the click through recordEvent before the
 * share starts. The 0 passed to shareToPlatform goes with SHARE_MEDIA.WEIXIN.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

// 面板中微信好友分享按钮的响应事件
class WechatFriendShareListener2 implements View.OnClickListener {
    final NiceGoodDetailActivity activity;

    WechatFriendShareListener2(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 分享到微信好友，关闭分享浮层并将dialog置成空
    @Override
    public void onClick(View v) {
        this.activity.recordEvent("NiceGoodDetailActivity", "onclick", "wechat_friend_ll", "微信好友");
        this.activity.shareToPlatform(0, SHARE_MEDIA.WEIXIN);
        // shareDialog must still be set when this runs.
        this.activity.shareDialog.dismiss();
        this.activity.shareDialog = null;
    }
}
