package com.zero.shop.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the indicator dots in step with the banner pager.
 */
class PinTuanPageChangeListener implements ViewPager.OnPageChangeListener {
    final PinTuanDetailActiivity activity;

    PinTuanPageChangeListener(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Modulo maps a page index past the image count back onto an image, e.g. page 7 with 3
        // images marks dot 1. imageViewList must not be empty.
        int realposition = position % this.activity.imageViewList.size();
        for (int i = 0; i < this.activity.indicatorStates.length; i++) {
            if (i == realposition) {
                this.activity.indicatorStates[realposition] = 1;
            } else {
                this.activity.indicatorStates[i] = 0;
            }
        }
        this.activity.indicatorAdapter.notifyDataSetChanged();
    }

    public void onPageScrollStateChanged(int state) {
    }
}
