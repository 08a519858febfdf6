/*
 * Serves the activity's fragments list to the ViewPager: the count is the list size, and each
 * fragment is returned by its index.
 */
package com.zero.shop.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ZeroSpacePagerAdapter extends FragmentPagerAdapter {

    final ZeroSpaceActivity_v_1 activity;

    ZeroSpacePagerAdapter(ZeroSpaceActivity_v_1 activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Before returning, the fragment is registered with the pager under its position.
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
        activity.viewPager.setObjectForPosition(activity.fragments.get(i), i);
        return activity.fragments.get(i);
    }
}
