/*
 * Keeps HomeActivity's tabs in step with swipes of its pager. The shared tabClicked flag skips the
 * tab update when a tab click caused the page change.
 */
package com.zero.shop.activity;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        // A tab click has already selected its tab, so only swipe-driven changes select a tab and
        // update enabled state here.
        if (!this.activity.tabClicked) {
            this.activity.selectTab(position);
            this.activity.updateTabEnabled(position);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The flag is cleared on the first scroll callback after a tab click, so later swipes
        // update the tabs again.
        if (this.activity.tabClicked) {
            this.activity.tabClicked = false;
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

}
