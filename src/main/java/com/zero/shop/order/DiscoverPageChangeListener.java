/*
 * Turns each page selection, from a swipe or from setCurrentItem, into DiscoverFragment2.selectTab
 * with the same index, so tab styling follows swipes. Scroll progress and scroll-state changes are
 * ignored.
 */
package com.zero.shop.order;

import android.support.v4.view.ViewPager;

class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {
	final DiscoverFragment2 owner;

	DiscoverPageChangeListener(DiscoverFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
