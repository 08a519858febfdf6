/*
 * Flags finger movement or release on the banner so that the auto-scroll task skips its next tick.
 * It returns false, so the ViewPager still receives the touch and handles swipes.
 */
package com.zero.shop.home;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerViewHolder owner;

    BannerTouchListener(BannerViewHolder owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // AutoScrollTask clears this flag after each tick, so a touch costs exactly one
                // skipped advance.
                owner.userTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                owner.userTouching = true;

                break;
        }
        return false;
    }
}
