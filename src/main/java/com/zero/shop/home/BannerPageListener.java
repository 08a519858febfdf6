/*
 * Tracks the selected banner page and keeps the indicator dots in step: it stores the page index
 * that BannerHandler reads and marks only that dot as selected.
 */
package com.zero.shop.home;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {

    final BannerViewHolder owner;

   BannerPageListener(BannerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentPage = position;
        // Every entry is rewritten, so only one stays 1; selecting page 2 of 4 gives 0,0,1,0.
        for (int i = 0; i < owner.pointStates.length; i++) {
            if (i == position) {
                owner.pointStates[position] = 1;
            } else {
                owner.pointStates[i] = 0;
            }
        }
        // Redraws the dot grid, whose adapter reads pointStates.
        owner.indicatorAdapter.notifyDataSetChanged();
    }

}
