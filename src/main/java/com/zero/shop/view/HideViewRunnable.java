/*
 * Sets the AnimaView's hideView to GONE when run, so the view is hidden and takes no layout space.
 */
package com.zero.shop.view;

import android.view.View;

/** 隐藏AnimaView中的View */
class HideViewRunnable implements Runnable {

    final AnimaView animaView;
    
    HideViewRunnable(final AnimaView animaView) {
        super();
        this.animaView = animaView;
    }

    @Override
    public void run() {
        animaView.hideView.setVisibility(View.GONE);
    }
}
