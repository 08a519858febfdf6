/*
 * Image-loading listener for LoadActivity that passes each bitmap that loads completely to
 * saveBitmap, under the cache name given at construction.
 */
package com.zero.shop.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

class LoadImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final LoadActivity activity;
    /**
     * File name handed to saveBitmap; each listener instance serves a single target name.
     */
    private final String cacheName;

    LoadImageListener(LoadActivity activity, String cacheName) {
        this.activity = activity;
        this.cacheName = cacheName;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Failed and cancelled loads save nothing, so no cache file is written for them.
     */
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }

    // 将服务端的数据缓存到手机上
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.activity.saveBitmap(bitmap, this.cacheName);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
