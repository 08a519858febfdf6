/*
 * Handles the moments button of the share panel, recording the click through recordEvent before
 * the share starts. The 1 passed to shareToPlatform goes with SHARE_MEDIA.WEIXIN_CIRCLE.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

// 面板中微信朋友圈分享按钮的响应事件
class WechatCircleShareListener implements View.OnClickListener {
    final NiceGoodDetailActivity activity;

    WechatCircleShareListener(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 分享到微信朋友圈，关闭分享浮层并将dialog置成空
    @Override
    public void onClick(View v) {
        this.activity.recordEvent("NiceGoodDetailActivity", "onclick", "wechat_circle_ll", "微信朋友圈");
        this.activity.shareToPlatform(1, SHARE_MEDIA.WEIXIN_CIRCLE);
        // shareDialog must still be set when this runs.
        this.activity.shareDialog.dismiss();
        this.activity.shareDialog = null;
    }
}
