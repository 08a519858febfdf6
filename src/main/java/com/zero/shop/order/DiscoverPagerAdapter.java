/*
 * Serves DiscoverFragment2's pages straight from its fragments list, so page count and order are
 * that list's size and order. Before returning a page, getItem passes it and its position to
 * MyViewPager.setObjectForPosition.
 */
package com.zero.shop.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DiscoverPagerAdapter extends FragmentPagerAdapter {
	final DiscoverFragment2 owner;

	DiscoverPagerAdapter(DiscoverFragment2 owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		owner.viewPager.setObjectForPosition(owner.fragments.get(position), position);
		return owner.fragments.get(position);
	}
}
