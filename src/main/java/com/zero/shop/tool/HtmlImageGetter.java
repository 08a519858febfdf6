/*
 * Supplies Html.fromHtml with drawables for image sources. Each call returns an empty
 * ImageDrawable at once and starts an asynchronous ImageLoader load. The load's listener later
 * fills the drawable and refreshes textView.
 */
package com.zero.shop.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * HTML解码器，将HTML标签中的图片显示出来
 * 
 */
public class HtmlImageGetter implements Html.ImageGetter {
    TextView textView;
    private Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned empty. It draws nothing until ImageLoadListener sets its bitmap.
        ImageDrawable drawable = new ImageDrawable();
        ImageLoader.getInstance().loadImage(source, new ImageLoadListener(this, drawable));
        return drawable;
    }
}
