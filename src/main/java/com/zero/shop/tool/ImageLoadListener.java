/*
 * Completes an ImageDrawable handed out by HtmlImageGetter once its image loads, sizing the
 * drawable's bounds to the bitmap.
 */
package com.zero.shop.tool;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final HtmlImageGetter owner;
    private final ImageDrawable drawable;

    ImageLoadListener(HtmlImageGetter owner,
                      ImageDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        drawable.bitmap = loadedImage;
        drawable.setBounds(0, 0, loadedImage.getWidth(),
                loadedImage.getHeight());
        owner.textView.invalidate();
        // Setting the same text again makes the TextView lay out its content anew, so the
        // drawable's new bounds take effect. invalidate alone only redraws.
        owner.textView.setText(owner.textView.getText());

    }
}
