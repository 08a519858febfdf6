/*
 * Receives the start and completion events of a social share post and does nothing with either, so
 * the platform, eCode and entity passed on completion go unused.
 */
package com.zero.shop.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener
        implements SocializeListeners.SnsPostListener
{
    final NiceGoodDetailActivity activity;

    ShareResultListener(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity)
    {
    }

    @Override
    public void onStart()
    {
    }
}
