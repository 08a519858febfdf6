/*
 * Image-loader listener that, once the picture has loaded, passes the bitmap to
 * RecruitFragment.saveBitmap under a fixed file name; start, failure and cancel keep
 * SimpleImageLoadingListener's empty handlers.
 */
package com.zero.shop.order;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Saves the loaded recruit QR image where WeChat keeps its pictures, for sharing.
 */
class ShareImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final RecruitFragment fragment;

    ShareImageListener(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.fragment.saveBitmap(loadedImage, "小店收徒分享.png");
    }
}
