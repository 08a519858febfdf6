/*
 * Serves the activity's fragment list to its ViewPager, with the page count following the list
 * size. Each fragment is registered with the pager under its position through setObjectForPosition
 * before it is returned.
 */
package com.zero.shop.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderPagerAdapter extends FragmentPagerAdapter {

    final MyOrderActivity_V_1_2_1 activity;

    OrderPagerAdapter(MyOrderActivity_V_1_2_1 myOrderActivity_v_1_2_1,
			FragmentManager fm) {
		super(fm);
		activity = myOrderActivity_v_1_2_1;
	}

	@Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
    	activity.viewPager.setObjectForPosition(activity.fragments.get(position), position);
        return activity.fragments.get(position);
    }

}
