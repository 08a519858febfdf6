/*
 * Handles a click on the WeChat moments share option. It records the click with postData and
 * shares to SHARE_MEDIA.WEIXIN_CIRCLE with index 1. It then dismisses the share dialog and drops
 * the reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatCircleClickListener implements View.OnClickListener {

    final WebActivity activity;

    WechatCircleClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("WebActivity", "onclick", "wechat_circle_ll", "微信朋友圈");
        activity.shareToPlatform(1, SHARE_MEDIA.WEIXIN_CIRCLE);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
