/*
 * Supplies the activity's fragments list to the pager, one page per fragment. As each fragment is
 * handed out, it is registered with viewPager together with its position.
 */
package com.zero.shop.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager的适配器类
 * 
 */
class NiceGoodPagerAdapter extends FragmentPagerAdapter {
    /**
     * 绑定的对象
     */
    final NiceGoodActivity_v_1 activity;

    NiceGoodPagerAdapter(NiceGoodActivity_v_1 activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it needs a new fragment for a position, so
        // registration happens at that first creation.
        activity.viewPager.setObjectForPosition(
                activity.fragments.get(position), position);
        return activity.fragments.get(position);
    }
}
