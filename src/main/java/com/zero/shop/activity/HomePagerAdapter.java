/*
 * Serves HomeActivity's fragments list to its ViewPager; the page count and each page come from
 * that list by position.
 */
package com.zero.shop.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter {

    final HomeActivity activity;

    HomePagerAdapter(HomeActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.fragments.size();
    }

    public Fragment getItem(int position) {
        // Each time the adapter creates an item, it first passes the fragment and its index to the
        // pager's setObjectForPosition, then returns the fragment.
        this.activity.viewPager.setObjectForPosition(this.activity.fragments.get(position), position);
        return (Fragment) this.activity.fragments.get(position);
    }
}
