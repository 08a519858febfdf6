/*
 * Handles the QQ friend button of the share panel, recording the click through recordEvent before
 * the share starts. The 2 passed to shareToPlatform goes with SHARE_MEDIA.QQ; the other panel
 * buttons pass 0, 1 and 4.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

// 面板中QQ好友分享按钮的响应事件
class QqShareListener2 implements View.OnClickListener {
    final NiceGoodDetailActivity activity;

    QqShareListener2(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 分享到QQ好友，关闭分享浮层并将dialog置成空
    @Override
    public void onClick(View v) {
        this.activity.recordEvent("NiceGoodDetailActivity", "onclick", "qq_friend_ll", "QQ好友");
        this.activity.shareToPlatform(2, SHARE_MEDIA.QQ);
        // shareDialog must still be set when this runs.
        this.activity.shareDialog.dismiss();
        this.activity.shareDialog = null;
    }
}
