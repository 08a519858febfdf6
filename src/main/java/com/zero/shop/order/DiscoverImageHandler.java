/*
 * Routes the activity's back-to-top clicks to the image listener of the tab in owner.currentTab,
 * passing the fragment's topImage field. A tab whose fragment has not registered a listener yet
 * drops the click.
 */
package com.zero.shop.order;

import android.widget.ImageView;

import com.zero.shop.activity.HomeActivity;

class DiscoverImageHandler implements HomeActivity.TopClickListener {
	final DiscoverFragment2 owner;

	DiscoverImageHandler(DiscoverFragment2 owner) {
		this.owner = owner;
	}

	// tabs: 0 hot, 1 zero, 2 nice
	@Override
	public void onTopClick(ImageView topImage) {
		// These literals must stay in step with DiscoverFragment2's tab constants; any other value
		// falls through and the click is dropped.
		if (owner.currentTab == 0) {
			if (owner.hotImageListener != null)
				owner.hotImageListener.onImageReady(owner.topImage);
		} else if (owner.currentTab == 1) {
			if (owner.zeroImageListener != null)
				owner.zeroImageListener.onImageReady(owner.topImage);
		} else if (owner.currentTab == 2) {
			if (owner.niceImageListener != null)
				owner.niceImageListener.onImageReady(owner.topImage);
		}
	}
}
