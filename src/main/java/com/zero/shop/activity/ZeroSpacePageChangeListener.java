/*
 * Keeps the tab strip in step with ViewPager page changes. tabClicked marks a page change that a
 * tab already started; while it is set, onPageSelected skips selectTab so the tab is not selected
 * again. The next onPageScrolled call clears the flag.
 */
package com.zero.shop.activity;

import android.support.v4.view.ViewPager;

class ZeroSpacePageChangeListener implements ViewPager.OnPageChangeListener {

    final ZeroSpaceActivity_v_1 activity;

    ZeroSpacePageChangeListener(ZeroSpaceActivity_v_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        if (!activity.tabClicked) {
            activity.selectTab(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffSetPixel) {
        if (activity.tabClicked) {
            activity.tabClicked = false;
        }
    }
}
