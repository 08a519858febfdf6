/*
 * Share-event listener for MyTuzengsunActivity. Both onStart and onComplete have empty bodies, so
 * share start and result events, including the platform and code, cause no action here.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class TuzengsunShareListener implements SocializeListeners.SnsPostListener {
    final MyTuzengsunActivity activity;

    TuzengsunShareListener(MyTuzengsunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode,
                           SocializeEntity entity) {

    }

    @Override
    public void onStart() {

    }

}
