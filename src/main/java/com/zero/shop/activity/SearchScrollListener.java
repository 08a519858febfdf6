/*
 * Requests the next search page when the result grid reaches its end and then comes to rest:
 * onScroll marks loadingMore, and the idle state advances pageNo, sets loadedOnce and calls
 * loadGoods(false) if hasMore still holds.
 */
package com.zero.shop.activity;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
	final SearchActivity activity;
	boolean loadingMore;

	SearchScrollListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
		loadingMore = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (loadingMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			loadingMore = false;
			activity.pageNo++;
			activity.loadedOnce = true;
			if (activity.hasMore) {
				activity.loadGoods(false);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                     int totalItemCount) {
		// At least 20 items must be present, so a shorter list never asks for more.
		if (totalItemCount >= 20 && (firstVisibleItem + visibleItemCount == totalItemCount)
				&& activity.hasMore) {
			loadingMore = true;
		}
	}
}
