/*
 * Answers a back-to-top click on the hot tab by jumping the grid to its first item and hiding the
 * image. HotScrollListener2 shows the image again on the next scroll-state change.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.ImageView;

class HotTopImageBinder implements DiscoverFragment2.HotImageListener {
	final HotFragment2 owner;

	HotTopImageBinder(HotFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onImageReady(ImageView topImage) {
		if (owner.gridView != null)
			owner.gridView.getRefreshableView().setSelection(0);
		if (topImage.getVisibility() == View.VISIBLE)
			topImage.setVisibility(View.GONE);
	}
}
