/*
 * Handles the QQ zone button of the share panel, recording the click through recordEvent before
 * the share starts. The 4 passed to shareToPlatform goes with SHARE_MEDIA.QZONE.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

// 面板中QQ空间分享按钮的响应事件
class QzoneShareListener3 implements View.OnClickListener {
    final NiceGoodDetailActivity activity;

    QzoneShareListener3(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 分享到QQ空间，关闭分享浮层并将dialog置成空
    @Override
    public void onClick(View v) {
        this.activity.recordEvent("NiceGoodDetailActivity", "onclick", "qq_zone_ll", "腾讯空间");
        this.activity.shareToPlatform(4, SHARE_MEDIA.QZONE);
        // shareDialog must still be set when this runs.
        this.activity.shareDialog.dismiss();
        this.activity.shareDialog = null;
    }
}
