/*
 * Keeps the activity's tabs in step with swiping. Each page the ViewPager selects is passed to
 * selectTab; both scroll callbacks are empty.
 */
package com.zero.shop.activity;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyOrderActivity_V_1_2_1 activity;

    OrderPageChangeListener(MyOrderActivity_V_1_2_1 myOrderActivity_v_1_2_1) {
		activity = myOrderActivity_v_1_2_1;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

}
