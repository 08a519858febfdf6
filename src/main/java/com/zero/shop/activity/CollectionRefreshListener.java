/*
 * Pull-to-refresh handler for the collection grid. It resets paging to page 1, turns loading-more
 * back on, and requests that page with the refresh flag set so the callback completes the spinner.
 */
package com.zero.shop.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final MyCollectionActivity activity;

    CollectionRefreshListener(MyCollectionActivity collectionActivity) {
        activity = collectionActivity;

    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.pageNo = 1;
        activity.hasMore = true;
        activity.loadCollection(true);
    }
}
