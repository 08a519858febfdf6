/*
 * Touch listener for the detail page's scrolling view that reveals backToTopIv once a drag leaves
 * the view scrolled below its top. It never hides the button. Returning false leaves the touch to
 * the view, so scrolling still works.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GoodDetailScrollListener implements View.OnTouchListener {
    final GoodDetailActivity goodDetailActivity;

    GoodDetailScrollListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollY = v.getScrollY();
                // The null check covers touches before the button is bound, and the GONE check
                // skips repeat setVisibility calls on each move event.
                if (scrollY > 0 && goodDetailActivity.backToTopIv != null
                        && goodDetailActivity.backToTopIv.getVisibility() == View.GONE) {
                    goodDetailActivity.backToTopIv.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
