/*
 * Answers a back-to-top click on the nice tab by jumping the grid to its first item and hiding the
 * image. NiceScrollListener shows the image again on the next scroll-state change.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.ImageView;

class NiceTopImageBinder implements DiscoverFragment2.NiceImageListener {
	final NiceFragment owner;

	NiceTopImageBinder(NiceFragment owner) {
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
