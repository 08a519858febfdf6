/*
 * A drawable that draws nothing until its bitmap field is set. From then on it draws the bitmap at
 * the canvas origin with the drawable's paint.
 */
package com.zero.shop.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class ImageDrawable extends BitmapDrawable {
    protected Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
