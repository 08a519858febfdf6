/*
 * Share post listener for TakeADiscipleActivity whose start and completion callbacks take no
 * action, so the platform and status code are ignored.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareEmptyPostListener implements SocializeListeners.SnsPostListener {

    private final TakeADiscipleActivity activity;

    ShareEmptyPostListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {

    }
}
