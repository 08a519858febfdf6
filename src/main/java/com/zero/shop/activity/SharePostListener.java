/*
 * Share-result listener for the result screen. Its start and completion callbacks are both empty,
 * so a share outcome, including its status code, triggers nothing here.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {
    final PinTuanResultActivity activity;

    SharePostListener(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
    }

    @Override
    public void onStart() {

    }
}
