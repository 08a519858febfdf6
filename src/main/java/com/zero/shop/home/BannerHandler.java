/*
 * Advances the banner by one page each time message 0 arrives from the auto-scroll task, wrapping
 * from the last page back to the first.
 */
package com.zero.shop.home;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BannerViewHolder owner;

    BannerHandler(BannerViewHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.autoScrolling = true;
                // With 3 pages, currentPage 2 goes back to page 0, while currentPage 1 moves on to
                // 2.
                if (owner.currentPage == owner.pageViews.size() - 1) {
                    owner.bannerPager.setCurrentItem(0);
                } else {
                    owner.bannerPager.setCurrentItem(owner.currentPage + 1);
                }
                break;
            default:
                break;
        }
    }
}
