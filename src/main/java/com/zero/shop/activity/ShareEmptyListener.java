/*
 * Share post listener whose start and completion callbacks both do nothing, so the share outcome
 * is ignored.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareEmptyListener implements SocializeListeners.SnsPostListener{

	public void onStart() {
		
	}

	public void onComplete(SHARE_MEDIA platform, int stCode,
			SocializeEntity entity) {
		
	}
	
}
