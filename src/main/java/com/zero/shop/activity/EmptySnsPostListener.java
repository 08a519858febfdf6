/*
 * Share-result listener for the progress screen that ignores every event: onStart and onComplete
 * have empty bodies, so share outcomes and their codes never reach the activity.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class EmptySnsPostListener implements SocializeListeners.SnsPostListener{

	final PinTuanProgressActivity progressActivity;
	
	EmptySnsPostListener(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onStart() {
		
	}
	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
	}
}
