/*
 * Drives load-more for NiceFragment in two steps. onScroll raises loadMore when the last grid item
 * is visible. The next idle scroll state clears it, advances page and requests that page.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.AbsListView;

class NiceScrollListener implements AbsListView.OnScrollListener {
	final NiceFragment owner;

	NiceScrollListener(NiceFragment owner) {
		this.owner = owner;
		loadMore = false;
	}

	boolean loadMore;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll-state change brings back the back-to-top image that tab switches and
		// NiceTopImageBinder hide.
		if (owner.headerImage != null
				&& owner.headerImage.getVisibility() == View.GONE) {
			owner.headerImage.setVisibility(View.VISIBLE);
		}
		if (loadMore && scrollState == SCROLL_STATE_IDLE) {
			loadMore = false;
			owner.page++;
			owner.loading = true;
			if (owner.hasMore)
				owner.loadGoods(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Grids with fewer than 20 items never trigger load-more. Example: 40 items, first visible
		// 34, 6 visible gives 34 + 6 = 40, which marks the end.
		if (totalItemCount >= 20) {
			if ((firstVisibleItem + visibleItemCount == totalItemCount)
					&& owner.hasMore) {
				loadMore = true;
			}
		}
	}
}
