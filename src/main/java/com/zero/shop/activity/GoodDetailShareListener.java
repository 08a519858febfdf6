/*
 * Listener for social share posts started from the goods detail screen. onStart and onComplete
 * have empty bodies, so neither the start nor the result of a share, eCode included, changes
 * anything here.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class GoodDetailShareListener implements SocializeListeners.SnsPostListener
{
	final GoodDetailActivity outer;
	
	GoodDetailShareListener(GoodDetailActivity activity)
	{
		outer = activity;
	}
	
	@Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {

    }
}
