/*
 * Keeps the tab bar in step with the pager on NiceGoodActivity_v_1. A page selection selects the
 * matching tab unless tabClicked is set. The next onPageScrolled call clears that flag.
 */
package com.zero.shop.activity;

import android.support.v4.view.ViewPager;

/**
 * ViewPager页面切换监听器
 * 
 */
class NiceGoodPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 绑定的对象
     */
    final NiceGoodActivity_v_1 activity;

    NiceGoodPageChangeListener(NiceGoodActivity_v_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // tabClicked suppresses the tab sync once, for a page change the code starts itself.
        if (!activity.tabClicked) {
            activity.selectTab(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.tabClicked) {
            activity.tabClicked = false;
        }
    }
}
