/*
 * Handles the WeChat Moments option in the share sheet: logs the click through uploadEvent and
 * passes 1 with SHARE_MEDIA.WEIXIN_CIRCLE to shareToPlatform. It then dismisses shareDialog and
 * sets it to null.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatMomentShareListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    WechatMomentShareListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.uploadEvent("GoodDetailActivity", "onclick", "wechat_circle_ll", "微信朋友圈");
        goodDetailActivity.shareToPlatform(1, SHARE_MEDIA.WEIXIN_CIRCLE);
        goodDetailActivity.shareDialog.dismiss();
        goodDetailActivity.shareDialog = null;
    }
}
