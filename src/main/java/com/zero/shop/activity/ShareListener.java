/*
 * Share event listener for WebActivity whose start and completion callbacks do nothing, so a
 * finished share produces no visible feedback in the app.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {

    final WebActivity activity;

    ShareListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // 分享开始的回调
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
    }
}
