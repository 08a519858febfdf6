/*
 * Shows the activity's back-to-top image once the user drags a view that has been scrolled down.
 * This listener never hides the image, and returning false lets the view handle every touch as
 * usual.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

// 监听对滚动视图的触屏事件
class ScrollTouchListener implements View.OnTouchListener {
    final NiceGoodDetailActivity activity;

    ScrollTouchListener(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction())
        {
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                // The image appears only on ACTION_MOVE with scrollY above zero while it is GONE;
                // an INVISIBLE image is left alone.
                if ((this.activity.backToTopImage != null) && (v.getScrollY() > 0) && (this.activity.backToTopImage.getVisibility() == View.GONE))
                {
                    this.activity.backToTopImage.setVisibility(View.VISIBLE);
                }
                break;
        }
        return false;
    }
}
