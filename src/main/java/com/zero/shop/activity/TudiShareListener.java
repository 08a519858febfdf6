package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Share result listener for the Umeng social share library. Both its start and completion
 * callbacks are empty, so nothing happens when a share begins or ends.
 */
class TudiShareListener implements SocializeListeners.SnsPostListener {
    final MyTudiActivity activity;

    TudiShareListener(MyTudiActivity tudiActivity) {
        activity = tudiActivity;
    }

	@Override
    public void onStart() {
		
		
	}

	@Override
    public void onComplete(SHARE_MEDIA media, int statusCode, SocializeEntity entity) {
		
		
	}
	

}
