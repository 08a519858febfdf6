/*
 * Keeps the indicator dots in step with the image pager. On each page selection, it maps the page
 * position onto the number of images and marks that one dot as active, with every other dot
 * inactive.
 */
package com.zero.shop.activity;

import android.support.v4.view.ViewPager;

/**
 * ViewPager页面切换监听器
 * 
 */
class NiceGoodDetailPageListener implements ViewPager.OnPageChangeListener {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            绑定的对象
     */
    NiceGoodDetailPageListener(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // 循环中的点数状态改变
        final int index = position % activity.imageViews.size();
        for (int i = 0; i < activity.dotStates.length; i++) {
            if (i == index) {
                activity.dotStates[index] = 1;
            } else {
                activity.dotStates[i] = 0;
            }
        }
        activity.dotAdapter.notifyDataSetChanged(); // 点的改变
    }
}
