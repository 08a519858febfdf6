/*
 * Restarts the search on pull-to-refresh: pageNo returns to 1, hasMore is re-enabled, and
 * loadGoods(true) fetches a first page that replaces the shown results.
 */
package com.zero.shop.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final SearchActivity activity;

	SearchRefreshListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.pageNo = 1;
		activity.hasMore = true;
		activity.loadGoods(true);
	}
}
