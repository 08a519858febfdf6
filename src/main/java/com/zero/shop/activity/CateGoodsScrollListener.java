/*
 * Turns list scrolling into paged loads for CateGoodsActivity. onScroll raises loadingMore when
 * the last row shows and hasMoreData holds; the next idle state clears it, bumps pageNumber and
 * reloads the current category. Every scroll-state change first shows the back-to-top view if it
 * is gone.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AbsListView;

class CateGoodsScrollListener implements AbsListView.OnScrollListener {
	final CateGoodsActivity activity;
	boolean loadingMore;

	CateGoodsScrollListener(CateGoodsActivity cateGoodsActivity) {
		this.activity = cateGoodsActivity;
		loadingMore = false;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.backToTopView != null && activity.backToTopView.getVisibility() == View.GONE)
			activity.backToTopView.setVisibility(View.VISIBLE);

		if (loadingMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			loadingMore = false;
			// pageNumber advances before hasMoreData is checked, so it moves even when no request
			// follows.
			activity.pageNumber++;
			if (activity.hasMoreData) {
				activity.loadGoods(activity.currentCateIndex);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                     int totalItemCount) {
		// Paging starts once the end of a non-empty list is reached while more data is
		// expected.
		if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount)
				&& activity.hasMoreData) {
			loadingMore = true;
		}
	}
}
