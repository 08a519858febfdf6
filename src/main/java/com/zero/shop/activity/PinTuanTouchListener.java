/*
 * Shows the back-to-top button once the touched view has been scrolled down during a drag.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PinTuanTouchListener implements View.OnTouchListener {
    final PinTuanDetailActiivity activity;

    PinTuanTouchListener(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 2 is MotionEvent.ACTION_MOVE and visibility 8 is View.GONE, so a hidden
            // button is shown only while scrollY is above zero.
            case 2:
                if (v.getScrollY() > 0 && this.activity.backToTopIv != null) {
                    if (this.activity.backToTopIv.getVisibility() == 8) {
                        this.activity.backToTopIv.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls normally.
        return false;
    }
}
